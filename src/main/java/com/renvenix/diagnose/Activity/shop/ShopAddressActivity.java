package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The address screens, by the intent's "flag": 1 the address book, 2 adding or editing an address,
 * 3 picking a country, state or city. The intent's extras are the screen's arguments.
 */
public class ShopAddressActivity extends TSActivity<Object, Fragment> {
    @Override
    protected Fragment getFragment() {
        switch (getIntent().getIntExtra("flag", 1)) {
            case 2:
                return AddShopAddressFragment.newInstance(getIntent().getExtras());
            case 3:
                return SelectAddressFragment.newInstance(getIntent().getExtras());
            default:
                return ShopAddressFragment.newInstance(getIntent().getExtras());
        }
    }

    @Override
    protected void componentInject() {
    }
}
