package com.renvenix.diagnose.activity.remote.start;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the remote diagnosis start page. The page injects itself.
 */
public class RemoteStartActivity extends TSActivity<RemoteDiagnoseContract.PurchasePresenter, RemoteStartFragment> {
    @Override
    protected Fragment getFragment() {
        return RemoteStartFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
