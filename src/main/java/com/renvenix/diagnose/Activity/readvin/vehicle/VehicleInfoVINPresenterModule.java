/*
 * Dagger module that holds the page it is given and hands it out as the VIN view.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import dagger.Module;
import dagger.Provides;

@Module
public class VehicleInfoVINPresenterModule {
    private final PurchaseContract.View view;

    public VehicleInfoVINPresenterModule(PurchaseContract.View view) {
        this.view = view;
    }

    @Provides
    PurchaseContract.View provideView() {
        return view;
    }
}
