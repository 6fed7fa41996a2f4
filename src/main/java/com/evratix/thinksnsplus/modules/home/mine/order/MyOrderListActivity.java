/*
 * Activity that shows the order list fragment, built from the launching intent's extras;
 * componentInject is empty, so nothing is injected here.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * My orders: hosts the order list.
 */
public class MyOrderListActivity extends TSActivity<Object, MyOrderListMiniFragment> {
    @Override
    protected Fragment getFragment() {
        return MyOrderListMiniFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
