/*
 * Builds CommentPresenter instances for Dagger. Each get takes the view from its provider, passes
 * it to the constructor, then runs the members injector on the new presenter.
 */
package com.renvenix.diagnose.activity.shop.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a CommentPresenter for the provided view, then fills its members.
 */
public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final MembersInjector<CommentPresenter> commentPresenterMembersInjector;

  private final Provider<CommentContract.View> rootViewProvider;

  public CommentPresenter_Factory(MembersInjector<CommentPresenter> commentPresenterMembersInjector,
      Provider<CommentContract.View> rootViewProvider) {
    assert commentPresenterMembersInjector != null;
    this.commentPresenterMembersInjector = commentPresenterMembersInjector;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * Construction comes before member injection, so the presenter's constructor sees the view but
   * not yet its injected fields. Nothing is reused: each call returns a new presenter.
   */
  @Override
  public CommentPresenter get() {
    return MembersInjectors.injectMembers(commentPresenterMembersInjector, new CommentPresenter(rootViewProvider.get()));
  }

  public static Factory<CommentPresenter> create(MembersInjector<CommentPresenter> commentPresenterMembersInjector,
      Provider<CommentContract.View> rootViewProvider) {
    return new CommentPresenter_Factory(commentPresenterMembersInjector, rootViewProvider);
  }
}
