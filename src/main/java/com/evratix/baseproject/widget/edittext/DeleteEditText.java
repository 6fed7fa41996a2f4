/*
 * An AppCompatEditText that adds nothing; its constructor passes the layout's attributes to the
 * standard edit field unchanged.
 */
package com.evratix.baseproject.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A text field of a form.
 */
public class DeleteEditText extends AppCompatEditText {
    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
