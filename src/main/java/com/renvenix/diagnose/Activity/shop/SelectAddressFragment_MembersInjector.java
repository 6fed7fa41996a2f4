/*
 * Dagger members injector that fills SelectAddressFragment's repository field from a provider
 * stored at construction; create is a static shortcut for the constructor.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SelectAddressFragment.
 */
public final class SelectAddressFragment_MembersInjector implements MembersInjector<SelectAddressFragment> {
    private final Provider<DiagRepositoryImpl> repositoryProvider;

    public SelectAddressFragment_MembersInjector(Provider<DiagRepositoryImpl> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SelectAddressFragment> create(Provider<DiagRepositoryImpl> repositoryProvider) {
        return new SelectAddressFragment_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(SelectAddressFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Reads the provider on every call, so injecting the same fragment again overwrites
        // repository with whatever the provider returns then.
        instance.repository = repositoryProvider.get();
    }
}
