/*
 * Supplies MessageDataSource instances: get() reads the Application from the stored provider,
 * passes it to the constructor, and applies the stored members injector to the new object before
 * returning it. The factory holds no instance, so each call produces a distinct one.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for MessageDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class MessageDataSource_Factory implements Factory<MessageDataSource> {
    private final MembersInjector<MessageDataSource> messageDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public MessageDataSource_Factory(MembersInjector<MessageDataSource> messageDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.messageDataSourceMembersInjector = messageDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MessageDataSource get() {
        // Member injection follows construction because the injector operates on an already built
        // object; the injected instance itself is what is returned.
        return MembersInjectors.injectMembers(messageDataSourceMembersInjector, new MessageDataSource(applicationProvider.get()));
    }

    public static Factory<MessageDataSource> create(MembersInjector<MessageDataSource> messageDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new MessageDataSource_Factory(messageDataSourceMembersInjector, applicationProvider);
    }
}
