package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A text field for what a user writes about something (a post's title or text).
 */
public class UserInfoInroduceInputView extends AppCompatEditText {
    public UserInfoInroduceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
