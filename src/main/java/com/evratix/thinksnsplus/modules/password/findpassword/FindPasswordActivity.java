package com.evratix.thinksnsplus.modules.password.findpassword;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Find password: hosts the screen that resets it with a code.
 */
public class FindPasswordActivity extends TSActivity<Object, FindPasswordFragment> {
    @Override
    protected Fragment getFragment() {
        return FindPasswordFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
