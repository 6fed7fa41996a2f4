package com.evratix.thinksnsplus.modules.home.productsearch;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The product search; the extra "justSoft" limits it to the bought software.
 */
public class ProductSearchActivity extends TSActivity<ProductSearchPresenter, ProductSearchFragment> {
    @Override
    protected Fragment getFragment() {
        return ProductSearchFragment.newInstance(getIntent().getBooleanExtra(ProductSearchFragment.ARG_JUST_SOFT, false));
    }

    @Override
    protected void componentInject() {
    }
}
