package com.renvenix.diagnose.activity.shop;

import com.evratix.thinksnsplus.data.source.ApiService;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of PayFragment.
 */
public final class PayFragment_MembersInjector implements MembersInjector<PayFragment> {
    private final Provider<DiagRepositoryImpl> apiServiceProvider;
    private final Provider<ApiService> repositoryProvider;

    public PayFragment_MembersInjector(Provider<DiagRepositoryImpl> apiServiceProvider, Provider<ApiService> repositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<PayFragment> create(Provider<DiagRepositoryImpl> apiServiceProvider, Provider<ApiService> repositoryProvider) {
        return new PayFragment_MembersInjector(apiServiceProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(PayFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
        instance.repository = repositoryProvider.get();
    }
}
