/*
 * Fills a VehicleInfoVINPresenter's injected fields after the presenter is constructed. It holds
 * one Provider per dependency, and injectMembers pulls from each in a fixed order. First come the
 * application and setup, then the five repositories and data sources set through BaseInjector,
 * then the presenter's own repository. Providers are consulted only at injection time, so whether
 * instances are shared depends on how each provider is scoped. The static
 * injectBaseDynamicRepository sets just the repository field.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleInfoVINPresenter_Factory implements MembersInjector<VehicleInfoVINPresenter> {

  /**
   * The providers are only stored here. None is called until injectMembers runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<DataSourceB> localDataSourceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public VehicleInfoVINPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> localDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, in injectMembers, with a NullPointerException.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert apiDataSourceProvider != null;
    this.apiDataSourceProvider = apiDataSourceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert baseDynamicRepositoryProvider != null;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<VehicleInfoVINPresenter> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> localDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    return new VehicleInfoVINPresenter_Factory(
        applicationProvider,
        commonRepositoryProvider,
        userRepositoryProvider,
        apiDataSourceProvider,
        localDataSourceProvider,
        authRepositoryProvider,
        baseDynamicRepositoryProvider);
  }

  @Override
  public void injectMembers(VehicleInfoVINPresenter instance) {
    // The explicit check gives a clear message instead of a failure deep inside a base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    // injectSetup runs right after the application is set and before any repository is set. Keep
    // this order when adding injections.
    BaseMvpInjector.injectSetup(instance);
    BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, apiDataSourceProvider);
    BaseInjector.injectDataSourceB(instance, localDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
    // This is the only line that sets a field declared in VehicleInfoVINPresenter. The field is
    // package-private, so this class must stay in the same package.
    instance.repository = baseDynamicRepositoryProvider.get();
  }

  /**
   * Sets only repository and leaves every other field as it is. It asks the provider again on each
   * call, so two calls mean two provider lookups.
   */
  public static void injectBaseDynamicRepository(
      VehicleInfoVINPresenter instance,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    instance.repository = baseDynamicRepositoryProvider.get();
  }
}
