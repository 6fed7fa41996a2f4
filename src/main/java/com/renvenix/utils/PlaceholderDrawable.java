package com.renvenix.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * The image shown while a picture loads: a resource bitmap.
 */
public class PlaceholderDrawable extends BitmapDrawable {
    public PlaceholderDrawable(Resources resources, int resId) {
        super(resources, BitmapFactory.decodeResource(resources, resId));
    }
}
