package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The store's lists by "flag": 1 the device's vehicle software with downloads, 2 maintenance
 * software, 3 the software picker, 4 a device of the shop (extra "data", its DeviceInfo),
 * 5 maintenance software with downloads, 6 choosing free software (with "max"), 8 HML software
 * with downloads.
 */
public class ShopSoftListActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        switch (getIntent().getIntExtra("flag", 0)) {
            case 1:
                return DownloadSoftFragment.newInstance(bundle);
            case 2:
                return ResetSoftFragment.newInstance(bundle);
            case 3:
                return DriverListSoftFragment.newInstance(bundle);
            case 4:
                return ShopDeviceDetailFragment.newInstance(bundle);
            case 5:
                return ResetMainSoftFragment.newInstance(bundle);
            case 6:
                return ShopListSelectSoftFragment.newInstance(bundle);
            case 8:
                return HMLMainSoftFragment.newInstance(bundle);
            default:
                throw new IllegalArgumentException("no software list for flag " + getIntent().getIntExtra("flag", 0));
        }
    }

    @Override
    protected void componentInject() {
    }
}
