/*
 * Builds UserInfoClient objects from a Retrofit instance taken from a provider. On each get, a
 * Retrofit is fetched and passed to ClientModule.provideUserInfoClient. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException carrying the shown message. create is a
 * static shortcut to the constructor. proxyProvideUserInfoClient calls the same module method with
 * a Retrofit the caller supplies.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoClientFactory implements Factory<UserInfoClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public UserInfoClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public UserInfoClient get() {
        // This class keeps no UserInfoClient, so every get repeats the provider and module calls.
        return Preconditions.checkNotNull(this.module.provideUserInfoClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserInfoClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new UserInfoClientFactory(module, retrofitProvider);
    }

    /**
     * Unlike get, this lets a null result from the module pass through unchecked.
     */
    public static UserInfoClient proxyProvideUserInfoClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideUserInfoClient(retrofit);
    }
}
