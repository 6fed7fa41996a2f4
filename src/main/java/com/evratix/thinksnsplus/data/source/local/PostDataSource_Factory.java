/*
 * Hands out PostDataSource objects: get() builds one from the Application its provider yields,
 * then completes it with the members injector and returns it. The provider and injector are final
 * fields set once by the constructor or by create().
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for PostDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class PostDataSource_Factory implements Factory<PostDataSource> {
    private final MembersInjector<PostDataSource> postDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public PostDataSource_Factory(MembersInjector<PostDataSource> postDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.postDataSourceMembersInjector = postDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PostDataSource get() {
        // Each call makes a new object; injecting members before construction is impossible, hence
        // this order.
        return MembersInjectors.injectMembers(postDataSourceMembersInjector, new PostDataSource(applicationProvider.get()));
    }

    public static Factory<PostDataSource> create(MembersInjector<PostDataSource> postDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new PostDataSource_Factory(postDataSourceMembersInjector, applicationProvider);
    }
}
