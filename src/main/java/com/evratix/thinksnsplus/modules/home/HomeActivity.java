/*
 * Opens HomeFragment as its screen. componentInject is empty because HomeFragment injects itself
 * from the app component in onCreate.
 */
package com.evratix.thinksnsplus.modules.home;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Home: hosts the tabs.
 */
public class HomeActivity extends TSActivity<Object, HomeFragment> {
    @Override
    protected Fragment getFragment() {
        return HomeFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
