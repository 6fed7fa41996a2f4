/*
 * Fills a MyOrderListMiniPresenter after it is constructed: BaseMvpInjector sets the application
 * and runs setup, BaseInjector sets five repositories and data sources, and the presenter's own
 * dataSource is set last. create() takes the seven providers, injectMembers() runs the whole
 * sequence, and injectDataRepo() sets only dataSource.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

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

public final class MyOrderListMiniPresenter_MembersInjector implements MembersInjector<MyOrderListMiniPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> cacheRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<ApiDataSource> socialDataSourceProvider;

  private final Provider<DataSourceB> shopDataSourceProvider;

  private final Provider<AuthRepository> orderRepoProvider;

  private final Provider<ApiService> dataRepoProvider;

  public MyOrderListMiniPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<CommonRepository> cacheRepoProvider, Provider<UserRepository> userRepoProvider, Provider<ApiDataSource> socialDataSourceProvider, Provider<DataSourceB> shopDataSourceProvider, Provider<AuthRepository> orderRepoProvider, Provider<ApiService> dataRepoProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // accepted here and fails at its first get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert cacheRepoProvider != null;
    this.cacheRepoProvider = cacheRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert socialDataSourceProvider != null;
    this.socialDataSourceProvider = socialDataSourceProvider;
    assert shopDataSourceProvider != null;
    this.shopDataSourceProvider = shopDataSourceProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
    assert dataRepoProvider != null;
    this.dataRepoProvider = dataRepoProvider;
  }

  public static MembersInjector<MyOrderListMiniPresenter> create(Provider<Application> applicationProvider, Provider<CommonRepository> cacheRepoProvider, Provider<UserRepository> userRepoProvider, Provider<ApiDataSource> socialDataSourceProvider, Provider<DataSourceB> shopDataSourceProvider, Provider<AuthRepository> orderRepoProvider, Provider<ApiService> dataRepoProvider) {
    return new MyOrderListMiniPresenter_MembersInjector( applicationProvider,  cacheRepoProvider,  userRepoProvider,  socialDataSourceProvider,  shopDataSourceProvider,  orderRepoProvider,  dataRepoProvider);
  }

  @Override
  public void injectMembers(MyOrderListMiniPresenter instance) {
    // A null presenter is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class steps run first, with the application set before injectSetup runs. The
    // presenter's own field is set last.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    // The provider names differ from their targets: cacheRepoProvider fills CommonRepository,
    // socialDataSourceProvider fills ApiDataSource, shopDataSourceProvider fills DataSourceB and
    // orderRepoProvider fills AuthRepository.
    BaseInjector.injectCommonRepository(instance, cacheRepoProvider);
    BaseInjector.injectUserRepository(instance, userRepoProvider);
    BaseInjector.injectApiDataSource(instance, socialDataSourceProvider);
    BaseInjector.injectDataSourceB(instance, shopDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, orderRepoProvider);
    // The presenter's requests go through this ApiService; until this line runs, getOrderListData
    // sends no request.
    instance.dataSource = dataRepoProvider.get();
  }

  public static void injectDataRepo(MyOrderListMiniPresenter instance, Provider<ApiService> dataRepoProvider) {
    // Sets only dataSource, with one get() call, and leaves the base fields untouched.
    instance.dataSource = dataRepoProvider.get();
  }
}
