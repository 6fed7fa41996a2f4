/*
 * Supplies OrderClient objects made from a Retrofit instance. get pulls a Retrofit from
 * retrofitProvider and passes it to ClientModule.provideOrderClient. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the shown message. create only
 * calls the constructor. proxyProvideOrderClient reaches the module directly with a Retrofit
 * provided by the caller.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.OrderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderClientFactory implements Factory<OrderClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public OrderClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public OrderClient get() {
        // The factory remembers nothing, so every get asks both the provider and the module again.
        return Preconditions.checkNotNull(this.module.provideOrderClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new OrderClientFactory(module, retrofitProvider);
    }

    /**
     * No null check is made here, unlike in get, so a null comes back unchanged.
     */
    public static OrderClient proxyProvideOrderClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideOrderClient(retrofit);
    }
}
