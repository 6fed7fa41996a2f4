/*
 * Builds a bottom-anchored action sheet as a Dialog from a Builder that collects the texts,
 * colours, a dimming level and one listener per row. The private constructor reads the Builder
 * once: it sets up the window, fills each row through setItem (which hides a row whose text is
 * empty) and applies the two optional colours. Taps are forwarded through lambdas that read the
 * Builder's listener fields at the moment of the tap, not when the dialog is built. with() must be
 * called before build(), because the Dialog is created on that activity.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evratix.baseproject.R;

/**
 * A sheet of actions at the bottom of the screen: up to three items and a bottom item (usually
 * cancel), each reporting its tap to its listener. Items without text stay hidden.
 */
public class ActionPopupWindow extends Dialog {

    private ActionPopupWindow(Builder builder) {
        super(builder.activity);
        // The no-title feature must be requested before setContentView, since Android refuses
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_action);
        setCanceledOnTouchOutside(builder.isOutsideTouch);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, wrap-content height and a transparent window background let the layout's own
        // background shape the sheet along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dim amount is the complement of backgroundAlpha: the default 1 gives no dimming, and
        // 0.3 dims the screen behind by 0.7.
        window.setDimAmount(1 - builder.backgroundAlpha);
        // Each lambda reads its listener from the Builder at tap time, so a listener set on the
        // Builder after build() is still used. A null listener makes the tap do nothing.
        setItem(R.id.tv_pop_item1, builder.item1Str, () -> {
            if (builder.item1ClickListener != null) {
                builder.item1ClickListener.onItemClicked();
            }
        });
        setItem(R.id.tv_pop_item2, builder.item2Str, () -> {
            if (builder.item2ClickListener != null) {
                builder.item2ClickListener.onItemClicked();
            }
        });
        setItem(R.id.tv_pop_item3, builder.item3Str, () -> {
            if (builder.item3ClickListener != null) {
                builder.item3ClickListener.onItemClicked();
            }
        });
        setItem(R.id.tv_pop_bottom, builder.bottomStr, () -> {
            if (builder.bottomClickListener != null) {
                builder.bottomClickListener.onItemClicked();
            }
        });
        // A value of 0 counts as unset and keeps the layout's colour, so a fully transparent
        // colour cannot be chosen.
        if (builder.bottomColor != 0) {
            ((TextView) findViewById(R.id.tv_pop_bottom)).setTextColor(builder.bottomColor);
        }
        if (builder.item2Color != 0) {
            ((TextView) findViewById(R.id.tv_pop_item2)).setTextColor(builder.item2Color);
        }
    }

    /**
     * An empty or null text hides the row and attaches no click listener. Otherwise the row shows
     * the text and runs onClick when tapped.
     */
    private void setItem(int id, String text, Runnable onClick) {
        TextView item = findViewById(id);
        if (TextUtils.isEmpty(text)) {
            item.setVisibility(android.view.View.GONE);
        } else {
            item.setText(text);
            item.setOnClickListener(v -> onClick.run());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every field starts unset: rows are hidden, colours come from the layout, outside taps don't
     * cancel and there is no dimming.
     */
    public static class Builder {
        private Activity activity;
        private String item1Str;
        private String item2Str;
        private String item3Str;
        private String bottomStr;
        private int item2Color;
        private int bottomColor;
        private boolean isOutsideTouch;
        private float backgroundAlpha = 1f;
        private ActionPopupWindowItem1ClickListener item1ClickListener;
        private ActionPopupWindowItem2ClickListener item2ClickListener;
        private ActionPopupWindowItem3ClickListener item3ClickListener;
        private ActionPopupWindowBottomClickListener bottomClickListener;

        public Builder item1Str(String item1Str) {
            this.item1Str = item1Str;
            return this;
        }

        public Builder item2Str(String item2Str) {
            this.item2Str = item2Str;
            return this;
        }

        public Builder item3Str(String item3Str) {
            this.item3Str = item3Str;
            return this;
        }

        public Builder bottomColor(int bottomColor) {
            this.bottomColor = bottomColor;
            return this;
        }

        public Builder bottomStr(String bottomStr) {
            this.bottomStr = bottomStr;
            return this;
        }

        public Builder item2Color(int item2Color) {
            this.item2Color = item2Color;
            return this;
        }

        /**
         * Passed to setCanceledOnTouchOutside; true lets a tap outside the sheet close it.
         */
        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        /** The sheet takes the focus; a dialog always does. */
        public Builder isFocus(boolean isFocus) {
            return this;
        }

        /** How much of the screen behind shows through, 1 for all of it. */
        public Builder backgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * The activity the dialog is created on; it must be set before build().
         */
        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder item1ClickListener(ActionPopupWindowItem1ClickListener listener) {
            this.item1ClickListener = listener;
            return this;
        }

        public Builder item2ClickListener(ActionPopupWindowItem2ClickListener listener) {
            this.item2ClickListener = listener;
            return this;
        }

        public Builder item3ClickListener(ActionPopupWindowItem3ClickListener listener) {
            this.item3ClickListener = listener;
            return this;
        }

        public Builder bottomClickListener(ActionPopupWindowBottomClickListener listener) {
            this.bottomClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog, which stays hidden until the caller calls show().
         */
        public ActionPopupWindow build() {
            return new ActionPopupWindow(this);
        }
    }

    /**
     * There is one interface per row, each with the same single method, so each listener setter
     * takes its own type and a lambda fits any of them.
     */
    public interface ActionPopupWindowItem1ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem2ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem3ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowBottomClickListener {
        void onItemClicked();
    }
}
