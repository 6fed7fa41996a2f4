/*
 * Wraps one centre-cropped ImageView that fills the frame; callers load the avatar into it through
 * getIvAvatar.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A user's avatar: the picture, filling the view.
 */
public class UserAvatarView extends FrameLayout {
    private final ImageView mIvAvatar;

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIvAvatar = new ImageView(context);
        mIvAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the inner view itself, so whatever the caller sets on it shows as the avatar.
     */
    public ImageView getIvAvatar() {
        return mIvAvatar;
    }
}
