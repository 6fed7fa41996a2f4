/*
 * Binds each CarIcon into a shop_reset_item row of the horizontal maintenance list that
 * SearchResultAdapter nests in its results. The row's icon is found by resource name from the
 * item's soft package id. The name has the shared search keyword highlighted, and the price label
 * is picked from the item's expiry, purchase and free flags. Tapping a row routes to /soft/detail
 * with flag 1 and the item itself.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.R;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.SearchCache;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.ArrayList;
import java.util.Locale;

public class CarIconResetAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

    /**
     * Package in which icon resources are looked up by name; it is read once from the application
     * context when the adapter is built.
     */
    private String packageName = AppApplication.getContext().getPackageName();


    public CarIconResetAdapter(Activity activity) {
        super(R.layout.shop_reset_item, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder holder, CarIcon item) {
        bindCarIcon(holder, item);
    }

    protected void bindCarIcon(BaseViewHolder holder, CarIcon item) {
        if (item == null) return;
        // Lowercased with Locale.ROOT so the resource name comes out the same on every device
        // locale. This local hides the field of the same name, and the field is what the next line
        // uses as the lookup package.
        String packageName = item.getSoftPackageId().toLowerCase(Locale.ROOT);
        int sourceId = mContext.getResources().getIdentifier(packageName, "mipmap", this.packageName);
        holder.setImageResource(skin.support.R.id.icon, sourceId);
        // The keyword is shared static state read at each bind, so a row highlights whatever term
        // is current when it is bound.
        String keyWord = SearchCache.keyword;
        if (!TextUtils.isEmpty(keyWord)) {
            holder.setText(R.id.car_name, CommonUtil.getSpannable(AppApplication.getContext(), item.getName(), keyWord, R.color.themeColor));
        } else {
            holder.setText(R.id.car_name, item.getName());
        }

        // Expired items always show the label: free when isFree is 1, else renew. Unexpired
        // purchased items show free or open by the same flag. Unpurchased items hide the label
        // when there is no price, else show the formatted price.
        if (item.isExpired()) {
            //过期 如果是免费 显示 免费
            holder.setGone(R.id.price, true);
            if (item.getIsFree() == 1) {
                holder.setText(R.id.price, R.string.free);
            } else {
                holder.setText(R.id.price, R.string.soft_renew);
            }
        } else {
            // Only the exact string "1" counts as purchased.
            if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
                //购买
                if (item.getIsFree() == 1) {
                    //免费 显示 免费字样
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setText(R.id.price, R.string.soft_open);
                }
            } else {
                //未购买
                if (StringUtils2.isEmpty(item.getPrice())) {
                    //没得可购买，
                    holder.setGone(R.id.price, false);
                } else {
                    SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), item.getPrice());
                    holder.setGone(R.id.price, true);
                }
            }
        }
        // Set again on each bind so a recycled row routes with the item it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/soft/detail")
                        .withInt("flag", 1)
                        .withSerializable("car", item)
                        .navigation();
            }
        });
    }


}
