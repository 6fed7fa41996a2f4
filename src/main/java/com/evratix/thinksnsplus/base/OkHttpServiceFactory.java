/*
 * Builds DiagApiService objects from an OkHttpClient, not from a Retrofit instance. get takes an
 * OkHttpClient from its provider and passes it to ClientModule.provideOkHttpService. A null result
 * is rejected by Preconditions.checkNotNull with a NullPointerException. create is a static
 * wrapper around the constructor. proxyProvideOkHttpService calls the module method with an
 * OkHttpClient the caller passes in.
 */
package com.evratix.thinksnsplus.base;

import com.renvenix.data.api.DiagApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpServiceFactory implements Factory<DiagApiService> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public OkHttpServiceFactory(ClientModule module, Provider<OkHttpClient> okHttpClientProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && okHttpClientProvider == null) {
            throw new AssertionError();
        }
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public DiagApiService get() {
        // No DiagApiService is stored here, so each get goes back to the OkHttpClient provider and
        // the module.
        return Preconditions.checkNotNull(this.module.provideOkHttpService(this.okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DiagApiService> create(ClientModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new OkHttpServiceFactory(module, okHttpClientProvider);
    }

    /**
     * This skips the null check done in get, so a null DiagApiService from the module is returned
     * as is.
     */
    public static DiagApiService proxyProvideOkHttpService(ClientModule instance, OkHttpClient okHttpClient) {
        return instance.provideOkHttpService(okHttpClient);
    }
}
