package com.evratix.thinksnsplus.modules.dynamic.detail.dig_list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the list of who liked a post; the post's id is the extra DigListFragment.DIG_LIST_DATA.
 */
public class DigListActivity extends TSActivity<Object, DigListFragment> {

    public static void startDigListActivity(Context context, long feedId) {
        context.startActivity(new Intent(context, DigListActivity.class).putExtra(DigListFragment.DIG_LIST_DATA, feedId));
    }

    @Override
    protected Fragment getFragment() {
        return DigListFragment.newInstance(getIntent().getLongExtra(DigListFragment.DIG_LIST_DATA, 0));
    }

    @Override
    protected void componentInject() {
    }
}
