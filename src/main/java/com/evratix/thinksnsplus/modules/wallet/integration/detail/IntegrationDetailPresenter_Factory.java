/*
 * Makes a new presenter on every get(). The view comes from the view provider, the constructor
 * runs, and then the members injector fills in the base presenter's fields before the instance is
 * returned. The component wraps this factory so that one instance serves each component.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for IntegrationDetailPresenter: builds it for the view, then injects its members.
 */
public final class IntegrationDetailPresenter_Factory implements Factory<IntegrationDetailPresenter> {
    private final MembersInjector<IntegrationDetailPresenter> integrationDetailPresenterMembersInjector;
    private final Provider<IntegrationDetailContract.View> rootViewProvider;

    public IntegrationDetailPresenter_Factory(MembersInjector<IntegrationDetailPresenter> integrationDetailPresenterMembersInjector, Provider<IntegrationDetailContract.View> rootViewProvider) {
        this.integrationDetailPresenterMembersInjector = integrationDetailPresenterMembersInjector;
        this.rootViewProvider = rootViewProvider;
    }

    @Override
    public IntegrationDetailPresenter get() {
        // The constructor runs first and member injection second. The fields the members injector
        // sets are not yet set while the constructor runs, so the constructor can rely only on the
        // view.
        return MembersInjectors.injectMembers(integrationDetailPresenterMembersInjector, new IntegrationDetailPresenter(rootViewProvider.get()));
    }

    public static Factory<IntegrationDetailPresenter> create(MembersInjector<IntegrationDetailPresenter> integrationDetailPresenterMembersInjector, Provider<IntegrationDetailContract.View> rootViewProvider) {
        return new IntegrationDetailPresenter_Factory(integrationDetailPresenterMembersInjector, rootViewProvider);
    }
}
