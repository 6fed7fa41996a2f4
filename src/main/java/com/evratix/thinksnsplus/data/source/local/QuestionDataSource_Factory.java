/*
 * Builds QuestionDataSource instances for the dependency graph. get() obtains the Application from
 * its provider, constructs the object with it, runs the members injector over the result, and
 * returns that injected object; the two dependencies are fixed at construction.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for QuestionDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class QuestionDataSource_Factory implements Factory<QuestionDataSource> {
    private final MembersInjector<QuestionDataSource> questionDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public QuestionDataSource_Factory(MembersInjector<QuestionDataSource> questionDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.questionDataSourceMembersInjector = questionDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public QuestionDataSource get() {
        // A fresh instance per call, since the factory stores none; the provider is asked again
        // every time.
        return MembersInjectors.injectMembers(questionDataSourceMembersInjector, new QuestionDataSource(applicationProvider.get()));
    }

    /**
     * Static route equivalent to the constructor.
     */
    public static Factory<QuestionDataSource> create(MembersInjector<QuestionDataSource> questionDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new QuestionDataSource_Factory(questionDataSourceMembersInjector, applicationProvider);
    }
}
