package com.renvenix.diagnose.activity.shop.comment;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The reviews of the product whose package id is the extra "comment_soft_package_id".
 */
public class ShopCommentListActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        return CommentListFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
