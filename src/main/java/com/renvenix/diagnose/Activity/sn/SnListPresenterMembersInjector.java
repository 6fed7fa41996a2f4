/*
 * Dagger MembersInjector that fills every injected field of SnListPresenter, first the ones it
 * inherits and then its own two repositories. The constructor keeps eight providers; injectMembers
 * sets the application, calls the setup hook and then the common, user, API-data, remote and auth
 * sources through BaseMvpInjector and BaseInjector, before setting repository and
 * deviceRepository. The provider named deviceRepositoryProvider feeds the inherited
 * AuthRepository, while deviceDataProvider feeds the presenter's own deviceRepository field.
 */
package com.renvenix.diagnose.activity.sn;

import android.app.Application;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.renvenix.data.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnListPresenterMembersInjector implements MembersInjector<SnListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> settingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiDataSource> userLocalSourceProvider;

  private final Provider<RemoteDataSource> userRemoteSourceProvider;

  /**
   * Despite its name, this provider supplies an AuthRepository for the inherited field, not the
   * presenter's deviceRepository.
   */
  private final Provider<AuthRepository> deviceRepositoryProvider;

  private final Provider<ApiService> repositoryProvider;

  /**
   * Supplies the presenter's deviceRepository field, which requestSnListData checks for null.
   */
  private final Provider<DiagRepositoryImpl> deviceDataProvider;

  public SnListPresenterMembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> userLocalSourceProvider,
      Provider<RemoteDataSource> userRemoteSourceProvider,
      Provider<AuthRepository> deviceRepositoryProvider,
      Provider<ApiService> repositoryProvider,
      Provider<DiagRepositoryImpl> deviceDataProvider) {
    // The asserts only run with assertions enabled; without them a null provider fails only when
    // injectMembers calls it.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userLocalSourceProvider != null;
    this.userLocalSourceProvider = userLocalSourceProvider;
    assert userRemoteSourceProvider != null;
    this.userRemoteSourceProvider = userRemoteSourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert deviceDataProvider != null;
    this.deviceDataProvider = deviceDataProvider;
  }

  public static MembersInjector<SnListPresenter> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> userLocalSourceProvider,
      Provider<RemoteDataSource> userRemoteSourceProvider,
      Provider<AuthRepository> deviceRepositoryProvider,
      Provider<ApiService> repositoryProvider,
      Provider<DiagRepositoryImpl> deviceDataProvider) {
    return new SnListPresenterMembersInjector(
        applicationProvider,
        settingsRepositoryProvider,
        userRepositoryProvider,
        userLocalSourceProvider,
        userRemoteSourceProvider,
        deviceRepositoryProvider,
        repositoryProvider,
        deviceDataProvider);
  }

  @Override
  public void injectMembers(SnListPresenter instance) {
    // A null presenter is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The application is set before the setup hook runs, so that hook runs on an instance whose
    // application is already present.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    BaseInjector.injectCommonRepository(instance, settingsRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, userLocalSourceProvider);
    BaseInjector.injectRemoteDataSource(instance, userRemoteSourceProvider);
    BaseInjector.injectAuthRepository(instance, deviceRepositoryProvider);
    // The presenter's own fields are set last, after everything inherited from the base classes.
    instance.repository = repositoryProvider.get();
    instance.deviceRepository = deviceDataProvider.get();
  }

  /**
   * Sets only the ApiService field.
   */
  public static void injectRepository(
      SnListPresenter instance, Provider<ApiService> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }

  /**
   * Sets only deviceRepository, from the DiagRepositoryImpl provider.
   */
  public static void injectDeviceData(
      SnListPresenter instance, Provider<DiagRepositoryImpl> deviceDataProvider) {
    instance.deviceRepository = deviceDataProvider.get();
  }
}
