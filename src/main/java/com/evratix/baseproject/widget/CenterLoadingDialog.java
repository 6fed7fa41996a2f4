package com.evratix.baseproject.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog in the middle of a screen, with what is loading.
 */
public class CenterLoadingDialog extends ProgressDialog {
    public CenterLoadingDialog(Context context) {
        super(context);
    }

    /** Shows the dialog with the message; cancelable says whether back closes it. */
    public void showStateIng(String message, boolean cancelable) {
        setMessage(message);
        setCancelable(cancelable);
        show();
    }
}
