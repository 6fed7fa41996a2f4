/*
 * Dagger members injector for ShopAddressFragment: the provider kept at construction supplies the
 * DiagRepositoryImpl written into the fragment's dataManager field each time injectMembers runs.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ShopAddressFragment.
 */
public final class ShopAddressFragment_MembersInjector implements MembersInjector<ShopAddressFragment> {
    private final Provider<DiagRepositoryImpl> dataManagerProvider;

    public ShopAddressFragment_MembersInjector(Provider<DiagRepositoryImpl> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ShopAddressFragment> create(Provider<DiagRepositoryImpl> dataManagerProvider) {
        return new ShopAddressFragment_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(ShopAddressFragment instance) {
        // Rejects a null fragment before the provider is asked, so no repository is requested when
        // there is nothing to inject.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
