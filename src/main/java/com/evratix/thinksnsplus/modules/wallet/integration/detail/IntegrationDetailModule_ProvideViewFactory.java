/*
 * Supplies the presenter's view by asking the module each time get() is called. A null view fails
 * with NullPointerException carrying the message below instead of reaching the presenter.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IntegrationDetailModule.provideView.
 */
public final class IntegrationDetailModule_ProvideViewFactory implements Factory<IntegrationDetailContract.View> {
    private final IntegrationDetailModule module;

    public IntegrationDetailModule_ProvideViewFactory(IntegrationDetailModule module) {
        this.module = module;
    }

    @Override
    public IntegrationDetailContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntegrationDetailContract.View> create(IntegrationDetailModule module) {
        return new IntegrationDetailModule_ProvideViewFactory(module);
    }
}
