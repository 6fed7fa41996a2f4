package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A row of a settings-like list: its label, tapped as a whole.
 */
public class CombinationButton extends AppCompatTextView {
    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
