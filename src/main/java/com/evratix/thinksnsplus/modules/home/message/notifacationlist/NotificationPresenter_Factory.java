/*
 * Creates a new NotificationPresenter each time get is called. It first takes the view from
 * rootViewProvider and passes it to the constructor. It then runs the members injector so that the
 * base members and the field-injected repositories are set before the presenter is returned.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for NotificationPresenter: builds it for the view, then injects its members.
 */
public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
    private final MembersInjector<NotificationPresenter> notificationPresenterMembersInjector;
    private final Provider<NotificationContract.View> rootViewProvider;

    public NotificationPresenter_Factory(MembersInjector<NotificationPresenter> notificationPresenterMembersInjector, Provider<NotificationContract.View> rootViewProvider) {
        this.notificationPresenterMembersInjector = notificationPresenterMembersInjector;
        this.rootViewProvider = rootViewProvider;
    }

    @Override
    public NotificationPresenter get() {
        // The order is forced: the constructor needs the view, and members injection needs an
        // existing instance, so the fields are set only after construction.
        return MembersInjectors.injectMembers(notificationPresenterMembersInjector, new NotificationPresenter(rootViewProvider.get()));
    }

    public static Factory<NotificationPresenter> create(MembersInjector<NotificationPresenter> notificationPresenterMembersInjector, Provider<NotificationContract.View> rootViewProvider) {
        return new NotificationPresenter_Factory(notificationPresenterMembersInjector, rootViewProvider);
    }
}
