/*
 * Passes the starting intent's extras, which can be null, to SnTpmsRegisterFragment.newInstance.
 */
package com.renvenix.diagnose.activity.sn;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * TPMS gun activation: hosts SnTpmsRegisterFragment.
 */
public class SnTpmsRegisterActivity extends TSActivity<Object, SnTpmsRegisterFragment> {
    @Override
    protected Fragment getFragment() {
        return SnTpmsRegisterFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
