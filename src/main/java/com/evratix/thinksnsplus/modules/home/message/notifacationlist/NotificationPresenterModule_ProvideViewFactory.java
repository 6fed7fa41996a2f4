/*
 * Returns the view held by a NotificationPresenterModule each time get is called.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for NotificationPresenterModule.provideView.
 */
public final class NotificationPresenterModule_ProvideViewFactory implements Factory<NotificationContract.View> {
    private final NotificationPresenterModule module;

    public NotificationPresenterModule_ProvideViewFactory(NotificationPresenterModule module) {
        this.module = module;
    }

    @Override
    public NotificationContract.View get() {
        // A null view fails here, during injection, with the message below rather than later
        // inside the presenter.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationContract.View> create(NotificationPresenterModule module) {
        return new NotificationPresenterModule_ProvideViewFactory(module);
    }
}
