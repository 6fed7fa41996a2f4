/*
 * Opens a new UserInfoFragment as its screen. componentInject is empty, so nothing is injected
 * into this activity here.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The signed-in user's information: hosts UserInfoFragment.
 */
public class UserInfoActivity extends TSActivity<Object, UserInfoFragment> {
    @Override
    protected Fragment getFragment() {
        return new UserInfoFragment();
    }

    @Override
    protected void componentInject() {
    }
}
