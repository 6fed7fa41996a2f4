package com.renvenix.diagnose.activity.shop;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evratix.baseproject.base.TSActivity;

/**
 * The software screens by "flag": without one, or 1, the software's detail (extras "car", the
 * CarIcon, and "is_renew"), reached also by the route "/soft/detail"; 2 the cart; 3 writing a
 * review of the package "softPid".
 */
@Route(path = "/soft/detail")
public class SoftDetailActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        switch (getIntent().getIntExtra("flag", 1)) {
            case 2:
                return ShopCartFragment.newInstance(getIntent().getExtras());
            case 3:
                return SendCommentFragment.newInstance(getIntent().getExtras());
            default:
                return SoftDetailFragment2.newInstance(getIntent().getExtras());
        }
    }

    @Override
    protected void componentInject() {
    }
}
