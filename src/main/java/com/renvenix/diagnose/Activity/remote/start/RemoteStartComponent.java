/*
 * Dagger component that injects the remote start page from the app component and its view module.
 */
package com.renvenix.diagnose.activity.remote.start;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = RemoteDiagnosePresenterModule.class)
public interface RemoteStartComponent {
    void inject(RemoteStartFragment fragment);
}
