package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.renvenix.diagnose.activity.shop.OrderDetailFragment;

/**
 * An order's detail: hosts the detail screen of the order the list put in OrderDetailFragment.orderInfo.
 */
public class MyOrderDetailMiniActivity extends TSActivity<Object, OrderDetailFragment> {
    @Override
    protected Fragment getFragment() {
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void componentInject() {
    }
}
