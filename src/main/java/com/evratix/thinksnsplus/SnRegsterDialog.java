package com.evratix.thinksnsplus;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.us.thinkcar.R;

/**
 * Tells the user that a device is needed (type 1: register one, or try the demo), that a device
 * was just activated (type 2: done, or the installation guide) or offers the free software a
 * device may choose (type 3, message from the caller); the button pressed is reported as an
 * action: 1 register (or done), 2 choose, 3 installation guide, 4 demo.
 */
public class SnRegsterDialog extends AlertDialog {
    public interface OnSnRegisterListener {
        void onSnRegister(int action);
    }

    public SnRegsterDialog(Activity activity, int type, OnSnRegisterListener listener) {
        super(activity);
        if (type == 3) {
            setButton(BUTTON_POSITIVE, activity.getString(R.string.sn_dialog_choose), (d, w) -> listener.onSnRegister(2));
        } else if (type == 2) {
            setMessage(activity.getString(R.string.sn_register_success_tips));
            setButton(BUTTON_POSITIVE, activity.getString(R.string.sure), (d, w) -> listener.onSnRegister(1));
            setButton(BUTTON_NEUTRAL, activity.getString(R.string.sn_register_install_guide), (d, w) -> listener.onSnRegister(3));
        } else {
            setMessage(activity.getString(R.string.sn_dialog_no_device));
            setButton(BUTTON_POSITIVE, activity.getString(R.string.sn_dialog_register), (d, w) -> listener.onSnRegister(1));
            if (type == 1) {
                setButton(BUTTON_NEUTRAL, activity.getString(R.string.sn_dialog_demo), (d, w) -> listener.onSnRegister(4));
            }
        }
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.sn_dialog_cancel), (d, w) -> {
        });
    }

    /** The text, in place of the default one. */
    public void setTips(String tips) {
        setMessage(tips);
    }

    public void setTipsIcon(int iconId) {
        setIcon(iconId);
    }

    /** Shows or hides the second choice (the demo). */
    public void setSecondButtonVisible(boolean visible) {
        if (!visible) {
            setButton(BUTTON_NEUTRAL, null, (OnClickListener) null);
        }
    }
}
