package com.evratix.baseproject.widget.vin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evratix.baseproject.R;

/**
 * The first-run guide over the whole screen: what the home screen offers, closed by its button.
 */
public class GuiderPopupWindow extends PopupWindow {
    private final Activity mActivity;

    public GuiderPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_guider, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        getContentView().findViewById(R.id.tv_guider_know).setOnClickListener(v -> dismiss());
    }

    /** Shows the guide once the screen is laid out. */
    public void show() {
        final View root = mActivity.getWindow().getDecorView();
        root.post(() -> {
            if (!mActivity.isFinishing()) {
                showAtLocation(root, Gravity.CENTER, 0, 0);
            }
        });
    }
}
