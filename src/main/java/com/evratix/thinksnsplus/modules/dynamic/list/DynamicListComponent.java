package com.evratix.thinksnsplus.modules.dynamic.list;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

/**
 * A list of posts' component: its presenter, for one list.
 */
@FragmentScoped
@Component(modules = DynamicListPresenterModule.class, dependencies = AppComponent.class)
public interface DynamicListComponent extends InjectComponent<DynamicListFragment> {
}
