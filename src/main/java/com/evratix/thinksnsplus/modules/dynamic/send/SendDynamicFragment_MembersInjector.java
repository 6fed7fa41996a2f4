/*
 * Sets the presenter of a SendDynamicFragment from its provider. A fresh get() runs on each
 * injectMembers call, so the fragment holds whatever the provider hands out at that moment.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SendDynamicFragment: sets its presenter.
 */
public final class SendDynamicFragment_MembersInjector implements MembersInjector<SendDynamicFragment> {
    private final Provider<SendDynamicPresenter> presenterProvider;

    public SendDynamicFragment_MembersInjector(Provider<SendDynamicPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SendDynamicFragment> create(Provider<SendDynamicPresenter> presenterProvider) {
        return new SendDynamicFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SendDynamicFragment instance) {
        // A null fragment fails at once with NullPointerException, before any provider is asked
        // for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
