package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The store's lists by "flag": 1 the device's vehicle software with downloads.
 */
public class ShopSoftListActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        switch (getIntent().getIntExtra("flag", 0)) {
            case 1:
                return DownloadSoftFragment.newInstance(bundle);
            default:
                throw new IllegalArgumentException("no software list for flag " + getIntent().getIntExtra("flag", 0));
        }
    }

    @Override
    protected void componentInject() {
    }
}
