/*
 * Holds the list view given at construction and returns that same instance whenever the
 * presenter's view is provided.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the acceleration list's presenter its view.
 */
@Module
public class AccelerationListModule {
    private final AccelerationListContract.View view;

    public AccelerationListModule(AccelerationListContract.View view) {
        this.view = view;
    }

    @Provides
    AccelerationListContract.View provideView() {
        return view;
    }
}
