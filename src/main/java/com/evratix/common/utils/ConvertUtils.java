/*
 * Converts dp to pixels, rounding to the nearest pixel: 3dp at density 1.5 is 4.5, and adding 0.5
 * gives 5.
 */
package com.evratix.common.utils;

import android.content.Context;

/**
 * Unit conversions.
 */
public class ConvertUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
