package com.renvenix.diagnose.activity.remote.guide;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the remote diagnosis guide, with the extras as its arguments.
 */
public class RemoteGuideActivity extends TSActivity<Object, RemoteGuideFragment> {
    @Override
    protected Fragment getFragment() {
        return RemoteGuideFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
