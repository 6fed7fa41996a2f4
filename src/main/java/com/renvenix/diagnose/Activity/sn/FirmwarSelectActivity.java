/*
 * Hosts FirmwareFixFragment in its non-Bluetooth form and has nothing to inject.
 */
package com.renvenix.diagnose.activity.sn;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Firmware repair of the current device.
 */
public class FirmwarSelectActivity extends TSActivity<Object, FirmwareFixFragment> {
    @Override
    protected Fragment getFragment() {
        return FirmwareFixFragment.newInstance(false);
    }

    @Override
    protected void componentInject() {
    }
}
