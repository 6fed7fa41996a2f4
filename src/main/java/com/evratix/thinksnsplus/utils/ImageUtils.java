package com.evratix.thinksnsplus.utils;

import com.evratix.thinksnsplus.base.AppApplication;
import com.us.thinkcar.R;

/**
 * Loads pictures into the app's views.
 */
public class ImageUtils {
    /** The address of a stored picture, scaled to the width and height, at the JPEG quality. */
    public static String imagePathConvertV2(long file, int width, int height, int quality) {
        return AppApplication.getContext().getString(R.string.base_url) + "api/v2/files/" + file
                + "?w=" + width + "&h=" + height + "&q=" + quality;
    }
}
