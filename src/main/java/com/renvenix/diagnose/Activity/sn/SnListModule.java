/*
 * Dagger module that hands the view it was built with to the graph, so SnListPresenter's
 * constructor receives the fragment.
 */
package com.renvenix.diagnose.activity.sn;

import dagger.Module;
import dagger.Provides;

@Module
public class SnListModule {

    private final SnListContract.View view;


    public SnListModule(SnListContract.View view) {
        // The fragment passes itself here during injection in onCreate.
        this.view = view;
    }

    @Provides
    SnListContract.View provideView() {
        return view;
    }

}
