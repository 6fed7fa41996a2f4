/*
 * Binds the rows of the user's own runs in a multi-type list. This delegate is chosen only for
 * items whose dataType is 1.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Row of one of the user's own runs (dataType 1, after the ranking): the car, its VIN and the
 * time the run took.
 */
public class AccelerationRecordItemDelegate implements ItemViewDelegate<AccelerationTimerInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_acceleration_list;
    }

    @Override
    public boolean isForViewType(AccelerationTimerInfo item, int position) {
        return item.getDataType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo info, AccelerationTimerInfo info2, int position, int startPos) {
        // Rows for the user's own runs show no icon, so the icon view's background and text are
        // both cleared.
        holder.setBackgroundRes(R.id.tv_acceleration_icon, 0);
        holder.setText(R.id.tv_acceleration_icon, "");
        // A null car make, model or VIN is shown as an empty string.
        holder.setText(R.id.tv_car_make, info.getCar_make() == null ? "" : info.getCar_make());
        holder.setText(R.id.tv_car_model, info.getCar_model() == null ? "" : info.getCar_model());
        holder.setText(R.id.tv_car_vin, info.getVin() == null ? "" : info.getVin());
        // The time gets an "s" suffix, so a time of 6 shows as "6s".
        holder.setText(R.id.tv_acceleration_time, info.getSpeed_time() + "s");
    }
}
