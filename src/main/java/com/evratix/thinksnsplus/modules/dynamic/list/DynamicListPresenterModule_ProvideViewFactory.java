/*
 * Hands the view held by a DynamicListPresenterModule to Dagger. Each get() asks the module again,
 * and throws a NullPointerException if the module returns null, because provideView is not marked
 * @Nullable.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for DynamicListPresenterModule.provideView.
 */
public final class DynamicListPresenterModule_ProvideViewFactory implements Factory<DynamicContract.View> {
    private final DynamicListPresenterModule module;

    public DynamicListPresenterModule_ProvideViewFactory(DynamicListPresenterModule module) {
        this.module = module;
    }

    @Override
    public DynamicContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DynamicContract.View> create(DynamicListPresenterModule module) {
        return new DynamicListPresenterModule_ProvideViewFactory(module);
    }
}
