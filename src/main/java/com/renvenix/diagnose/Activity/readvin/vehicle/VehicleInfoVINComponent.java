/*
 * Dagger component that injects the VIN page from the app component and the page's view module.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = VehicleInfoVINPresenterModule.class)
public interface VehicleInfoVINComponent {
    void inject(VehicleInfoVINFragment fragment);
}
