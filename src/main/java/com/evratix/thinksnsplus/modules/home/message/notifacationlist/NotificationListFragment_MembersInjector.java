/*
 * Sets the presenter field of a NotificationListFragment from the provider it was built with. Each
 * injectMembers call asks the provider again.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for NotificationListFragment: sets its presenter.
 */
public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
    private final Provider<NotificationPresenter> presenterProvider;

    public NotificationListFragment_MembersInjector(Provider<NotificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationListFragment> create(Provider<NotificationPresenter> presenterProvider) {
        return new NotificationListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationListFragment instance) {
        // Rejects a null fragment before calling the provider, so the error names the real cause
        // instead of appearing as a field write on null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
