/*
 * Hosts the notification list: getFragment returns the fragment from newListFragment(), which
 * subclasses can override.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class NotificationActivity extends TSActivity {

    /**
     * Left empty because NotificationListFragment builds its own component in onCreate.
     */
    @Override
    protected void componentInject() {

    }

    @Override
    protected Fragment getFragment() {
        return newListFragment();
    }

    protected NotificationListFragment newListFragment() {
        return NotificationListFragment.newInstance();
    }
}
