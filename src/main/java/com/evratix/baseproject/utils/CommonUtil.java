/*
 * Colours every case-insensitive match of a keyword inside a text, for marking a search term in a
 * list row.
 */
package com.evratix.baseproject.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class CommonUtil {
    /**
     * The text with every occurrence of key (ignoring case) in the colour colorRes.
     */
    public static SpannableString getSpannable(Context context, String text, String key, int colorRes) {
        // Null text becomes an empty spannable, so callers always get a non-null result.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return spannable;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(context, colorRes);
        // The search resumes after each match, so matches don't overlap: "aa" in "aaa" colours
        // only 0–2. Each match needs its own span, because setting one span object again only
        // moves it.
        for (int start = lowerText.indexOf(lowerKey); start >= 0; start = lowerText.indexOf(lowerKey, start + lowerKey.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
