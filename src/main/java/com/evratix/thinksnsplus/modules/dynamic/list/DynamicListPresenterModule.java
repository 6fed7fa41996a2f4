package com.evratix.thinksnsplus.modules.dynamic.list;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the list of posts as the presenter's view.
 */
@Module
public class DynamicListPresenterModule {
    private final DynamicContract.View view;

    public DynamicListPresenterModule(DynamicContract.View view) {
        this.view = view;
    }

    @Provides
    DynamicContract.View provideView() {
        return view;
    }
}
