/*
 * Builds LoginClient objects from a Retrofit instance drawn from a provider. Each get call fetches
 * a Retrofit, passes it to ClientModule.provideLoginClient, and turns a null result into a
 * NullPointerException through Preconditions.checkNotNull. create returns a new factory over the
 * given module and provider. proxyProvideLoginClient calls the module directly with a
 * caller-supplied Retrofit.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.LoginClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginClientFactory implements Factory<LoginClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public LoginClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public LoginClient get() {
        // Every call asks the provider and the module again, since this class stores no result.
        return Preconditions.checkNotNull(this.module.provideLoginClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new LoginClientFactory(module, retrofitProvider);
    }

    /**
     * Unlike get, this passes through a null from the module without any check.
     */
    public static LoginClient proxyProvideLoginClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideLoginClient(retrofit);
    }
}
