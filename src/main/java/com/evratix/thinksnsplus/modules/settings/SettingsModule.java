/*
 * Dagger module that passes the view given at construction, the settings fragment, to the
 * presenter's constructor.
 */
package com.evratix.thinksnsplus.modules.settings;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {
    private final SettingsContract.View view;

    public SettingsModule(SettingsContract.View view) {
        this.view = view;
    }

    @Provides
    SettingsContract.View provideSettingsContractView() {
        return view;
    }
}
