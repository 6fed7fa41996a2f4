package com.evratix.thinksnsplus;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService;
import com.us.thinkcar.R;

/**
 * The dialog that tells a user without a diagnosis device that TPMS needs one: buy one (0) or try
 * the demo (1).
 */
public class BuyDiagDialogService implements IBuyDiagDialogService {
    @Override
    public void show(Activity activity, OnSelectListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.buy_diag_device_tips)
                .setPositiveButton(R.string.buy_diag_device_buy, (dialog, which) -> listener.onSelect(0))
                .setNeutralButton(R.string.buy_diag_device_demo, (dialog, which) -> listener.onSelect(1))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
