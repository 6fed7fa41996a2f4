/*
 * A dialog without a title bar that shows a fixed layout announcing a TPMS activation. The
 * constructor does all the setup.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.us.thinkcar.R;

/**
 * Tells that a TPMS gun was activated.
 */
public class RegisterSnTpmsSuccessPopupWindow extends Dialog {
    public RegisterSnTpmsSuccessPopupWindow(Activity activity) {
        super(activity);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_register_tpms_success);
    }
}
