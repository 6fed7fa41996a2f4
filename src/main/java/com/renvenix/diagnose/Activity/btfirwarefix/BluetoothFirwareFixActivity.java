/*
 * Hosts FirmwareFixFragment, created with newInstance(true), inside TSActivity, and builds no
 * component of its own.
 */
package com.renvenix.diagnose.activity.btfirwarefix;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.renvenix.diagnose.activity.sn.FirmwareFixFragment;

/**
 * Firmware repair of the current device over Bluetooth.
 */
public class BluetoothFirwareFixActivity extends TSActivity<Object, FirmwareFixFragment> {
    @Override
    protected Fragment getFragment() {
        return FirmwareFixFragment.newInstance(true);
    }

    @Override
    protected void componentInject() {
    }
}
