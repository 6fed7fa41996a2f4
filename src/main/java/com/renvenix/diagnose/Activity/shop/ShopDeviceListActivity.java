/*
 * Activity that shows a DeviceListFragment, handing the starting intent's extras to
 * DeviceListFragment.newInstance.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The shop's devices.
 */
public class ShopDeviceListActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        return DeviceListFragment.newInstance(getIntent().getExtras());
    }

    /**
     * Empty: this activity injects nothing itself.
     */
    @Override
    protected void componentInject() {
    }
}
