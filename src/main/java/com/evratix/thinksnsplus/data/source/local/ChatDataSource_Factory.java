/*
 * Hands out ChatDataSource objects: get() asks the Application provider for its value, constructs
 * the object with it, and only afterwards passes it through the members injector, whose result is
 * returned. Both collaborators are fixed at construction.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for ChatDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class ChatDataSource_Factory implements Factory<ChatDataSource> {
    private final MembersInjector<ChatDataSource> chatDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public ChatDataSource_Factory(MembersInjector<ChatDataSource> chatDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.chatDataSourceMembersInjector = chatDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChatDataSource get() {
        // Nothing is cached here, so every call builds a fresh instance; members are injected
        // after construction because the injector needs an existing object.
        return MembersInjectors.injectMembers(chatDataSourceMembersInjector, new ChatDataSource(applicationProvider.get()));
    }

    public static Factory<ChatDataSource> create(MembersInjector<ChatDataSource> chatDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new ChatDataSource_Factory(chatDataSourceMembersInjector, applicationProvider);
    }
}
