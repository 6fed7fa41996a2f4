/*
 * Dagger members injector that fills ShopDeviceDetailFragment's diagRepository from a stored
 * provider, through injectMembers on an instance from create or through the static
 * injectDiagRepository, which needs no injector object.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's diagRepository.
 */
public final class ShopDeviceDetailFragment_MembersInjector implements MembersInjector<ShopDeviceDetailFragment> {
  private final Provider<DiagRepositoryImpl> diagRepositoryProvider;

  public ShopDeviceDetailFragment_MembersInjector(Provider<DiagRepositoryImpl> diagRepositoryProvider) {
    // Runs only with assertions enabled; otherwise a null provider is stored and fails at the
    // first injection.
    assert diagRepositoryProvider != null;
    this.diagRepositoryProvider = diagRepositoryProvider;
  }

  public static MembersInjector<ShopDeviceDetailFragment> create(Provider<DiagRepositoryImpl> diagRepositoryProvider) {
    return new ShopDeviceDetailFragment_MembersInjector(diagRepositoryProvider);
  }

  @Override
  public void injectMembers(ShopDeviceDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.diagRepository = diagRepositoryProvider.get();
  }

  /**
   * Has no null check on instance, so a null instance fails on the field write.
   */
  public static void injectDiagRepository(ShopDeviceDetailFragment instance, Provider<DiagRepositoryImpl> diagRepositoryProvider) {
    instance.diagRepository = diagRepositoryProvider.get();
  }
}
