/*
 * Opens a new AccelerationTimerFragment as its screen. componentInject is empty, so nothing is
 * injected here.
 */
package com.evratix.thinksnsplus.modules.home.acceleration;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the acceleration timer.
 */
public class AccelerationTimerActivity extends TSActivity<Object, AccelerationTimerFragment> {
    @Override
    protected Fragment getFragment() {
        return new AccelerationTimerFragment();
    }

    @Override
    protected void componentInject() {
    }
}
