/*
 * Supplies DataSourceB objects to the dependency graph; get() resolves the Application provider,
 * constructs the object, and lets the stored members injector finish it before returning.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for DataSourceB: builds it from its constructor's providers, then injects its members.
 */
public final class DataSourceB_Factory implements Factory<DataSourceB> {
    /**
     * Applied to each new instance after its constructor has run.
     */
    private final MembersInjector<DataSourceB> dataSourceBMembersInjector;
    /**
     * Queried afresh on every get(), one value per constructed object.
     */
    private final Provider<Application> applicationProvider;

    public DataSourceB_Factory(MembersInjector<DataSourceB> dataSourceBMembersInjector, Provider<Application> applicationProvider) {
        this.dataSourceBMembersInjector = dataSourceBMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DataSourceB get() {
        return MembersInjectors.injectMembers(dataSourceBMembersInjector, new DataSourceB(applicationProvider.get()));
    }

    /**
     * Static shortcut that does nothing but call the constructor with the same two arguments.
     */
    public static Factory<DataSourceB> create(MembersInjector<DataSourceB> dataSourceBMembersInjector, Provider<Application> applicationProvider) {
        return new DataSourceB_Factory(dataSourceBMembersInjector, applicationProvider);
    }
}
