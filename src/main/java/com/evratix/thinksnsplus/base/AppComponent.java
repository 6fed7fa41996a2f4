package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListFragment;
import com.evratix.thinksnsplus.modules.home.HomeFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide component: the Application and the remote services for the screens' components,
 * and the members of the app-level screens.
 */
@Singleton
@Component(modules = ClientModule.class)
public interface AppComponent {
    Application Application();

    RemoteApi serviceManager();

    void inject(AppApplication application);

    void inject(HomeFragment fragment);

    void inject(DigListFragment fragment);
}
