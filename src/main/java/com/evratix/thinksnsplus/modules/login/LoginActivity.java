package com.evratix.thinksnsplus.modules.login;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Sign in; the screens that need a signed-in user open it.
 */
public class LoginActivity extends TSActivity<Object, LoginFragment> {
    @Override
    protected Fragment getFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
