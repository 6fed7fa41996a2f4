/*
 * Turns a Retrofit instance into a MusicClient on request. get fetches a Retrofit from
 * retrofitProvider and hands it to ClientModule.provideMusicClient. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the message shown. create simply
 * constructs the factory. proxyProvideMusicClient uses a Retrofit the caller already has and goes
 * straight to the module.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.MusicClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MusicClientFactory implements Factory<MusicClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MusicClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public MusicClient get() {
        // Nothing is held between calls, so each get triggers a fresh provider lookup and module
        // call.
        return Preconditions.checkNotNull(this.module.provideMusicClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MusicClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new MusicClientFactory(module, retrofitProvider);
    }

    /**
     * The module's result is returned without the null check that get applies.
     */
    public static MusicClient proxyProvideMusicClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideMusicClient(retrofit);
    }
}
