/*
 * A Dagger members injector that fills ThinkCarOrderServiceImpl's orderClient field from a
 * Provider. create() builds the injector, and injectMembers does the assignment.
 */
package com.renvenix.data.order;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets orderClient on ThinkCarOrderServiceImpl from its provider.
 */
public final class ThinkCarOrderServiceImpl_MembersInjector implements MembersInjector<ThinkCarOrderServiceImpl> {
    private final Provider<OrderRemoteClient> orderClientProvider;

    public ThinkCarOrderServiceImpl_MembersInjector(Provider<OrderRemoteClient> orderClientProvider) {
        this.orderClientProvider = orderClientProvider;
    }

    public static MembersInjector<ThinkCarOrderServiceImpl> create(Provider<OrderRemoteClient> orderClientProvider) {
        return new ThinkCarOrderServiceImpl_MembersInjector(orderClientProvider);
    }

    @Override
    public void injectMembers(ThinkCarOrderServiceImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // provider.get() is called on every injection, so whether injected instances share one
        // client depends on the provider's scope. The field must not be private for this
        // assignment to compile.
        instance.orderClient = orderClientProvider.get();
    }
}
