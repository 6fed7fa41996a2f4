/*
 * Fills each notification row from a TSPNotificationBean, using the item_notification_list layout
 * passed to CommonAdapter.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.content.Context;

import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A row of the notification list: when it came and what it says.
 */
public class NotificationListAdapter extends CommonAdapter<TSPNotificationBean> {

    public NotificationListAdapter(Context context, List<TSPNotificationBean> datas) {
        super(context, R.layout.item_notification_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TSPNotificationBean bean, int position) {
        holder.setText(R.id.tv_time, bean.getCreated_at());
        // A notification without data shows empty content instead of throwing. The time is shown
        // exactly as getCreated_at returns it, with no formatting.
        holder.setText(R.id.tv_notification_content, bean.getData() == null ? "" : bean.getData().getContent());
    }
}
