/*
 * Dagger members injector that sets ShopListSelectSoftFragment's softRepository to a
 * DiagRepositoryImpl drawn from the provider kept at construction; create is a static factory for
 * the same constructor.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ShopListSelectSoftFragment.
 */
public final class ShopListSelectSoftFragment_MembersInjector implements MembersInjector<ShopListSelectSoftFragment> {
    private final Provider<DiagRepositoryImpl> softRepositoryProvider;

    public ShopListSelectSoftFragment_MembersInjector(Provider<DiagRepositoryImpl> softRepositoryProvider) {
        this.softRepositoryProvider = softRepositoryProvider;
    }

    public static MembersInjector<ShopListSelectSoftFragment> create(Provider<DiagRepositoryImpl> softRepositoryProvider) {
        return new ShopListSelectSoftFragment_MembersInjector(softRepositoryProvider);
    }

    @Override
    public void injectMembers(ShopListSelectSoftFragment instance) {
        if (instance == null) {
            // A null fragment throws here, before the provider is asked for anything.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asked anew on each injection, so repeat calls overwrite the field.
        instance.softRepository = softRepositoryProvider.get();
    }
}
