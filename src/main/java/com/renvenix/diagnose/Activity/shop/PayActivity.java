package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Checkout: hosts the pay screen with the products ("listdata") and "is_renew" of the intent.
 */
public class PayActivity extends TSActivity<Object, PayFragment> {
    @Override
    protected Fragment getFragment() {
        return PayFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
