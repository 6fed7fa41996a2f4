/*
 * Fills a DriverMineFragment's injected fields as a Dagger MembersInjector. The constructor or
 * create stores one Provider per dependency. injectMembers routes to injectFragment, which pulls a
 * value from each provider and writes it straight into the fragment's fields. The two static
 * helpers each set a single field from a provider the caller supplies, outside the full injection
 * pass.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverMineFragment_MembersInjector implements MembersInjector<DriverMineFragment> {
  private final Provider<MinePresenter> presenterProvider;

  private final Provider<AuthRepository2> repositoryProvider;

  private final Provider<ApiDataSource> dataSourceProvider;

  @Override
  public void injectMembers(DriverMineFragment instance) {
    injectFragment(instance);
  }

  public DriverMineFragment_MembersInjector(
      Provider<MinePresenter> presenterProvider,
      Provider<AuthRepository2> repositoryProvider,
      Provider<ApiDataSource> dataSourceProvider) {
    // These are Java assert statements, so the null checks only run when assertions are enabled at
    // runtime; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<DriverMineFragment> create(
      Provider<MinePresenter> presenterProvider,
      Provider<AuthRepository2> repositoryProvider,
      Provider<ApiDataSource> dataSourceProvider) {
    return new DriverMineFragment_MembersInjector(presenterProvider, repositoryProvider, dataSourceProvider);
  }

  /**
   * Sets all three fields in one pass after rejecting a null fragment.
   */
  public void injectFragment(DriverMineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so the provider's scope, not this class, decides whether the
    // fragment shares an instance with other objects.
    instance.minePresenter = presenterProvider.get();
    instance.customerRepository = repositoryProvider.get();
    instance.userInfoRepository = dataSourceProvider.get();
  }

  /**
   * Sets only customerRepository and leaves the other two fields untouched.
   */
  public static void injectRepository(DriverMineFragment instance, Provider<AuthRepository2> repositoryProvider) {
    instance.customerRepository = repositoryProvider.get();
  }

  public static void injectDataSource(DriverMineFragment instance, Provider<ApiDataSource> dataSourceProvider) {
    instance.userInfoRepository = dataSourceProvider.get();
  }
}
