/*
 * Factory for SnListContract.View that delegates to SnListModule.provideView. get() returns the
 * module's view and throws a NullPointerException with a message if that view is null.
 */
package com.renvenix.diagnose.activity.sn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnListModuleProvideViewFactory
    implements Factory<SnListContract.View> {
  private final SnListModule module;

  public SnListModuleProvideViewFactory(SnListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SnListContract.View get() {
    // Preconditions.checkNotNull throws when provideView returns null, so a module built with a
    // null view fails here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SnListContract.View> create(SnListModule module) {
    return new SnListModuleProvideViewFactory(module);
  }

  /** Proxies {@link SnListModule#provideView()}. */
  public static SnListContract.View proxyProvideView(SnListModule instance) {
    return instance.provideView();
  }
}
