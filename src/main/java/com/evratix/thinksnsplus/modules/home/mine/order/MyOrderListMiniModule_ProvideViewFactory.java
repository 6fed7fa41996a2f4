/*
 * Dagger factory that hands out the view held by a MyOrderListMiniModule.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderListMiniModule_ProvideViewFactory implements Factory<MyOrderListMiniContract.View> {
  private final MyOrderListMiniModule module;

  public MyOrderListMiniModule_ProvideViewFactory(MyOrderListMiniModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyOrderListMiniContract.View get() {
    // Throws a NullPointerException with this message if the module was built with a null view,
    // because provideView() is not marked as nullable.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOrderListMiniContract.View> create(MyOrderListMiniModule module) {
    return new MyOrderListMiniModule_ProvideViewFactory(module);
  }

  /** Proxies {@link MyOrderListMiniModule#provideView()}. */
  public static MyOrderListMiniContract.View proxyProvideView(MyOrderListMiniModule instance) {
    // Unlike get(), this returns the module's view without any null check.
    return instance.provideView();
  }
}
