/*
 * Sets a DynamicListFragment's presenter field from the provider this injector was built with.
 * Each injectMembers call takes a new get() from that provider, so whether fragments share one
 * presenter depends on the provider passed to create.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DynamicListFragment: sets its presenter.
 */
public final class DynamicListFragment_MembersInjector implements MembersInjector<DynamicListFragment> {
    private final Provider<DynamicListPresenter> presenterProvider;

    public DynamicListFragment_MembersInjector(Provider<DynamicListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DynamicListFragment> create(Provider<DynamicListPresenter> presenterProvider) {
        return new DynamicListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DynamicListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the field directly, so presenter must stay visible to this package. A null
        // instance was refused above, so it never fails here.
        instance.presenter = presenterProvider.get();
    }
}
