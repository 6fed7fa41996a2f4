package com.renvenix.diagnose.Activity.diagnose.callback;

import android.view.KeyEvent;

/**
 * Key presses handed on by the host; true when the key was used.
 */
public interface OnKeyEventListener {
    boolean onKeyEvent(KeyEvent event);
}
