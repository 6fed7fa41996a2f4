package com.evratix.thinksnsplus.utils;

import com.bumptech.glide.Glide;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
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

    /** The user's avatar, or the default picture when the user has none. */
    public static void loadCircleUserHeadPic(UserInfoBean user, UserAvatarView view) {
        String url = user == null || user.getAvatar() == null ? null : user.getAvatar().getUrl();
        if (url == null || url.isEmpty()) {
            view.getIvAvatar().setImageResource(R.drawable.shape_default_image);
        } else {
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.shape_default_image).into(view.getIvAvatar());
        }
    }
}
