/*
 * Supplies TopicDataSource instances to Dagger. get() takes the Application yielded by the stored
 * provider, constructs the object, and passes it through the members injector before returning it;
 * neither dependency is reassigned after the constructor.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for TopicDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class TopicDataSource_Factory implements Factory<TopicDataSource> {
    private final MembersInjector<TopicDataSource> topicDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public TopicDataSource_Factory(MembersInjector<TopicDataSource> topicDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.topicDataSourceMembersInjector = topicDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TopicDataSource get() {
        // A new instance results from each call since the factory keeps none, and the provider is
        // asked every time.
        return MembersInjectors.injectMembers(topicDataSourceMembersInjector, new TopicDataSource(applicationProvider.get()));
    }

    /**
     * Static shortcut to the constructor.
     */
    public static Factory<TopicDataSource> create(MembersInjector<TopicDataSource> topicDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new TopicDataSource_Factory(topicDataSourceMembersInjector, applicationProvider);
    }
}
