/*
 * Binds acceleration-ranking rows in a single-layout RecyclerView adapter. convert casts each raw
 * list element to AccelerationTimerInfo and passes it to bindItem. bindItem fills the rank badge,
 * make, model/year, VIN and time text of item_acceleration_list.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.content.Context;
import android.text.TextUtils;

import com.us.thinkcar.R;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AccelerationAdapter extends CommonAdapter {

    /**
     * The list is raw, so any element that is not an AccelerationTimerInfo fails at the cast in
     * convert.
     */
    public AccelerationAdapter(Context context, List datas) {
        super(context, R.layout.item_acceleration_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (AccelerationTimerInfo)o, position);
    }

    /**
     * The first three positions show a medal background and no text. Later rows clear the
     * background and show their 1-based rank, for example position 3 shows "4".
     */
    protected void bindItem(ViewHolder holder, AccelerationTimerInfo rankAccelerationBean, int position) {
        String iconStr;
        if (position == 0) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, R.mipmap.acceleration_item_icon1);
            iconStr = "";
        } else if (position == 1) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, R.mipmap.acceleration_item_icon2);
            iconStr = "";
        } else if (position == 2) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, R.mipmap.acceleration_item_icon3);
            iconStr = "";
        } else {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, 0);
            iconStr = String.valueOf(position + 1);
        }
        holder.setText(R.id.tv_acceleration_icon, iconStr);
        holder.setText(R.id.tv_car_make, !TextUtils.isEmpty(rankAccelerationBean.getCar_make())?rankAccelerationBean.getCar_make():"");
        // With model "X" and year "2018" the text is X\2018 ("\\" in source is one backslash).
        // With only the model it is "X". With only the year it is ''2018. With neither it is
        // empty.
        holder.setText(R.id.tv_car_model, !TextUtils.isEmpty(rankAccelerationBean.getCar_model())?(TextUtils.isEmpty(rankAccelerationBean.getCar_year())?rankAccelerationBean.getCar_model():(rankAccelerationBean.getCar_model() + "\\" + rankAccelerationBean.getCar_year())):(TextUtils.isEmpty(rankAccelerationBean.getCar_year())?"":("''" + rankAccelerationBean.getCar_year())));
        holder.setText(R.id.tv_car_vin, !TextUtils.isEmpty(rankAccelerationBean.getVin())?rankAccelerationBean.getVin():"");
        // dataType 1 shows speed_time, and every other value shows speed, each followed by "s".
        holder.setText(R.id.tv_acceleration_time, rankAccelerationBean.getDataType() == 1?(rankAccelerationBean.getSpeed_time() + "s"):(rankAccelerationBean.getSpeed() + "s"));
    }
}
