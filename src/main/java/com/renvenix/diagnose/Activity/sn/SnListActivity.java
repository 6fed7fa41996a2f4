/*
 * Picks its single fragment from the starting intent and passes the intent's extras on unchanged.
 * Nothing is injected here.
 */
package com.renvenix.diagnose.activity.sn;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * My devices; with the extra flag "1", device activation instead.
 */
public class SnListActivity extends TSActivity<Object, Fragment> {
    @Override
    protected Fragment getFragment() {
        // Comparing through the literal means a missing flag extra simply falls through to the
        // device list.
        if ("1".equals(getIntent().getStringExtra("flag"))) {
            return SnRegisterFragment.newInstance(getIntent().getExtras());
        }
        return SnListFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
