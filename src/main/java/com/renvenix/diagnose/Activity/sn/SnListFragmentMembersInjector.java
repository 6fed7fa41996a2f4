/*
 * Dagger MembersInjector that writes SnListFragment's two @Inject fields, presenter and
 * deviceRepository, from their providers. The constructor keeps the providers, and injectMembers
 * calls get() on each provider once per injection.
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnListFragmentMembersInjector implements MembersInjector<SnListFragment> {
  private final Provider<SnListPresenter> presenterProvider;
  private final Provider<DiagRepositoryImpl> deviceRepositoryProvider;

  public SnListFragmentMembersInjector(
      Provider<SnListPresenter> presenterProvider,
      Provider<DiagRepositoryImpl> deviceRepositoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider only
    // fails later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<SnListFragment> create(
      Provider<SnListPresenter> presenterProvider,
      Provider<DiagRepositoryImpl> deviceRepositoryProvider) {
    return new SnListFragmentMembersInjector(presenterProvider, deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(SnListFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  /**
   * Sets only deviceRepository and leaves the presenter field unchanged.
   */
  public static void injectDeviceRepository(
      SnListFragment instance,
      Provider<DiagRepositoryImpl> deviceRepositoryProvider) {
    instance.deviceRepository = deviceRepositoryProvider.get();
  }
}
