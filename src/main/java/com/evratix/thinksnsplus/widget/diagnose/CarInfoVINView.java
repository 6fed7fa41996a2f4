package com.evratix.thinksnsplus.widget.diagnose;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One line of a vehicle's details on the VIN page: its label (the view's hint) and the value.
 */
public class CarInfoVINView extends AppCompatTextView {
    public CarInfoVINView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows "label: value". */
    public void setValue(String value) {
        setText(getHint() + ": " + (value == null ? "" : value));
    }
}
