/*
 * Dagger factory that builds an SnListPresenter from the view provider and then runs the
 * presenter's members injector on it. Because injection happens after the constructor, the
 * presenter's @Inject fields are set only once get() returns, and each get() call builds a new
 * presenter.
 */
package com.renvenix.diagnose.activity.sn;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SnListPresenterFactory implements Factory<SnListPresenter> {
  private final MembersInjector<SnListPresenter> presenterMembersInjector;

  private final Provider<SnListContract.View> viewProvider;

  public SnListPresenterFactory(
      MembersInjector<SnListPresenter> presenterMembersInjector,
      Provider<SnListContract.View> viewProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SnListPresenter get() {
    // The presenter is constructed first with the provided view, then its fields are filled by
    // presenterMembersInjector before it is returned.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new SnListPresenter(viewProvider.get()));
  }

  public static Factory<SnListPresenter> create(
      MembersInjector<SnListPresenter> presenterMembersInjector,
      Provider<SnListContract.View> viewProvider) {
    return new SnListPresenterFactory(presenterMembersInjector, viewProvider);
  }
}
