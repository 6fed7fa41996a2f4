/*
 * An AppCompatSpinner whose choices are set from a list of strings through attachDataSource.
 */
package com.evratix.baseproject.widget.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A drop-down list of text choices.
 */
public class NiceSpinner extends AppCompatSpinner {
    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call installs a new adapter, which replaces the earlier choices; the platform's simple
     * layouts draw the closed row and the drop-down rows.
     */
    public void attachDataSource(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
