/*
 * Starts the post editor with its two extras and hands those extras unchanged to the fragment as
 * its arguments. The fragment reads both back with getSerializable under the same keys, and either
 * may be null.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;

/**
 * Hosts the post editor: the kind of post in the extra SEND_DYNAMIC_DATA, and the post it forwards,
 * if any, in FORWARD_LETTER.
 */
public class SendDynamicActivity extends TSActivity<SendDynamicPresenter, SendDynamicFragment> {
    public static final String SEND_DYNAMIC_DATA = "send_dynamic_data";
    public static final String FORWARD_LETTER = "forward_letter";

    public static void startSendDynamicActivity(Activity activity, SendDynamicDataBean sendDynamicDataBean, Letter letter) {
        activity.startActivity(new Intent(activity, SendDynamicActivity.class)
                .putExtra(SEND_DYNAMIC_DATA, sendDynamicDataBean).putExtra(FORWARD_LETTER, letter));
    }

    @Override
    protected Fragment getFragment() {
        // Passes the whole extras bundle, so any other extra a caller adds also reaches the
        // fragment.
        return SendDynamicFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
