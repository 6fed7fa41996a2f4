package com.renvenix.diagnose.Activity.diagnose.callback;

/**
 * The running diagnosis as the host sees it: how long it has run, and a request to redraw.
 */
public interface OnDiagnoseStateListener {
    long getDuration();

    void onRefresh();
}
