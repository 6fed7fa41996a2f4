/*
 * Dagger module that holds the view given to its constructor and returns it wherever
 * MyOrderListContract.View is injected.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import dagger.Module;
import dagger.Provides;

@Module
public class MyOrderListModule {

    private final MyOrderListContract.View provideView;

    public MyOrderListModule(MyOrderListContract.View provideView) {
        this.provideView = provideView;
    }

    @Provides
    MyOrderListContract.View provideView() {
        return this.provideView;
    }
}
