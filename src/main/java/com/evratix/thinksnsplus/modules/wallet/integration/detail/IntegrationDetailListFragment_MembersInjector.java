/*
 * Sets the fragment's presenter field from the provider the component passes in. With the
 * component's memoized provider, the same presenter is set on each call.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for IntegrationDetailListFragment: sets its presenter.
 */
public final class IntegrationDetailListFragment_MembersInjector implements MembersInjector<IntegrationDetailListFragment> {
    private final Provider<IntegrationDetailPresenter> presenterProvider;

    public IntegrationDetailListFragment_MembersInjector(Provider<IntegrationDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IntegrationDetailListFragment> create(Provider<IntegrationDetailPresenter> presenterProvider) {
        return new IntegrationDetailListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IntegrationDetailListFragment instance) {
        // A null fragment fails with NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
