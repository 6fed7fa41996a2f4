/*
 * Builds CommentDataSource objects on request by reading the Application from its provider,
 * passing it to the constructor, and then running member injection on the result. Neither stored
 * dependency changes after construction, and no object is cached between calls.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for CommentDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class CommentDataSource_Factory implements Factory<CommentDataSource> {
    private final MembersInjector<CommentDataSource> commentDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public CommentDataSource_Factory(MembersInjector<CommentDataSource> commentDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.commentDataSourceMembersInjector = commentDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentDataSource get() {
        // Order matters: injectMembers works on an existing object, so construction must come
        // first; the returned value is that same injected instance.
        return MembersInjectors.injectMembers(commentDataSourceMembersInjector, new CommentDataSource(applicationProvider.get()));
    }

    public static Factory<CommentDataSource> create(MembersInjector<CommentDataSource> commentDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new CommentDataSource_Factory(commentDataSourceMembersInjector, applicationProvider);
    }
}
