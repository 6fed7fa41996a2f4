/*
 * Shows the pre-payment offer as a system AlertDialog and passes the tapped button to a single
 * listener. The positive (see offer) button reports 0 and the negative (buy) button reports 1.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.app.AlertDialog;

import com.us.thinkcar.R;

/**
 * The offer shown before paying: position 0 opens the offer, 1 goes on to pay.
 */
public class PayPromotionPopupWindow {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private OnItemClickListener listener;

    public PayPromotionPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Call setOnClickListener before any button can be tapped, because both button handlers call
     * listener directly. Each call to show() builds a new dialog.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.pay_promotion)
                .setPositiveButton(R.string.pay_promotion_see, (dialog, which) -> listener.onItemClick(0))
                .setNegativeButton(R.string.pay_buy, (dialog, which) -> listener.onItemClick(1))
                .show();
    }
}
