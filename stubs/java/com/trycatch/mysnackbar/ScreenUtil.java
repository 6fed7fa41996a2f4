// Stand-in for TSnackbar's ScreenUtil (not served by any registry): the screen's size in pixels.
package com.trycatch.mysnackbar;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
