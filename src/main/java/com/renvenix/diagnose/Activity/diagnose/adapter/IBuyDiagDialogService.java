package com.renvenix.diagnose.Activity.diagnose.adapter;

import android.app.Activity;

/**
 * Offers a user without a diagnosis device to buy one or to try the demo.
 */
public interface IBuyDiagDialogService {
    void show(Activity activity, OnSelectListener listener);

    interface OnSelectListener {
        /** 0: buy a device; 1: try the demo. */
        void onSelect(int index);
    }
}
