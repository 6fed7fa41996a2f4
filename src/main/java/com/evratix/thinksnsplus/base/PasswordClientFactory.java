/*
 * Creates PasswordClient objects out of a Retrofit instance from a provider. On each get, the
 * factory fetches a Retrofit and passes it to ClientModule.providePasswordClient. It then lets
 * Preconditions.checkNotNull throw a NullPointerException if the result is null. create is a
 * static path to the constructor. proxyProvidePasswordClient calls the module with a Retrofit the
 * caller already holds.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.PasswordClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PasswordClientFactory implements Factory<PasswordClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public PasswordClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public PasswordClient get() {
        // Nothing is cached by this class, so each get means another provider lookup and module
        // call.
        return Preconditions.checkNotNull(this.module.providePasswordClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PasswordClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new PasswordClientFactory(module, retrofitProvider);
    }

    /**
     * The result goes back without the null check that get performs.
     */
    public static PasswordClient proxyProvidePasswordClient(ClientModule instance, Retrofit retrofit) {
        return instance.providePasswordClient(retrofit);
    }
}
