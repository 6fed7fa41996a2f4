/*
 * Binds each CarIcon into a shop_hml_item row of the vertical list that SearchResultAdapter nests
 * in its hml section. A row gets a price label whose text and background follow the item's expiry,
 * purchase and free flags. It also shows the name with the search keyword highlighted, the name's
 * first letter over an icon image, and a line with the version and formatted file size. The icon
 * image and the letter colour cycle through five fixed pairs by row position. A tap on the price
 * or on the item logs a statistics click and then routes to /soft/detail with flag 1 and the item.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.R;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.SearchCache;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.ArrayList;

public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

    int[] iconBackgrounds = {R.drawable.shape_car_icon_red,
            R.drawable.shape_car_icon_org,
            R.drawable.shape_car_icon_blue
    };
    /**
     * Activity given to the constructor; getColor2 resolves colours through it rather than through
     * mContext.
     */
    private Context context;

    public HmlAdapter(Activity activity) {
        super(R.layout.shop_hml_item, new ArrayList<CarIcon>());
        context = activity;
    }

    protected int getColor2(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarIcon item) {
        bindCarIcon(holder, item);
    }

    /**
     * The item must be non-null, because its flags and name are read with no check.
     */
    protected void bindCarIcon(BaseViewHolder holder, final CarIcon item) {
        // Every branch sets both the text and the background of price, since views are recycled
        // and a skipped setting would carry the last row's style over. Expired rows show free on a
        // transparent background when isFree is 1, else renew on the grey rounded background.
        if (item.isExpired()) {
            //过期 如果是免费 显示 免费
            holder.setGone(R.id.price, true);
            if (item.getIsFree() == 1) {
                holder.setBackgroundColor(R.id.price, getColor2(com.fenrerix.video.R.color.transparent));
                holder.setText(R.id.price, R.string.free);
            } else {
                holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                holder.setText(R.id.price, R.string.soft_renew);
            }
        } else {
            // Only the exact string "1" counts as purchased. Purchased rows then follow the same
            // free-or-grey rule, with open in place of renew.
            if (!StringUtils2.isEmpty(item.getIsPurchased()) && item.getIsPurchased().equals("1")) {
                //购买
                holder.setGone(R.id.price, true);
                if (item.getIsFree() == 1) {
                    //免费 显示 免费字样
                    holder.setBackgroundColor(R.id.price, getColor2(com.fenrerix.video.R.color.transparent));
                    holder.setText(R.id.price, R.string.free);
                } else {
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, R.string.soft_open);
                }
            } else {
                //未购买
                holder.setBackgroundColor(R.id.price, getColor2(com.fenrerix.video.R.color.transparent));
                if (StringUtils2.isEmpty(item.getPrice())) {
                    //没得可购买，
                    holder.setBackgroundRes(R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(R.id.price, mContext.getString(R.string.soft_open));
                    holder.setGone(R.id.price, true);
                } else {
                    SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price), item.getPrice());
                    holder.setGone(R.id.price, true);
                }
            }
        }
        // The keyword is shared static state read at bind time; when it is empty, the plain name
        // is shown with no highlighting.
        String keyWord = SearchCache.keyword;
        if (!TextUtils.isEmpty(keyWord)) {
            holder.setText(R.id.name, CommonUtil.getSpannable(AppApplication.getContext(), item.getName(), keyWord, R.color.themeColor));
        } else {
            holder.setText(R.id.name, item.getName());
        }

        // The first character becomes the icon letter whenever the name is not empty.
        // Otherwise icon_name is left as it was.
        if (item.getName().length() > 0) {
            holder.setText(R.id.icon_name, item.getName().substring(0, 1));
        }
        // Position modulo 5 picks one of five colour and image pairs, so the look repeats every
        // five rows; for example, position 7 gives 2 and the third pair. getLayoutPosition can
        // return -1 (RecyclerView.NO_POSITION), and -1 % 5 is -1 in Java, which matches no case
        // and leaves the recycled values.
        switch (holder.getLayoutPosition() % 5) {
            case 0:
                holder.setTextColor(R.id.icon_name, Color.parseColor("#3296DF"));
                holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_one);
                break;
            case 1:
                holder.setTextColor(R.id.icon_name, Color.parseColor("#E7800E"));
                holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_two);
                break;
            case 2:
                holder.setTextColor(R.id.icon_name, Color.parseColor("#22219C"));
                holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_three);
                break;
            case 3:
                holder.setTextColor(R.id.icon_name, Color.parseColor("#F2BD1D"));
                holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_four);
                break;
            case 4:
                holder.setTextColor(R.id.icon_name, Color.parseColor("#B33033"));
                holder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_five);
                break;
        }
        // The size goes through CommonUtils.formatFileSize, and the two parts are joined with a
        // bar.
        holder.setText(R.id.version_code, item.getVersionNo() + " | " + CommonUtils.formatFileSize((item.getFileSize())));

        // One listener object serves both price and cl_item, so a tap on either records the same
        // statistics event and opens the same detail page. Only the name carries data; vin, error
        // and status are sent as empty strings.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageBean bean = new MessageBean();
                bean.setName(item.getName());
                bean.setVin("");
                bean.setErrorMsg("");
                bean.setStatus("");
                StatisticsUtils.click("key_store_maintenance_software", bean);
                ARouter.getInstance().build("/soft/detail")
                        .withInt("flag", 1)
                        .withSerializable("car", item)
                        .navigation();
            }
        };
        holder.getView(R.id.price).setOnClickListener(listener);
        holder.getView(R.id.cl_item).setOnClickListener(listener);
    }

}
