/*
 * Dagger module that holds the page it is given and hands it out as the remote start view.
 */
package com.renvenix.diagnose.activity.remote.start;

import dagger.Module;
import dagger.Provides;

@Module
public class RemoteDiagnosePresenterModule {
    private final RemoteDiagnoseContract.View view;

    public RemoteDiagnosePresenterModule(RemoteDiagnoseContract.View view) {
        this.view = view;
    }

    @Provides
    RemoteDiagnoseContract.View provideView() {
        return view;
    }
}
