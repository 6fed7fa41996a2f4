/*
 * Adapts the banner widget's ImageLoader so that each banner item is an AdBean.Advertising. For
 * each item it creates a plain ImageView and loads the ad's first image with Glide, using a
 * placeholder and an error drawable. It then attaches a click handler that records a
 * "key_store_advert" statistics event and opens the ad URL in CustomWEBActivity. The string-path
 * overload is left empty, so plain path items show nothing.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvenix.data.beans.AdBean;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.utils.PlaceholderDrawable;
import com.us.thinkcar.R;
import com.youth.banner.loader.ImageLoader;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

/**
 * banner广告栏Loader
 */

public class ShopMainBannerLoader extends ImageLoader {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
    }

    @Override
    public void displayImage(final Context context, Object object, final ImageView imageView) {
        // Any other item type throws ClassCastException here.
        final AdBean.Advertising ad = (AdBean.Advertising)object;
        // When there is no ad, image list entry or first URL, nothing is loaded and no click
        // listener is attached.
        if (ad != null && ad.getImg().size() > 0 && !TextUtils.isEmpty(ad.getImg().get(0))) {
            Glide.with(imageView.getContext())
                    .load(ad.getImg().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)    //设置缓存
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(new PlaceholderDrawable(imageView.getResources(), R.mipmap.adv_img_default))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)         // 设置缓存
                    .error(R.drawable.shape_default_image)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = ad.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        MessageBean message = new MessageBean();
                        message.setName(url);
                        message.setStatus("");
                        message.setErrorMsg("");
                        message.setVin("");
                        // Only the URL is reported, and the other message fields are set to empty
                        // strings. The event is logged before the page opens.
                        StatisticsUtils.click("key_store_advert", message);

                        if (!TextUtils.isEmpty(url)) {
                            // The stored serial is read when the banner is clicked, not when the
                            // image is bound, so it reflects any serial change made since.
                            CustomWEBActivity.start(imageView.getContext(), url, PreferenceHelper.getInstance(context).getString("serialNo"));
                        }
                    }

                }
            });
        }
    }
}
