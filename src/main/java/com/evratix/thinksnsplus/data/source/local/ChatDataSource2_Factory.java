/*
 * Lets Dagger obtain a ChatDataSource2: get constructs one with the application from its provider,
 * then hands it to the members injector and returns the result.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for ChatDataSource2: builds it from its constructor's providers, then injects its members.
 */
public final class ChatDataSource2_Factory implements Factory<ChatDataSource2> {
    private final MembersInjector<ChatDataSource2> chatDataSource2MembersInjector;
    private final Provider<Application> applicationProvider;

    public ChatDataSource2_Factory(MembersInjector<ChatDataSource2> chatDataSource2MembersInjector, Provider<Application> applicationProvider) {
        this.chatDataSource2MembersInjector = chatDataSource2MembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChatDataSource2 get() {
        // Creates a separate instance per call; the constructor runs before member injection,
        // since the injector needs an object to work on.
        return MembersInjectors.injectMembers(chatDataSource2MembersInjector, new ChatDataSource2(applicationProvider.get()));
    }

    /**
     * Forwards both arguments to the constructor and adds nothing else.
     */
    public static Factory<ChatDataSource2> create(MembersInjector<ChatDataSource2> chatDataSource2MembersInjector, Provider<Application> applicationProvider) {
        return new ChatDataSource2_Factory(chatDataSource2MembersInjector, applicationProvider);
    }
}
