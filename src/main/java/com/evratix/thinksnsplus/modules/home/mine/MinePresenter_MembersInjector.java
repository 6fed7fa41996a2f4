/*
 * Populates a MinePresenter with its dependencies as a Dagger MembersInjector. The seven providers
 * are captured at construction. injectMembers forwards to injectFragment, which hands the
 * application provider and five other providers to the shared BaseMvpInjector and BaseInjector
 * helpers, then sets the presenter's apiService field directly. injectService lets a caller set
 * just that one field from its own provider.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.renvenix.data.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  /**
   * The provider fields are final and set once. There is one per dependency, in the same order as
   * the constructor parameters and the calls in injectFragment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ApiDataSource> localSourceProvider;

  private final Provider<RemoteDataSource> remoteSourceProvider;

  private final Provider<AuthRepository> userRepositoryProvider;

  private final Provider<ApiService> serviceProvider;

  @Override
  public void injectMembers(MinePresenter instance) {
    injectFragment(instance);
  }

  public MinePresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ApiDataSource> localSourceProvider,
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<AuthRepository> userRepositoryProvider,
      Provider<ApiService> serviceProvider) {
    // Java asserts, so these null checks only take effect when assertions are enabled at runtime.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor; each call builds a new injector.
   */
  public static MembersInjector<MinePresenter> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ApiDataSource> localSourceProvider,
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<AuthRepository> userRepositoryProvider,
      Provider<ApiService> serviceProvider) {
    return new MinePresenter_MembersInjector(
        applicationProvider,
        commonProvider,
        repositoryProvider,
        localSourceProvider,
        remoteSourceProvider,
        userRepositoryProvider,
        serviceProvider);
  }

  /**
   * Order matters. The application is set first, then injectSetup runs with no provider, against
   * an instance that already holds it.
   */
  public void injectFragment(MinePresenter instance) {
    // Fails before any helper runs, so a null presenter is rejected before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    // The five BaseInjector calls receive the providers themselves rather than resolved values, so
    // those helpers decide when get() is called.
    BaseInjector.injectCommonRepository(instance, commonProvider);
    BaseInjector.injectUserRepository(instance, repositoryProvider);
    BaseInjector.injectApiDataSource(instance, localSourceProvider);
    BaseInjector.injectRemoteDataSource(instance, remoteSourceProvider);
    BaseInjector.injectAuthRepository(instance, userRepositoryProvider);
    // apiService is the only member this class writes itself. Each injection resolves it again via
    // get(), and the provider's scope decides whether the value is shared.
    instance.apiService = serviceProvider.get();
  }

  /**
   * Writes only apiService, with no null check and without running the base helpers.
   */
  public static void injectService(MinePresenter instance, Provider<ApiService> serviceProvider) {
    instance.apiService = serviceProvider.get();
  }
}
