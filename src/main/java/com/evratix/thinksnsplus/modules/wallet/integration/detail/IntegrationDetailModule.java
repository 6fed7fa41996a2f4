package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the points detail screen as the presenter's view.
 */
@Module
public class IntegrationDetailModule {
    private final IntegrationDetailContract.View view;

    public IntegrationDetailModule(IntegrationDetailContract.View view) {
        this.view = view;
    }

    @Provides
    IntegrationDetailContract.View provideView() {
        return view;
    }
}
