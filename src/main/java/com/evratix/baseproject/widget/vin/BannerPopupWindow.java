package com.evratix.baseproject.widget.vin;

import android.widget.PopupWindow;

/**
 * A popup showing a banner over the screen.
 */
public class BannerPopupWindow extends PopupWindow {
}
