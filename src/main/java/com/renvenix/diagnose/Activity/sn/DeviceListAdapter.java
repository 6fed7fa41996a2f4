/*
 * A RecyclerView adapter over DeviceListBean rows using the item_device_list layout. The two
 * setters only change fields that convert reads, so rows already on screen keep their old look
 * until the caller refreshes the list.
 */
package com.renvenix.diagnose.activity.sn;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvenix.data.beans.DeviceListBean;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * The rows of a device list: each device's serial number, a mark on the selected one and, when
 * the list is editable, an unbind action that posts "event_unbinding_tpms" with the serial.
 */
public class DeviceListAdapter extends CommonAdapter<DeviceListBean> {
    private String selectedSerialNo;
    private boolean editable;

    public DeviceListAdapter(Context context, List<DeviceListBean> datas) {
        super(context, R.layout.item_device_list, datas);
    }

    public void setSelectedSerialNo(String selectedSerialNo) {
        this.selectedSerialNo = selectedSerialNo;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected void convert(ViewHolder holder, final DeviceListBean device, int position) {
        holder.<TextView>getView(R.id.tv_device_sn).setText(device.getDevice_sn());
        // A null or empty selection marks no row. Matching is exact and case-sensitive, and every
        // row sharing the selected serial is marked.
        boolean selected = !TextUtils.isEmpty(selectedSerialNo) && selectedSerialNo.equals(device.getDevice_sn());
        holder.getView(R.id.tv_device_selected).setVisibility(selected ? View.VISIBLE : View.GONE);
        View unbind = holder.getView(R.id.tv_device_unbind);
        unbind.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even when the view is hidden, and it captures this
        // row's device. A recycled view therefore posts the serial of the device bound to it last.
        unbind.setOnClickListener(v -> EventBus.getDefault().post(device.getDevice_sn(), "event_unbinding_tpms"));
    }
}
