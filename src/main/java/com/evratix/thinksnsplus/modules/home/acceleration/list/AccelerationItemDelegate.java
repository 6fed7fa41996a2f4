/*
 * Draws one acceleration list row into item_acceleration_list for a multi-type RecyclerView
 * adapter. isForViewType claims the first position and every row whose dataType is 0. convertItem
 * then fills the rank badge, VIN, make, model/year and time, hiding views that would be empty.
 * When the row has no make, it falls back to the logged-in user's name from AppApplication's auth
 * data.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.text.TextUtils;
import android.view.View;

import com.us.thinkcar.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AccelerationItemDelegate implements ItemViewDelegate<AccelerationTimerInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_acceleration_list;
    }

    @Override
    public boolean isForViewType(AccelerationTimerInfo item, int position) {
        return matchesViewType(item, position);
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo accelerationTimerInfo, AccelerationTimerInfo accelerationTimerInfo2, int position, int startPos) {
        convertItem(holder, accelerationTimerInfo, accelerationTimerInfo2, position, startPos);
    }

    /**
     * Position 0 is claimed whatever its dataType, so a record row landing first is drawn by this
     * delegate. For example, a list with no ranking rows sends its first record here.
     */
    public boolean matchesViewType(AccelerationTimerInfo item, int position) {
        return position == 0 || item.getDataType() == 0;
    }

    /**
     * Only the first item and position are used. The second AccelerationTimerInfo and startPos are
     * accepted to satisfy the delegate interface.
     */
    public void convertItem(ViewHolder holder, AccelerationTimerInfo accelerationTimerInfo, AccelerationTimerInfo accelerationTimerInfo2, int position, int startPos) {
        String iconStr = "";
        // Positions 0 to 2 get medal backgrounds and keep iconStr empty. Position 5, for instance,
        // clears the background and shows "6".
        if (position == 0) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, R.mipmap.acceleration_item_icon1);
        } else if (position == 1) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, R.mipmap.acceleration_item_icon2);
        } else if (position == 2) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, R.mipmap.acceleration_item_icon3);
        } else {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, 0);
            iconStr = String.valueOf(position + 1);
        }
        holder.setText(R.id.tv_acceleration_icon, iconStr);

        String vinStr = "";
        // An empty or null VIN hides the view with GONE, so it takes no space, and still sets an
        // empty text.
        if (!TextUtils.isEmpty(accelerationTimerInfo.getVin())) {
            holder.setVisible(R.id.tv_car_vin, View.VISIBLE);
            vinStr = accelerationTimerInfo.getVin();
        } else {
            holder.setVisible(R.id.tv_car_vin, View.GONE);
        }
        holder.setText(R.id.tv_car_vin, vinStr);

        if (!TextUtils.isEmpty(accelerationTimerInfo.getCar_make())) {
            holder.setVisible(R.id.tv_car_make, View.VISIBLE);
            holder.setText(R.id.tv_car_make, accelerationTimerInfo.getCar_make());
        } else {
            // Without a make, the row shows the signed-in user's name instead. The view is hidden
            // when there is no auth data, no user, or an empty name.
            AuthBean authBean = AppApplication.getAuthBean();
            if (authBean != null && authBean.getUser() != null) {
                String nickName = authBean.getUser().getName();
                if (!TextUtils.isEmpty(nickName)) {
                    // This branch never sets VISIBLE, so it relies on the view not having been
                    // hidden earlier for a recycled holder.
                    holder.setText(R.id.tv_car_make, nickName);
                } else {
                    holder.setVisible(R.id.tv_car_make, View.GONE);
                }
            } else {
                holder.setVisible(R.id.tv_car_make, View.GONE);
            }
        }

        String carModel = "";
        if (!TextUtils.isEmpty(accelerationTimerInfo.getCar_model())) {
            holder.setVisible(R.id.tv_car_model, View.VISIBLE);
            // Model "X" with year "2018" gives X\2018. Model alone gives "X".
            if (TextUtils.isEmpty(accelerationTimerInfo.getCar_year())) {
                carModel = accelerationTimerInfo.getCar_model();
            } else {
                carModel = accelerationTimerInfo.getCar_model() + "\\" + accelerationTimerInfo.getCar_year();
            }
        } else {
            // With no model, a year alone still shows the view, as ''2018 for year "2018". With
            // neither value, the view is hidden.
            if (TextUtils.isEmpty(accelerationTimerInfo.getCar_year())) {
                holder.setVisible(R.id.tv_car_model, View.GONE);
            } else {
                holder.setVisible(R.id.tv_car_model, View.VISIBLE);
                carModel = "''" + accelerationTimerInfo.getCar_year();
            }
        }
        holder.setText(R.id.tv_car_model, carModel);

        // Record rows (dataType 1) show speed_time, and ranking rows show speed, each with an "s"
        // suffix.
        holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getDataType() == 1 ? (accelerationTimerInfo.getSpeed_time() + "s") : (accelerationTimerInfo.getSpeed() + "s"));
    }
}
