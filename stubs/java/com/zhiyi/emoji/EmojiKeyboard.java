// Stand-in for the zhiyi emoji keyboard, which no registry here serves: the post editor only
// binds the panel, which stays hidden.
package com.zhiyi.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmojiKeyboard extends LinearLayout {
    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
