// Stand-in for TSnackbar (not served by any registry): a message bar at the top of a view, shown
// for its duration, that tells its callback when it goes.
package com.trycatch.mysnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Told when the bar goes, with the reason. */
    public abstract static class Callback {
        public static final int DISMISS_EVENT_SWIPE = 0;
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        public void onDismissed(TSnackbar snackbar, int event) {
        }
    }

    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean shown;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(0xFFFFFFFF);
        bar.setPadding(32, 24, 32, 24);
        bar.setBackgroundColor(Prompt.DONE.color);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        View root = view.getRootView();
        ViewGroup parent = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) view;
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        bar.setBackgroundColor(prompt.color);
        return this;
    }

    public TSnackbar setTextColor(int color) {
        bar.setTextColor(color);
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The bar appears at once with no slide-in, and a bar already on screen is not dismissed, so
     * here only the TIMEOUT and MANUAL events ever reach the callback, unlike TSnackbar, whose
     * manager shows one bar at a time.
     */
    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(bar, params);
        shown = true;
        handler.postDelayed(() -> dismiss(Callback.DISMISS_EVENT_TIMEOUT), duration == LENGTH_LONG ? 2750 : 1500);
    }

    public void dismiss() {
        dismiss(Callback.DISMISS_EVENT_MANUAL);
    }

    public View getView() {
        return bar;
    }

    private void dismiss(int event) {
        if (!shown) {
            return;
        }
        shown = false;
        handler.removeCallbacksAndMessages(null);
        parent.removeView(bar);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }
}
