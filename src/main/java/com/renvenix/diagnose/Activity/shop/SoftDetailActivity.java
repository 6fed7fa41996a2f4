package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The software screens by "flag": 2 the cart, 3 writing a review of the package "softPid".
 */
public class SoftDetailActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        switch (getIntent().getIntExtra("flag", 1)) {
            case 2:
                return ShopCartFragment.newInstance(getIntent().getExtras());
            case 3:
                return SendCommentFragment.newInstance(getIntent().getExtras());
            default:
                throw new IllegalArgumentException("no software screen for flag " + getIntent().getIntExtra("flag", 1));
        }
    }

    @Override
    protected void componentInject() {
    }
}
