/*
 * Supplies FollowFansClient objects built from a Retrofit instance. Whenever get is called, it
 * takes a Retrofit from the provider and passes it to ClientModule.provideFollowFansClient. It
 * then refuses a null result by letting Preconditions.checkNotNull throw a NullPointerException
 * with the given message. create is a static wrapper around the constructor.
 * proxyProvideFollowFansClient calls the module with a Retrofit the caller holds.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.FollowFansClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FollowFansClientFactory implements Factory<FollowFansClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public FollowFansClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public FollowFansClient get() {
        // The factory keeps no instance, so each get queries the provider and the module again.
        return Preconditions.checkNotNull(this.module.provideFollowFansClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FollowFansClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new FollowFansClientFactory(module, retrofitProvider);
    }

    /**
     * No null check here, so the module's return value comes back exactly as given.
     */
    public static FollowFansClient proxyProvideFollowFansClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideFollowFansClient(retrofit);
    }
}
