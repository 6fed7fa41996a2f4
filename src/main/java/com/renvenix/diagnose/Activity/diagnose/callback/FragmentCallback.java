package com.renvenix.diagnose.Activity.diagnose.callback;

/**
 * What a diagnosis screen's host offers its fragment: it hands the device's auto-search events and
 * the key presses to the listeners set here (null removes them).
 */
public interface FragmentCallback {
    void setOnAutoSearchListener(OnAutoSearchListener listener);

    void setOnKeyEventListener(OnKeyEventListener listener);
}
