/*
 * Fills the injectable fields of a MyOrderDetailMiniPresenter after it is constructed, as a Dagger
 * MembersInjector. It keeps one Provider per dependency. injectMembers first sets the application
 * and runs setup through BaseMvpInjector, then sets five base repositories through BaseInjector,
 * and assigns orderRepository last. Some provider names differ from their types:
 * commonRepositoryProvider carries AuthRepository and cacheRepositoryProvider carries
 * CommonRepository.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderDetailMiniPresenter_MembersInjector implements MembersInjector<MyOrderDetailMiniPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataSourceB> localDataSourceProvider;

  private final Provider<AuthRepository> commonRepositoryProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<CommonRepository> cacheRepositoryProvider;

  private final Provider<ApiService> orderRepositoryProvider;

  /**
   * The parameter order differs from the field order, so callers must follow this signature
   * exactly. The asserts only fire when JVM assertions are enabled; otherwise a null provider is
   * stored and fails later at get().
   */
  public MyOrderDetailMiniPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<CommonRepository> cacheRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> localDataSourceProvider,
      Provider<AuthRepository> commonRepositoryProvider,
      Provider<ApiService> orderRepositoryProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert apiDataSourceProvider != null;
    this.apiDataSourceProvider = apiDataSourceProvider;
    assert cacheRepositoryProvider != null;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * A static factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<MyOrderDetailMiniPresenter> create(Provider<Application> applicationProvider, Provider<CommonRepository> cacheRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> apiDataSourceProvider, Provider<DataSourceB> localDataSourceProvider, Provider<AuthRepository> commonRepositoryProvider, Provider<ApiService> orderRepositoryProvider) {  
      return new MyOrderDetailMiniPresenter_MembersInjector(applicationProvider, cacheRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, localDataSourceProvider, commonRepositoryProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(MyOrderDetailMiniPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the subclass field, in this order: application, setup,
    // then the repositories.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    BaseInjector.injectCommonRepository(instance, cacheRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, apiDataSourceProvider);
    BaseInjector.injectDataSourceB(instance, localDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, commonRepositoryProvider);
    // Assigned directly because the field is package-private and this class shares its package.
    instance.orderRepository = orderRepositoryProvider.get();
  }

  /**
   * Sets only orderRepository, for callers that fill the other members separately.
   */
  public static void injectOrderRepository(MyOrderDetailMiniPresenter instance, Provider<ApiService> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
