/*
 * Dagger members injector for PayFragment that holds two providers, and in injectMembers sets two
 * of the fragment's fields from them: diagRepository from the repository provider, then orderApi
 * from the ApiService provider.
 */
package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.data.source.ApiService;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PayFragment.
 */
public final class PayFragment_MembersInjector implements MembersInjector<PayFragment> {
    private final Provider<DiagRepositoryImpl> diagRepositoryProvider;
    private final Provider<ApiService> orderApiProvider;

    public PayFragment_MembersInjector(Provider<DiagRepositoryImpl> diagRepositoryProvider, Provider<ApiService> orderApiProvider) {
        this.diagRepositoryProvider = diagRepositoryProvider;
        this.orderApiProvider = orderApiProvider;
    }

    public static MembersInjector<PayFragment> create(Provider<DiagRepositoryImpl> diagRepositoryProvider, Provider<ApiService> orderApiProvider) {
        return new PayFragment_MembersInjector(diagRepositoryProvider, orderApiProvider);
    }

    @Override
    public void injectMembers(PayFragment instance) {
        // A null fragment fails here before either provider is asked, so no field is half set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.diagRepository = diagRepositoryProvider.get();
        // Both providers are asked on each injection, so calling injectMembers twice replaces both
        // fields.
        instance.orderApi = orderApiProvider.get();
    }
}
