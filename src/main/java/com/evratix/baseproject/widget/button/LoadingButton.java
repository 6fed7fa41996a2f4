/*
 * An AppCompatButton that adds nothing; its constructor passes the layout's attributes to the
 * standard button unchanged.
 */
package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The button that sends a form.
 */
public class LoadingButton extends AppCompatButton {
    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
