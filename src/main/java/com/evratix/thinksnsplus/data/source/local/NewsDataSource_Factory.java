/*
 * Creates NewsDataSource objects for dependency injection. The Application provider is consulted
 * on every get() to obtain the constructor argument, and the resulting object is then passed
 * through the members injector and returned.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for NewsDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class NewsDataSource_Factory implements Factory<NewsDataSource> {
    /**
     * Applied after the constructor on each new object.
     */
    private final MembersInjector<NewsDataSource> newsDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public NewsDataSource_Factory(MembersInjector<NewsDataSource> newsDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.newsDataSourceMembersInjector = newsDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NewsDataSource get() {
        // No instance is cached; each call builds anew.
        return MembersInjectors.injectMembers(newsDataSourceMembersInjector, new NewsDataSource(applicationProvider.get()));
    }

    /**
     * Static counterpart of the constructor, taking the same two arguments.
     */
    public static Factory<NewsDataSource> create(MembersInjector<NewsDataSource> newsDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new NewsDataSource_Factory(newsDataSourceMembersInjector, applicationProvider);
    }
}
