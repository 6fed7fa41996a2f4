package com.evratix.thinksnsplus.modules.dynamic.send;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * The post editor's component: its presenter, for one editor.
 */
@FragmentScoped
@Component(modules = SendDynamicPresenterModule.class, dependencies = AppComponent.class)
public interface SendDynamicComponent extends InjectComponent<SendDynamicFragment> {
}
