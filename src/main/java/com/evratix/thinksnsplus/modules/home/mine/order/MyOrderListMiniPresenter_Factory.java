/*
 * Builds a MyOrderListMiniPresenter in two steps: the constructor receives the view from
 * viewProvider, then the members injector fills the base repositories and dataSource. The
 * presenter is returned only after injection, so callers never get it while dataSource is still
 * null.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyOrderListMiniPresenter_Factory implements Factory<MyOrderListMiniPresenter> {
    private final MembersInjector<MyOrderListMiniPresenter> membersInjector;

    private final Provider<MyOrderListMiniContract.View> viewProvider;

    public MyOrderListMiniPresenter_Factory(MembersInjector<MyOrderListMiniPresenter> membersInjector, Provider<MyOrderListMiniContract.View> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MyOrderListMiniPresenter get() {
        // Every get() builds a new presenter; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector,
                new MyOrderListMiniPresenter(viewProvider.get()));
    }

    public static Factory<MyOrderListMiniPresenter> create(MembersInjector<MyOrderListMiniPresenter> membersInjector, Provider<MyOrderListMiniContract.View> viewProvider) {
        return new MyOrderListMiniPresenter_Factory(membersInjector, viewProvider);
    }
}
