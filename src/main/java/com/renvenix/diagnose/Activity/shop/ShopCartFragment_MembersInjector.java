/*
 * Dagger members injector that writes a DiagRepositoryImpl, taken from the provider stored at
 * construction, into ShopCartFragment's orderRepository field when injectMembers runs; create
 * wraps the constructor.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ShopCartFragment.
 */
public final class ShopCartFragment_MembersInjector implements MembersInjector<ShopCartFragment> {
    private final Provider<DiagRepositoryImpl> orderRepositoryProvider;

    public ShopCartFragment_MembersInjector(Provider<DiagRepositoryImpl> orderRepositoryProvider) {
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static MembersInjector<ShopCartFragment> create(Provider<DiagRepositoryImpl> orderRepositoryProvider) {
        return new ShopCartFragment_MembersInjector(orderRepositoryProvider);
    }

    @Override
    public void injectMembers(ShopCartFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so a second injection replaces the field with the
        // provider's current result.
        instance.orderRepository = orderRepositoryProvider.get();
    }
}
