/*
 * Image loader for the banner widget. Each page's path must be a String address, which Glide loads
 * into the page's view.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.us.thinkcar.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner page's image from its address.
 */
public class BannerImageLoaderUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // ALL keeps both the downloaded and the transformed image on disk. centerCrop fills the
        // view, and the same default shape shows while loading and on failure.
        Glide.with(context)
                .load((String) path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.shape_default_image)
                .error(R.drawable.shape_default_image)
                .into(imageView);
    }
}
