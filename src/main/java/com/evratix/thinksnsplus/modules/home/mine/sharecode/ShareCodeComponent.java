/*
 * Fragment-scoped Dagger component interface that depends on the app component and
 * MinePresenterModule and can inject a DriverMineFragment; DaggerShareCodeComponent implements it.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineFragment;
import com.evratix.thinksnsplus.modules.home.mine.MinePresenterModule;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MinePresenterModule.class)
public interface ShareCodeComponent {
    void inject(DriverMineFragment driverMineFragment);
}
