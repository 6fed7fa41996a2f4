package com.evratix.common.mvp;

import android.app.Application;

import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListFragment;
import com.evratix.thinksnsplus.modules.home.HomeFragment;

import javax.inject.Provider;

/**
 * Sets the MVP members of an injection target: the Application, then the wiring that takes no
 * provider.
 */
public final class BaseMvpInjector {
    private BaseMvpInjector() {
    }

    public static void injectApplication(HomeFragment instance, Provider<Application> provider) {
        instance.mApplication = provider.get();
    }

    public static void injectApplication(BasePresenter instance, Provider<Application> provider) {
        instance.mContext = provider.get();
        instance.mApplication = instance.mContext;
    }

    /**
     * Hands the presenter to its view.
     */
    public static void injectSetup(BasePresenter instance) {
        instance.setupListeners();
    }

    /**
     * HomeFragment has no presenter of its own, so there is nothing to wire.
     */
    public static void injectMvp(HomeFragment instance) {
    }

    public static void injectApplication(DigListFragment instance, Provider<Application> provider) {
        instance.mApplication = provider.get();
    }

    /**
     * DigListFragment loads its list itself, with no presenter, so there is nothing to wire.
     */
    public static void injectSetup(DigListFragment instance) {
    }
}
