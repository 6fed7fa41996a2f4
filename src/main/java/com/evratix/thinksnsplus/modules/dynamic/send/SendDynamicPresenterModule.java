/*
 * Hands the post editor given at construction to the injector each time the presenter's view is
 * provided; the same instance is returned every time.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the post editor as the presenter's view.
 */
@Module
public class SendDynamicPresenterModule {
    private final SendDynamicContract.View view;

    public SendDynamicPresenterModule(SendDynamicContract.View view) {
        this.view = view;
    }

    @Provides
    SendDynamicContract.View provideView() {
        return view;
    }
}
