/*
 * Dagger members injector for AddShopAddressFragment. create or the constructor stores the
 * repository provider, and injectMembers then writes a repository from it into the fragment's
 * shopRepository field, so that field is set only once injection has run.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of AddShopAddressFragment.
 */
public final class AddShopAddressFragment_MembersInjector implements MembersInjector<AddShopAddressFragment> {
    private final Provider<DiagRepositoryImpl> shopRepositoryProvider;

    public AddShopAddressFragment_MembersInjector(Provider<DiagRepositoryImpl> shopRepositoryProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
    }

    public static MembersInjector<AddShopAddressFragment> create(Provider<DiagRepositoryImpl> shopRepositoryProvider) {
        return new AddShopAddressFragment_MembersInjector(shopRepositoryProvider);
    }

    @Override
    public void injectMembers(AddShopAddressFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection; whether the same repository comes back each time
        // depends on the provider's binding.
        instance.shopRepository = shopRepositoryProvider.get();
    }
}
