package com.evratix.thinksnsplus.modules.wallet.sticktop;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the paid promotion of a post to the top of its list.
 */
public class StickTopActivity extends TSActivity<Object, StickTopFragment> {

    @Override
    protected Fragment getFragment() {
        return StickTopFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
