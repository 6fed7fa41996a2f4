/*
 * Injects CommentListFragment's commentPresenter from a provider, fetching a value on each
 * injection.
 */
package com.renvenix.diagnose.activity.shop.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the list's commentPresenter.
 */
public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentPresenter> commentPresenterProvider;

  public CommentListFragment_MembersInjector(Provider<CommentPresenter> commentPresenterProvider) {
    assert commentPresenterProvider != null;
    this.commentPresenterProvider = commentPresenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(Provider<CommentPresenter> commentPresenterProvider) {
    return new CommentListFragment_MembersInjector(commentPresenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    // A null fragment throws before the provider is asked, so no presenter is built for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commentPresenter = commentPresenterProvider.get();
  }

  /**
   * Static form that injects only this field. It has no explicit null check, so a null instance
   * fails on the assignment with a plain NullPointerException.
   */
  public static void injectCommentPresenter(CommentListFragment instance, Provider<CommentPresenter> commentPresenterProvider) {
    instance.commentPresenter = commentPresenterProvider.get();
  }
}
