/*
 * Creates MyOrderListPresenter instances in two steps: the constructor gets the view from
 * viewProvider, then the members injector runs on the new presenter before it is returned.
 * create() just wraps the constructor with the same two dependencies.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyOrderListPresenter_Factory implements Factory<MyOrderListPresenter> {
  private final MembersInjector<MyOrderListPresenter> membersInjector;

  private final Provider<MyOrderListContract.View> viewProvider;

  public MyOrderListPresenter_Factory(
      MembersInjector<MyOrderListPresenter> membersInjector,
      Provider<MyOrderListContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyOrderListPresenter get() {
    // Every get() builds a fresh presenter and asks viewProvider for the view again.
    return MembersInjectors.injectMembers(
        membersInjector, new MyOrderListPresenter(viewProvider.get()));
  }

  public static Factory<MyOrderListPresenter> create(
      MembersInjector<MyOrderListPresenter> membersInjector,
      Provider<MyOrderListContract.View> viewProvider) {
    return new MyOrderListPresenter_Factory(membersInjector, viewProvider);
  }
}
