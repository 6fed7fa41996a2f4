/*
 * Hosts an HMLSoftFragment and passes the activity's intent extras to it as arguments.
 */
package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class HmlSoftListActivity extends TSActivity {


    @Override
    protected Fragment getFragment() {
        return HMLSoftFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * No dependencies are injected for this screen.
     */
    @Override
    protected void componentInject() {

    }
}
