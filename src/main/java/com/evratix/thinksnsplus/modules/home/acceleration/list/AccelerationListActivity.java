/*
 * Opens AccelerationListFragment.newInstance() as its screen. componentInject is empty, so no
 * injection happens in this activity.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the acceleration ranking and the user's records.
 */
public class AccelerationListActivity extends TSActivity<Object, AccelerationListFragment> {
    @Override
    protected Fragment getFragment() {
        return AccelerationListFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
