/*
 * Shows each DeviceInfo as a list row with its name, description, a price formatted by
 * SpannableStringUtil, and an icon loaded through Glide. The icon's target width is worked out
 * from a width and height read from the icon URL's query, so the image keeps that aspect ratio at
 * a fixed pixel height. Tapping the row or the price opens either ShopSoftListActivity with the
 * device, when AppConfig.inAppPurchase is set, or a web page at the device's buy URL, with a fixed
 * shop address as the fallback.
 */
package com.renvenix.diagnose.activity.shop.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.us.thinkcar.R;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideStokeTransform;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import java.util.ArrayList;

public class DeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceInfo deviceInfo) {
        // BaseQuickAdapter calls convert for each bound row, and all binding goes through
        // bindDevice, which is protected so a subclass can replace it.
        bindDevice(baseViewHolder, deviceInfo);
    }

    public DeviceAdapter() {
        // Starts with an empty list, so no rows show until items are added through the
        // BaseQuickAdapter data methods.
        super(R.layout.soft_device_list_item, new ArrayList<DeviceInfo>());
    }

    protected void bindDevice(BaseViewHolder holder, DeviceInfo deviceInfo) {
        // For a null item, no text, price or icon is bound, but the click listeners below are
        // still set and then use the fallback shop address.
        if (deviceInfo != null) {
            holder.setText(R.id.shop_name, deviceInfo.getSoft_name());
            holder.setText(R.id.shop_detail, deviceInfo.getDesc());
            SpannableStringUtil.setUpMoneyText(holder.getView(R.id.pice), deviceInfo.getPay_price());
            // The dp_120 dimension in pixels is the fixed icon height, and also the width when no
            // size is read from the URL.
            int iconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_120);
            // Stays 0 when the URL has no usable size, and override() then receives iconHeight for
            // the width.
            int maxW = 0;
            String s = deviceInfo.getIcon_url();
            // the icon url carries the image width and height as its first two query parameters
            String[] strings = s == null ? new String[0] : s.split("\\?");
            if (strings != null && strings.length > 1) {
                // The query must start with two name=value pairs whose values are integers. Their
                // names are never checked. Fewer pairs or a non-numeric value leaves maxW at 0.
                try {
                    // For example, a query of w=300&h=200 gives ss = "300" and height 200.
                    String ss = strings[1].split("&")[0].split("=")[1];
                    int width = Integer.parseInt(ss);
                    int height = Integer.parseInt(strings[1].split("&")[1].split("=")[1]);

                    if (width != 0 && height != 0) {
                        // Multiplying before dividing keeps precision under integer division. For
                        // example, 300x200 with iconHeight 360 gives 540.
                        int allW = (width * iconHeight) / height;
                        maxW = allW;
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // maxW stays 0.
                }
            }
            // The request is resized to maxW by iconHeight, or to an iconHeight square when maxW
            // is 0. It is then centre-cropped and passed through GlideStokeTransform with width 1
            // and Color.LTGRAY, and the placeholder drawable is also shown on load errors.
            Glide.with(mContext)
                    .load(deviceInfo.getIcon_url())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .transform(new GlideStokeTransform(mContext, 1, Color.LTGRAY))
                    .override(maxW > 0 ? maxW : iconHeight, iconHeight)
                    .centerCrop()
                    .placeholder(R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shape_default_image)
                    .into(new GlideDrawableImageViewTarget((ImageView) holder.getView(R.id.icon_bg), 0));
        }

        // One listener serves both the whole row and the price view, so both taps behave the same.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept when the item is null or its buy URL is empty.
                String url = "https://shop.example/";
                if (deviceInfo != null)
                    if (!TextUtils.isEmpty(deviceInfo.getBuy_url())) {
                        url = deviceInfo.getBuy_url();
                    }

                // With in-app purchase on, the buy URL is ignored and the item itself goes to
                // ShopSoftListActivity with flag 4.
                if (AppConfig.inAppPurchase) {
                    mContext.startActivity(new Intent(mContext, ShopSoftListActivity.class)
                            .putExtra("flag", 4).putExtra("data", deviceInfo));
                } else {
                    CustomWEBActivity.start(mContext, new String[]{url, ""});
                }
            }
        };
        holder.getConvertView().setOnClickListener(listener);
        holder.getView(R.id.pice).setOnClickListener(listener);
    }
}
