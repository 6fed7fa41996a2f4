/*
 * Declares the component that injects AccelerationListFragment. It is built on AppComponent, and
 * AccelerationListModule supplies the view.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = AccelerationListModule.class)
public interface AccelerationComponent {
    void inject(AccelerationListFragment fragment);
}
