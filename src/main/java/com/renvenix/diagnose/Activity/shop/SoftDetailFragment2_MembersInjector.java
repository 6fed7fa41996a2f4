/*
 * Fills the two injected fields of a SoftDetailFragment2 from Dagger providers. userRepository
 * gets an ApiService and orderService gets a DiagRepositoryImpl, each fetched from its provider at
 * the moment of injection.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.data.source.ApiService;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SoftDetailFragment2.
 */
public final class SoftDetailFragment2_MembersInjector implements MembersInjector<SoftDetailFragment2> {
    private final Provider<ApiService> userRepositoryProvider;
    private final Provider<DiagRepositoryImpl> orderServiceProvider;

    public SoftDetailFragment2_MembersInjector(Provider<ApiService> userRepositoryProvider, Provider<DiagRepositoryImpl> orderServiceProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.orderServiceProvider = orderServiceProvider;
    }

    /**
     * Both providers are only stored here. Nothing is fetched until injectMembers runs, and each
     * call fetches again.
     */
    public static MembersInjector<SoftDetailFragment2> create(Provider<ApiService> userRepositoryProvider, Provider<DiagRepositoryImpl> orderServiceProvider) {
        return new SoftDetailFragment2_MembersInjector(userRepositoryProvider, orderServiceProvider);
    }

    @Override
    public void injectMembers(SoftDetailFragment2 instance) {
        // A null target throws at once, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userRepository = userRepositoryProvider.get();
        instance.orderService = orderServiceProvider.get();
    }
}
