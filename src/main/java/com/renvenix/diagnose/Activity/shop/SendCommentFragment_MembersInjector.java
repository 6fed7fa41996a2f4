/*
 * Dagger members injector that sets SendCommentFragment's repository field from a stored provider,
 * either through injectMembers on an instance from create or through the static injectRepository,
 * which needs no injector.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's repository.
 */
public final class SendCommentFragment_MembersInjector implements MembersInjector<SendCommentFragment> {
  private final Provider<DiagRepositoryImpl> repositoryProvider;

  public SendCommentFragment_MembersInjector(Provider<DiagRepositoryImpl> repositoryProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is stored and the
    // failure appears at the first injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SendCommentFragment> create(Provider<DiagRepositoryImpl> repositoryProvider) {
    return new SendCommentFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SendCommentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(SendCommentFragment instance, Provider<DiagRepositoryImpl> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
