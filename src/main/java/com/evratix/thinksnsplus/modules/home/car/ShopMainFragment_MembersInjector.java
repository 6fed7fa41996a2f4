/*
 * Sets a ShopMainFragment's shopService from a provider of DiagRepositoryImpl, either through
 * injectMembers or through the static injectShopService.
 */
package com.evratix.thinksnsplus.modules.home.car;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shop tab's shopService.
 */
public final class ShopMainFragment_MembersInjector implements MembersInjector<ShopMainFragment> {
  private final Provider<DiagRepositoryImpl> shopServiceProvider;

  public ShopMainFragment_MembersInjector(Provider<DiagRepositoryImpl> shopServiceProvider) {
    // The assert runs only when assertions are enabled. Without them a null provider is accepted
    // here and throws on the first injection instead.
    assert shopServiceProvider != null;
    this.shopServiceProvider = shopServiceProvider;
  }

  public static MembersInjector<ShopMainFragment> create(Provider<DiagRepositoryImpl> shopServiceProvider) {
    return new ShopMainFragment_MembersInjector(shopServiceProvider);
  }

  @Override
  public void injectMembers(ShopMainFragment instance) {
    // injectMembers refuses a null fragment. injectShopService has no such check and writes the
    // field directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopService = shopServiceProvider.get();
  }

  public static void injectShopService(ShopMainFragment instance, Provider<DiagRepositoryImpl> shopServiceProvider) {
    instance.shopService = shopServiceProvider.get();
  }
}
