package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A question with a confirm and a cancel button; each button closes the dialog, then runs its
 * listener (if any) with the button.
 */
public class ConfirmDialog extends AlertDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    /** A dialog that asks the message. */
    public ConfirmDialog(Context context, int messageId) {
        super(context);
        setMessage(context.getString(messageId));
    }

    /** A dialog with the message, under the title when showTitle. */
    public ConfirmDialog(Context context, String title, String message, boolean showTitle) {
        super(context);
        if (showTitle) {
            setTitle(title);
        }
        setMessage(message);
    }

    /** 1: one button, 2: two. The dialog shows the buttons that are set, so nothing more is needed. */
    public void setButtonStyle(int style) {
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setPositiveButton(int textId, boolean dismiss, View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, textId, listener);
    }

    public void setNegativeButton(int textId, boolean dismiss, View.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, textId, listener);
    }

    private void setButton(int which, int textId, View.OnClickListener listener) {
        setButton(which, getContext().getString(textId), (dialog, button) -> {
            if (listener != null) {
                listener.onClick(getButton(button));
            }
        });
    }
}
