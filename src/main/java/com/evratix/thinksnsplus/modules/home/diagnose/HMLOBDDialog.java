/*
 * Shows a bottom-anchored dialog with two choices and a cancel entry, and reports the chosen
 * option to a Callback as an integer code. The constructor sets the layout and click listeners,
 * then sizes the window and makes its decor background transparent. onCreate resizes the window
 * and applies the transparency again. Every click on the three views ends in dismiss, whether or
 * not a callback was given.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.us.thinkcar.R;

public class HMLOBDDialog extends Dialog implements View.OnClickListener {
    private Callback callback;

    /**
     * Receives 1 for the ll_diag_obd choice and 2 for ll_hml_obd; nothing is sent for cancel.
     */
    public interface Callback {
        void callback(int type);
    }

    /**
     * initViews runs before callback is assigned; that ordering does not matter because onClick
     * only runs on user clicks.
     */
    public HMLOBDDialog(Context context, Callback callback) {
        super(context, R.style.daig);
        initViews();
        Window window = getWindow();
        this.callback = callback;
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Sizes the window to the full screen at the bottom. onCreate later
            // resets the size to full width and content height, and that later value wins.
            layoutParams.width = dm.widthPixels;
            layoutParams.height = dm.heightPixels;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            // Alpha 0 makes the window's own background fully transparent, so only the layout's
            // content is drawn.
            window.getDecorView().getBackground().setAlpha(0);
        }
    }

    private void initViews() {
        setContentView(R.layout.hml_obd_diag_layout);
        findViewById(R.id.ll_diag_obd).setOnClickListener(this);
        findViewById(R.id.ll_hml_obd).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * tv_cancel matches no case and skips the callback. A null callback also sends nothing, and in
     * every case the dialog is dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_diag_obd:
                if (this.callback != null) {
                    this.callback.callback(1);
                    break;
                }
                break;
            case R.id.ll_hml_obd:
                if (this.callback != null) {
                    this.callback.callback(2);
                    break;
                }
                break;
        }
        dismiss();
    }
}
