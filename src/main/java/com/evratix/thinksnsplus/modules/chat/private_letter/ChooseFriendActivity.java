package com.evratix.thinksnsplus.modules.chat.private_letter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.data.beans.Letter;

/**
 * Hosts the choice of a friend to send a letter to; the letter is the extra BUNDLE_LETTER.
 */
public class ChooseFriendActivity extends TSActivity<Object, ChooseFriendFragment> {
    public static final String BUNDLE_LETTER = "letter";

    public static void startChooseFriendActivity(Activity activity, Letter letter) {
        activity.startActivity(new Intent(activity, ChooseFriendActivity.class).putExtra(BUNDLE_LETTER, letter));
    }

    @Override
    protected Fragment getFragment() {
        return ChooseFriendFragment.newInstance((Letter) getIntent().getSerializableExtra(BUNDLE_LETTER));
    }

    @Override
    protected void componentInject() {
    }
}
