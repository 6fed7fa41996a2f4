/*
 * Dagger component under FragmentScoped that draws on AppComponent and SettingsModule to fill the
 * settings activity's presenter.
 */
package com.evratix.thinksnsplus.modules.settings;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = SettingsModule.class)
public interface SettingsComponent {
    void inject(SettingsActivity settingsActivity);
}
