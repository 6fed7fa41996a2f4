/*
 * Supplies RewardDataSource objects: the stored Application provider feeds the constructor, and
 * the stored members injector then processes the new object before get() returns it. No instance
 * is retained, so every call yields a different object.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for RewardDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class RewardDataSource_Factory implements Factory<RewardDataSource> {
    private final MembersInjector<RewardDataSource> rewardDataSourceMembersInjector;
    /**
     * Read once per get(), never stored.
     */
    private final Provider<Application> applicationProvider;

    public RewardDataSource_Factory(MembersInjector<RewardDataSource> rewardDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.rewardDataSourceMembersInjector = rewardDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RewardDataSource get() {
        // Construction must precede member injection, which acts on an existing object and gives
        // back that same instance.
        return MembersInjectors.injectMembers(rewardDataSourceMembersInjector, new RewardDataSource(applicationProvider.get()));
    }

    public static Factory<RewardDataSource> create(MembersInjector<RewardDataSource> rewardDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new RewardDataSource_Factory(rewardDataSourceMembersInjector, applicationProvider);
    }
}
