/*
 * Dagger component that injects the purchase page from the app component and the page's view
 * module.
 */
package com.renvenix.diagnose.activity.purchase;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = VehiclePurchasePresenterModule.class)
public interface VehiclePurchaseComponent {
    void inject(VehiclePurchaseFragment fragment);
}
