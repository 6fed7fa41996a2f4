/*
 * Dagger module that holds the page it is given and hands it out as the purchase view.
 */
package com.renvenix.diagnose.activity.purchase;

import dagger.Module;
import dagger.Provides;

@Module
public class VehiclePurchasePresenterModule {
    private final PurchaseContract.PurchaseView view;

    public VehiclePurchasePresenterModule(PurchaseContract.PurchaseView view) {
        this.view = view;
    }

    @Provides
    PurchaseContract.PurchaseView providePurchaseView() {
        return view;
    }
}
