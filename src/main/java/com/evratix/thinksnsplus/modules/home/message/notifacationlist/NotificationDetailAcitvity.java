/*
 * Hosts a NotificationDetailFragment built from the notification in the intent, and injects
 * nothing.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Shows the notification passed in the extra NotificationDetailFragment.BEAN_KEY.
 */
public class NotificationDetailAcitvity extends TSActivity<Object, NotificationDetailFragment> {

    @Override
    protected void componentInject() {
    }

    @Override
    protected Fragment getFragment() {
        // If the extra is absent, getParcelableExtra returns null and the fragment receives null.
        return NotificationDetailFragment.newInstance(getIntent().getParcelableExtra(NotificationDetailFragment.BEAN_KEY));
    }
}
