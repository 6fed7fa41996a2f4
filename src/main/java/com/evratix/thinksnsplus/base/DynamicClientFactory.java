/*
 * Builds DynamicClient objects from a Retrofit instance. On each get, a Retrofit is taken from the
 * provider and handed to ClientModule.provideDynamicClient. The result is then checked, and a null
 * makes Preconditions.checkNotNull throw a NullPointerException. create is a static shortcut to
 * the constructor. proxyProvideDynamicClient bypasses the provider and uses a Retrofit the caller
 * passes in.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.DynamicClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DynamicClientFactory implements Factory<DynamicClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DynamicClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public DynamicClient get() {
        // No result is stored in this class, so every get goes through the provider and the module
        // again.
        return Preconditions.checkNotNull(this.module.provideDynamicClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DynamicClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new DynamicClientFactory(module, retrofitProvider);
    }

    /**
     * Unlike get, this applies no null check to the module's result.
     */
    public static DynamicClient proxyProvideDynamicClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideDynamicClient(retrofit);
    }
}
