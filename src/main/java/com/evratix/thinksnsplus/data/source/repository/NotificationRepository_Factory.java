/*
 * Supplies NotificationRepository objects from a RemoteApi provider, constructing a new one on
 * each get().
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for NotificationRepository: builds it from its constructor's provider.
 */
public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
    private final Provider<RemoteApi> remoteApiProvider;

    public NotificationRepository_Factory(Provider<RemoteApi> remoteApiProvider) {
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public NotificationRepository get() {
        // There is no member-injection step because the repository's only dependency is its
        // constructor argument.
        return new NotificationRepository(remoteApiProvider.get());
    }

    public static Factory<NotificationRepository> create(Provider<RemoteApi> remoteApiProvider) {
        return new NotificationRepository_Factory(remoteApiProvider);
    }
}
