/*
 * Produces InfoMainClient objects from a Retrofit instance. get pulls a Retrofit from
 * retrofitProvider and passes it to ClientModule.provideInfoMainClient. If the module returns
 * null, checkNotNull throws a NullPointerException carrying the shown message. create is only a
 * static route to the constructor. proxyProvideInfoMainClient calls the same module method with a
 * Retrofit supplied by the caller.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.InfoMainClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InfoMainClientFactory implements Factory<InfoMainClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public InfoMainClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public InfoMainClient get() {
        // No value is cached here, so every get repeats the provider lookup and the module call.
        return Preconditions.checkNotNull(this.module.provideInfoMainClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InfoMainClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new InfoMainClientFactory(module, retrofitProvider);
    }

    /**
     * This skips the null check that get performs and returns whatever the module gives.
     */
    public static InfoMainClient proxyProvideInfoMainClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideInfoMainClient(retrofit);
    }
}
