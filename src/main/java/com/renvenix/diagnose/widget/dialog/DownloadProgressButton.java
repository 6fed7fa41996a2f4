package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A download button: it shows an action ("Download", "Continue", "Retry") or, while a download
 * runs, its progress in percent. It carries the item it stands for, so that late download events
 * can tell whether the row still shows that item.
 */
public class DownloadProgressButton extends AppCompatTextView {
    /** States: 0 an action to tap, 1 downloading, 2 paused, 4 a renewal. */
    private int state;
    private float progress;
    private Object associatedObject;
    private int borderWidth;
    private boolean showBorder = true;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** Shows the text followed by the progress in whole percent, e.g. "42%". */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setText(text + (int) progress + "%");
    }

    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
