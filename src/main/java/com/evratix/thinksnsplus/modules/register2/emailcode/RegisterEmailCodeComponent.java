/*
 * Dagger component under FragmentScoped that draws on AppComponent and the module's view to fill
 * the activity's presenter field.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = RegisterEmailCodePresenterModule.class)
public interface RegisterEmailCodeComponent {
    void inject(RegisterEmailCodeActivity registerEmailCodeActivity);
}
