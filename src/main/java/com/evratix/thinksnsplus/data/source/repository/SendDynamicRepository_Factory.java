/*
 * Supplies SendDynamicRepository objects built from a RemoteApi provider, a new one for each
 * get().
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for SendDynamicRepository: builds it from its constructor's provider.
 */
public final class SendDynamicRepository_Factory implements Factory<SendDynamicRepository> {
    private final Provider<RemoteApi> remoteApiProvider;

    public SendDynamicRepository_Factory(Provider<RemoteApi> remoteApiProvider) {
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public SendDynamicRepository get() {
        // There is no member-injection step because the repository takes its only dependency
        // through the constructor.
        return new SendDynamicRepository(remoteApiProvider.get());
    }

    public static Factory<SendDynamicRepository> create(Provider<RemoteApi> remoteApiProvider) {
        return new SendDynamicRepository_Factory(remoteApiProvider);
    }
}
