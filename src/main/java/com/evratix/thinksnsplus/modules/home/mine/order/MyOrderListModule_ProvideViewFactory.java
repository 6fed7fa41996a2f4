/*
 * Dagger factory that supplies the view held by a MyOrderListModule.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderListModule_ProvideViewFactory implements Factory<MyOrderListContract.View> {
  private final MyOrderListModule module;

  public MyOrderListModule_ProvideViewFactory(MyOrderListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyOrderListContract.View get() {
    // Rejects a null view with a NullPointerException carrying this message, because provideView()
    // is not declared nullable.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOrderListContract.View> create(MyOrderListModule module) {
    return new MyOrderListModule_ProvideViewFactory(module);
  }

  /** Proxies {@link MyOrderListModule#provideView()}. */
  public static MyOrderListContract.View proxyProvideView(MyOrderListModule instance) {
    // Returns the module's view directly, without the null check that get() performs.
    return instance.provideView();
  }
}
