/*
 * Binds each DeviceInfo into a soft_device_item card of the horizontal device list that
 * SearchResultAdapter nests in its results. Each card shows the highlighted name, the description
 * and the pay price. The icon is loaded with Glide into a box of fixed height whose width is
 * worked out from the width and height values in the icon URL's query, so the icon keeps its
 * aspect ratio. Tapping a card opens ShopSoftListActivity with flag 4 and the device as extra
 * data.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.graphics.Color;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.us.thinkcar.R;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideStokeTransform;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.SearchCache;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.ArrayList;

public class DeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public DeviceAdapter() {
        super(R.layout.soft_device_item, new ArrayList<>());

    }


    @Override
    protected void convert(BaseViewHolder holder, DeviceInfo item) {
        bindDevice(holder, item);
    }

    protected void bindDevice(BaseViewHolder holder, DeviceInfo item) {
        if (item != null) {
            String keyWord = SearchCache.keyword;
            holder.setText(R.id.shop_name, CommonUtil.getSpannable(AppApplication.getContext(), item.getSoft_name(), keyWord, R.color.themeColor));
            holder.setText(R.id.shop_detail, item.getDesc());
            SpannableStringUtil.setUpMoneyText(holder.getView(R.id.pice), item.getPay_price());
            // Target.SIZE_ORIGINAL is passed to override when the URL gives no size or a zero w or h.
            int imageWidth = Target.SIZE_ORIGINAL;
            // Fixed target height in pixels; the width is scaled against it below.
            int heigth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_120);
            // The ? is escaped because split takes a regex. The first two query parameters are
            // read as width and then height, so a query with one parameter, a missing '=' or a
            // non-integer value throws here. Example: a.png?w=300&h=150 with a 240 px height gives
            // 300 * 240 / 150 = 480 px wide.
            String[] strings = item.getIcon_url().split("\\?");
            if (strings.length > 1) {
                String[] strings2 = strings[1].split("&");

                int w = Integer.parseInt(strings2[0].split("=")[1]);
                int h = Integer.parseInt(strings2[1].split("=")[1]);
                if (w != 0 && h != 0) {
                    // Multiplying before dividing keeps integer precision; any remainder is
                    // truncated.
                    imageWidth = w * heigth / h;
                }

            }

            // override fixes the loaded size to the computed box, and centerCrop fills that box,
            // cropping whatever overflows.
            Glide.with(mContext)
                    .load(item.getIcon_url())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .transform(new GlideStokeTransform(mContext, 1, Color.LTGRAY))
                    .override(imageWidth, heigth)
                    .centerCrop()
                    .placeholder(R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shape_default_image)
                    .into(new GlideDrawableImageViewTarget((ImageView) holder.getView(R.id.icon_bg), 0));
        }

        // Set on each bind so a recycled card opens the list for the device it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopSoftListActivity.class).putExtra("flag", 4).putExtra("data", item));
            }
        });
    }

}
