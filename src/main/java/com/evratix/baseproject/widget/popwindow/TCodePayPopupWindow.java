/*
 * Wraps a full-width Dialog at the bottom of the screen that holds a code field and two buttons.
 * show wires both buttons to the given callback, and the dialog stays open until dismiss is
 * called.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evratix.baseproject.R;

/**
 * Asks for a T-code: "pay" hands the entered code on (option 0), "get a T-code" asks for the page
 * that sells one (option 1).
 */
public class TCodePayPopupWindow {
    public interface TCodePayCallback {
        void onTCodePayCallback(int opt, String code);
    }

    private final Dialog dialog;

    public TCodePayPopupWindow(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popup_tcode_pay);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The listeners are set again on each show, so the latest callback replaces any earlier one.
     * Pay passes the trimmed field text; get passes a null code.
     */
    public void show(TCodePayCallback callback) {
        EditText code = dialog.findViewById(R.id.et_tcode);
        dialog.findViewById(R.id.tv_tcode_pay).setOnClickListener(v -> callback.onTCodePayCallback(0, code.getText().toString().trim()));
        dialog.findViewById(R.id.tv_tcode_get).setOnClickListener(v -> callback.onTCodePayCallback(1, null));
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
