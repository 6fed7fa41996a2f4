/*
 * Fills ProductSearchPresenter's injected members from Dagger providers. The shared base members
 * are set first: the application, then a setup step, then five repositories and data sources
 * through BaseInjector. deviceRepository is set last, straight from its own provider. The
 * presenter's constructor asks the app component to inject it before it reads preferences or
 * stores its mode.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import android.app.Application;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSearchPresenter_MembersInjector implements MembersInjector<ProductSearchPresenter> {
  /**
   * One provider per injected member; each one is asked for a value only when injectMembers or
   * injectCarIconRepository runs, not when the injector is built.
   */
  private final Provider<CommonRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiDataSource> deviceSourceProvider;

  private final Provider<DataSourceB> deviceDataProvider;

  private final Provider<AuthRepository> appRepositoryProvider;

  private final Provider<DiagRepositoryImpl> carIconRepositoryProvider;

  private final Provider<Application> contextProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise a
   * null provider fails later, at the point where it is used.
   */
  public ProductSearchPresenter_MembersInjector(
      Provider<Application> contextProvider,
      Provider<CommonRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> deviceSourceProvider,
      Provider<DataSourceB> deviceDataProvider,
      Provider<AuthRepository> appRepositoryProvider,
      Provider<DiagRepositoryImpl> carIconRepositoryProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert deviceSourceProvider != null;
    this.deviceSourceProvider = deviceSourceProvider;
    assert deviceDataProvider != null;
    this.deviceDataProvider = deviceDataProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
    assert carIconRepositoryProvider != null;
    this.carIconRepositoryProvider = carIconRepositoryProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor, with the
   * context provider first.
   */
  public static MembersInjector<ProductSearchPresenter> create(
      Provider<Application> contextProvider,
      Provider<CommonRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> deviceSourceProvider,
      Provider<DataSourceB> deviceDataProvider,
      Provider<AuthRepository> appRepositoryProvider,
      Provider<DiagRepositoryImpl> carIconRepositoryProvider) {
    return new ProductSearchPresenter_MembersInjector(
        contextProvider,
        repositoryProvider,
        userRepositoryProvider,
        deviceSourceProvider,
        deviceDataProvider,
        appRepositoryProvider,
        carIconRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductSearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpInjector.injectApplication(instance, contextProvider);
    BaseMvpInjector.injectSetup(instance);
    com.evratix.thinksnsplus.base.BaseInjector.injectCommonRepository(instance, repositoryProvider);
    com.evratix.thinksnsplus.base.BaseInjector.injectUserRepository(instance, userRepositoryProvider);
    com.evratix.thinksnsplus.base.BaseInjector.injectApiDataSource(instance, deviceSourceProvider);
    com.evratix.thinksnsplus.base.BaseInjector.injectDataSourceB(instance, deviceDataProvider);
    com.evratix.thinksnsplus.base.BaseInjector.injectAuthRepository(instance, appRepositoryProvider);
    // Assigned directly, which works because deviceRepository is package-private and this class is
    // in the same package; each injection makes a fresh get call on the provider.
    instance.deviceRepository = carIconRepositoryProvider.get();
  }

  /**
   * Sets only deviceRepository, leaving the base members untouched.
   */
  public static void injectCarIconRepository(
      ProductSearchPresenter instance, Provider<DiagRepositoryImpl> carIconRepositoryProvider) {
    instance.deviceRepository = carIconRepositoryProvider.get();
  }
}
