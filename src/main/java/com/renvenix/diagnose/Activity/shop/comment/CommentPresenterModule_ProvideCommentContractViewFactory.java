/*
 * Factory that asks the module for its view on each get.
 */
package com.renvenix.diagnose.activity.shop.comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the view that the module was made with.
 */
public final class CommentPresenterModule_ProvideCommentContractViewFactory implements Factory<CommentContract.View> {
  private final CommentPresenterModule module;

  public CommentPresenterModule_ProvideCommentContractViewFactory(CommentPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module returns whatever view it was built with. A null view passes the module's
   * constructor but makes every get throw NullPointerException with this message.
   */
  @Override
  public CommentContract.View get() {
    return Preconditions.checkNotNull(module.provideCommentContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentContract.View> create(CommentPresenterModule module) {
    return new CommentPresenterModule_ProvideCommentContractViewFactory(module);
  }
}
