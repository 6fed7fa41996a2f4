/*
 * Builds ApiService objects on request from a Retrofit instance. get asks the Retrofit provider
 * for a value and passes it to ClientModule.provideDataService. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the message shown. create only
 * wraps the constructor. proxyProvideDataService calls the module directly with a Retrofit the
 * caller already holds.
 */
package com.evratix.thinksnsplus.base;

import com.renvenix.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataServiceFactory implements Factory<ApiService> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DataServiceFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && retrofitProvider == null) {
            throw new AssertionError();
        }
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // Nothing is kept between calls, so each get asks the provider and the module again.
        return Preconditions.checkNotNull(this.module.provideDataService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new DataServiceFactory(module, retrofitProvider);
    }

    /**
     * The null check that get applies is skipped here, so a null from the module is returned
     * unchanged.
     */
    public static ApiService proxyProvideDataService(ClientModule instance, Retrofit retrofit) {
        return instance.provideDataService(retrofit);
    }
}
