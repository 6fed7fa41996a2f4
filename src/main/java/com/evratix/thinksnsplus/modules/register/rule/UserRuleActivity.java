/*
 * Hosts the user terms screen in a fragment; it has no presenter, so there is nothing to inject.
 */
package com.evratix.thinksnsplus.modules.register.rule;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The user terms.
 */
public class UserRuleActivity extends TSActivity<Object, UserRuleFragment> {
    @Override
    protected Fragment getFragment() {
        return UserRuleFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
