/*
 * Builds a new SendDynamicPresenter on each get(). The constructor takes the view from its
 * provider, and the members injector is then run on the new object.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for SendDynamicPresenter: builds it for the view, then injects its members.
 */
public final class SendDynamicPresenter_Factory implements Factory<SendDynamicPresenter> {
    private final MembersInjector<SendDynamicPresenter> sendDynamicPresenterMembersInjector;
    private final Provider<SendDynamicContract.View> rootViewProvider;

    public SendDynamicPresenter_Factory(MembersInjector<SendDynamicPresenter> sendDynamicPresenterMembersInjector, Provider<SendDynamicContract.View> rootViewProvider) {
        this.sendDynamicPresenterMembersInjector = sendDynamicPresenterMembersInjector;
        this.rootViewProvider = rootViewProvider;
    }

    @Override
    public SendDynamicPresenter get() {
        // The object is constructed first and its members are injected afterwards, so the @Inject
        // fields are still unset while the constructor runs. MembersInjectors.injectMembers
        // returns the same instance it was given.
        return MembersInjectors.injectMembers(sendDynamicPresenterMembersInjector, new SendDynamicPresenter(rootViewProvider.get()));
    }

    public static Factory<SendDynamicPresenter> create(MembersInjector<SendDynamicPresenter> sendDynamicPresenterMembersInjector, Provider<SendDynamicContract.View> rootViewProvider) {
        return new SendDynamicPresenter_Factory(sendDynamicPresenterMembersInjector, rootViewProvider);
    }
}
