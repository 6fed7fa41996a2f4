// Stand-in for the youth banner library 1.x (not served by any registry): a loader whose views are
// ImageViews. The banner calls the Object form for each item.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public void displayImage(Context context, String path, ImageView imageView) {
    }
}
