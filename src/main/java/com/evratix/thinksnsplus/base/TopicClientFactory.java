/*
 * Turns a Retrofit instance into a TopicClient on request. get takes a Retrofit from
 * retrofitProvider and hands it to ClientModule.provideTopicClient. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message shown. create only
 * wraps the constructor. proxyProvideTopicClient goes to the module directly with a Retrofit
 * passed in by the caller.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.remote.TopicClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TopicClientFactory implements Factory<TopicClient> {
    private static final boolean assertionsDisabled = true;
    private final ClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public TopicClientFactory(ClientModule module, Provider<Retrofit> retrofitProvider) {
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
    public TopicClient get() {
        // Nothing is cached, so each get triggers a new provider lookup and module call.
        return Preconditions.checkNotNull(this.module.provideTopicClient(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TopicClient> create(ClientModule module, Provider<Retrofit> retrofitProvider) {
        return new TopicClientFactory(module, retrofitProvider);
    }

    /**
     * The module's result is returned with no null check, unlike in get.
     */
    public static TopicClient proxyProvideTopicClient(ClientModule instance, Retrofit retrofit) {
        return instance.provideTopicClient(retrofit);
    }
}
