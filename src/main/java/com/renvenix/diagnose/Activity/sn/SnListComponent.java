/*
 * Fragment-scoped Dagger component that needs AppComponent and SnListModule; DaggerSnListComponent
 * implements it.
 */
package com.renvenix.diagnose.activity.sn;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = SnListModule.class)
public interface SnListComponent {
    void inject(SnListFragment snListFragment);
}
