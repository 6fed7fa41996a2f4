/*
 * Creates TagDataSource objects on request: the Application comes from the stored provider and
 * becomes the constructor argument, after which the members injector completes the object and
 * get() returns it. Both dependencies are captured once.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for TagDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class TagDataSource_Factory implements Factory<TagDataSource> {
    /**
     * Applied to each new object after its constructor runs.
     */
    private final MembersInjector<TagDataSource> tagDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public TagDataSource_Factory(MembersInjector<TagDataSource> tagDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.tagDataSourceMembersInjector = tagDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TagDataSource get() {
        // Every call constructs a new instance; injection follows construction because it needs
        // the built object.
        return MembersInjectors.injectMembers(tagDataSourceMembersInjector, new TagDataSource(applicationProvider.get()));
    }

    public static Factory<TagDataSource> create(MembersInjector<TagDataSource> tagDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new TagDataSource_Factory(tagDataSourceMembersInjector, applicationProvider);
    }
}
