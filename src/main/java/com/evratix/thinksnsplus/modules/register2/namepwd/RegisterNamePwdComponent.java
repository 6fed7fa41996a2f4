/*
 * Dagger component under FragmentScoped, drawing on AppComponent and the module's view, that fills
 * the activity's presenter field.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = RegisterNamePwdPresenterModule.class)
public interface RegisterNamePwdComponent {
    void inject(RegisterNamePwdActivity registerNamePwdActivity);
}
