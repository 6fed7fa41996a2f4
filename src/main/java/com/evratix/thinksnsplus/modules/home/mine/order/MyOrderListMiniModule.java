/*
 * Dagger module that holds the view passed to its constructor and returns it wherever
 * MyOrderListMiniContract.View is needed, such as the presenter's constructor.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import dagger.Module;
import dagger.Provides;

@Module
public class MyOrderListMiniModule {

    private final MyOrderListMiniContract.View provideView;

    public MyOrderListMiniModule(MyOrderListMiniContract.View provideView) {
        this.provideView = provideView;
    }

    @Provides
    MyOrderListMiniContract.View provideView() {
        return this.provideView;
    }
}
