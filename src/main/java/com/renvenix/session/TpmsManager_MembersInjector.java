/*
 * Dagger members injector: injectMembers sets TpmsManager's softApi from the provider that the
 * constructor or create takes.
 */
package com.renvenix.session;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets softApi on TpmsManager from its provider.
 */
public final class TpmsManager_MembersInjector implements MembersInjector<TpmsManager> {
    private final Provider<DiagRepositoryImpl> softApiProvider;

    public TpmsManager_MembersInjector(Provider<DiagRepositoryImpl> softApiProvider) {
        this.softApiProvider = softApiProvider;
    }

    public static MembersInjector<TpmsManager> create(Provider<DiagRepositoryImpl> softApiProvider) {
        return new TpmsManager_MembersInjector(softApiProvider);
    }

    @Override
    public void injectMembers(TpmsManager instance) {
        // A null target fails at once with this NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so the provider's scope decides whether instances
        // share one repository.
        instance.softApi = softApiProvider.get();
    }
}
