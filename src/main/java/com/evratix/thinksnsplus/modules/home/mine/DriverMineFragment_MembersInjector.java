package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.thinksnsplus.data.source.datasource.LocalDataSource;
import com.evratix.thinksnsplus.data.source.repository.DriverRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter, repository and local data source fields on DriverMineFragment.
 */
public final class DriverMineFragment_MembersInjector implements MembersInjector<DriverMineFragment> {
  private final Provider<MinePresenter> presenterProvider;

  private final Provider<DriverRepository> repositoryProvider;

  private final Provider<LocalDataSource> dataSourceProvider;

  @Override
  public void injectMembers(DriverMineFragment instance) {
    injectFragment(instance);
  }

  public DriverMineFragment_MembersInjector(
      Provider<MinePresenter> presenterProvider,
      Provider<DriverRepository> repositoryProvider,
      Provider<LocalDataSource> dataSourceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider first fails at
    // get() inside injectFragment.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<DriverMineFragment> create(
      Provider<MinePresenter> presenterProvider,
      Provider<DriverRepository> repositoryProvider,
      Provider<LocalDataSource> dataSourceProvider) {
    return new DriverMineFragment_MembersInjector(presenterProvider, repositoryProvider, dataSourceProvider);
  }

  /**
   * Calls get() on every provider each time. Whether the fragment then shares instances with other
   * objects depends on how each provider is scoped.
   */
  public void injectFragment(DriverMineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = presenterProvider.get();
    instance.driverRepository = repositoryProvider.get();
    instance.localDataSource = dataSourceProvider.get();
  }

  /**
   * Sets a single field and has no null check on instance.
   */
  public static void injectRepository(DriverMineFragment instance, Provider<DriverRepository> repositoryProvider) {
    instance.driverRepository = repositoryProvider.get();
  }

  public static void injectDataSource(DriverMineFragment instance, Provider<LocalDataSource> dataSourceProvider) {
    instance.localDataSource = dataSourceProvider.get();
  }
}
