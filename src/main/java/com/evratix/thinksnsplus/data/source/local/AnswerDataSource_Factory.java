/*
 * Gives Dagger an AnswerDataSource on request: get builds one from the application that its
 * provider returns, then passes it through the members injector before returning it.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for AnswerDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class AnswerDataSource_Factory implements Factory<AnswerDataSource> {
    private final MembersInjector<AnswerDataSource> answerDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public AnswerDataSource_Factory(MembersInjector<AnswerDataSource> answerDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.answerDataSourceMembersInjector = answerDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AnswerDataSource get() {
        // Builds a new instance on each call. Members are injected only after the constructor has
        // run, because field injection needs an existing object.
        return MembersInjectors.injectMembers(answerDataSourceMembersInjector, new AnswerDataSource(applicationProvider.get()));
    }

    /**
     * Only wraps the constructor; callers supply both the injector and the application provider.
     */
    public static Factory<AnswerDataSource> create(MembersInjector<AnswerDataSource> answerDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new AnswerDataSource_Factory(answerDataSourceMembersInjector, applicationProvider);
    }
}
