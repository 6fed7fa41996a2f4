/*
 * Supplies WalletClient objects made from a Retrofit instance. get pulls a Retrofit from
 * retrofitProvider and passes it to ClientModule.provideWalletClient. A null result is refused
 * with a NullPointerException through Preconditions.checkNotNull. create only constructs the
 * factory. proxyProvideWalletClient bypasses the provider and calls the module with a Retrofit the
 * caller already holds.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.WalletClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WalletClientFactory implements Factory<WalletClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public WalletClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public WalletClient get() {
        // No value is stored between calls, so each get asks the provider and the module again.
        return Preconditions.checkNotNull(this.module.provideWalletClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WalletClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new WalletClientFactory(module, retrofitProvider);
    }

    /**
     * The null check applied in get is skipped, so the module's value is returned unchanged.
     */
    public static WalletClient proxyProvideWalletClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideWalletClient(retrofit);
    }
}
