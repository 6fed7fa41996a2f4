/*
 * Supplies the post presenter's view by asking the module again on each get() call.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for SendDynamicPresenterModule.provideView.
 */
public final class SendDynamicPresenterModule_ProvideViewFactory implements Factory<SendDynamicContract.View> {
    private final SendDynamicPresenterModule module;

    public SendDynamicPresenterModule_ProvideViewFactory(SendDynamicPresenterModule module) {
        this.module = module;
    }

    @Override
    public SendDynamicContract.View get() {
        // A null view from the module throws here with the given message, so this factory never
        // passes a null view on to the presenter.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SendDynamicContract.View> create(SendDynamicPresenterModule module) {
        return new SendDynamicPresenterModule_ProvideViewFactory(module);
    }
}
