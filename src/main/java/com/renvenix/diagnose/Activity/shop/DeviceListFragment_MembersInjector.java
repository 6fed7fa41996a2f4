/*
 * Dagger members injector that fills DeviceListFragment's dataRepository from a stored provider,
 * either through injectMembers on an instance from create or through the static
 * injectDataRepository, which needs no injector object.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the device list's dataRepository.
 */
public final class DeviceListFragment_MembersInjector implements MembersInjector<DeviceListFragment> {
  private final Provider<DiagRepositoryImpl> dataRepositoryProvider;

  public DeviceListFragment_MembersInjector(Provider<DiagRepositoryImpl> dataRepositoryProvider) {
    // Checked only when Java assertions are enabled; with them off, a null provider is stored and
    // fails with a NullPointerException at the first injection.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<DeviceListFragment> create(Provider<DiagRepositoryImpl> dataRepositoryProvider) {
    return new DeviceListFragment_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataRepository = dataRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check on instance, so a null instance fails on the field
   * write.
   */
  public static void injectDataRepository(DeviceListFragment instance, Provider<DiagRepositoryImpl> dataRepositoryProvider) {
    instance.dataRepository = dataRepositoryProvider.get();
  }
}
