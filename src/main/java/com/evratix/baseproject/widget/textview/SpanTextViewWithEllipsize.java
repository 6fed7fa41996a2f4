package com.evratix.baseproject.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A styled text cut short with an ellipsis after its lines (android:maxLines); tapping it is
 * how the whole text is opened.
 */
public class SpanTextViewWithEllipsize extends AppCompatTextView {
    public SpanTextViewWithEllipsize(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
