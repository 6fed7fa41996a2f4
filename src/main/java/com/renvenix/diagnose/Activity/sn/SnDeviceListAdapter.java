/*
 * Renders each device group as a row with a title, an activate button and a nested list of that
 * group's devices, and the group's type decides how the row behaves. On type 0 rows, a
 * DeviceListAdapter highlights the stored "serialNo". Picking a device stores its serial and
 * Bluetooth flag, disconnects and resets PhysicsManager, then notifies the DeviceActionListener.
 * On type 1 rows, an editable adapter highlights "TpmsGunSerialNo", and a pick only updates that
 * preference and the highlight. The host hears about events only through the listener given to
 * setActionListener, and each callback is skipped while that listener is null.
 */
package com.renvenix.diagnose.activity.sn;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvenix.data.beans.DeviceAllListBean;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.PhysicsManager;
import com.us.thinkcar.R;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Raw CommonAdapter over DeviceAllListBean items; every row inflates R.layout.all_sn_list_item
 * whatever view type getItemViewType reports.
 */
public class SnDeviceListAdapter extends CommonAdapter {

    protected List<DeviceAllListBean> deviceList;

    /**
     * Receives activate and device-chosen events; until setActionListener is called it is null and
     * every call site silently drops the event.
     */
    private DeviceActionListener actionListener;

    /**
     * CommonAdapter calls this for each row; the cast means the data list must hold only
     * DeviceAllListBean items or binding throws ClassCastException.
     */
    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        DeviceAllListBean deviceGroup = (DeviceAllListBean) item;
        bindDeviceItem(viewHolder, deviceGroup, position);
    }

    public SnDeviceListAdapter(Context context, List datas) {
        // The layout must contain tv_device_name, tv_active and rv_content, since bindDeviceItem
        // looks up all three on every row.
        super(context, R.layout.all_sn_list_item, datas);
    }

    /**
     * Ignores position: the loop breaks after the first group, so every row reports that group's
     * type, and 0 when deviceList is null or empty.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (deviceList != null && deviceList.size() > 0) {
            for (DeviceAllListBean deviceGroup : deviceList) {
                type = deviceGroup.getType();
                break;
            }
        }
        return type;
    }

    public void setActionListener(DeviceActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Group types other than 0 and 1 match no case, so a recycled row keeps the title, click
     * listener and nested adapter of whatever it showed before.
     */
    protected void bindDeviceItem(ViewHolder viewHolder, final DeviceAllListBean deviceGroup, int position) {
        TextView tvDeviceName = viewHolder.getView(R.id.tv_device_name);
        switch (deviceGroup.getType()) {
            case 0:
                tvDeviceName.setText(R.string.my_device);
                // The click listener is set anew on every bind, so a recycled row switching
                // between type 0 and type 1 does not keep the other type's callback.
                viewHolder.getView(R.id.tv_active).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onMyDeviceActivate();
                        }
                    }
                });

                // A new layout manager, animator and adapter are built on every bind, so the
                // nested list always shows this group's current list at the cost of rebuilding it
                // on each scroll-in.
                RecyclerView rv_content = viewHolder.getView(R.id.rv_content);
                rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                rv_content.setHasFixedSize(true);
                rv_content.setItemViewCacheSize(10);
                rv_content.setDrawingCacheEnabled(true);
                rv_content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rv_content.setItemAnimator(new DefaultItemAnimator());
                final DeviceListAdapter adapter = new DeviceListAdapter(mContext, deviceGroup.getList());
                // The highlight reads the same "serialNo" key that onItemClick below writes, so a
                // pick shows up the next time this row is bound.
                adapter.setSelectedSerialNo(PreferenceHelper.getInstance(mContext).getString("serialNo"));
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Clears the per-user first-login flag, keyed by "user_first_login" plus
                        // the stored user id (empty string when none), before switching devices.
                        String userId = PreferenceHelper.getInstance(AppApplication.getContext()).getString("user_id", "");
                        SharePreferenceUtils.saveBoolean(mContext, "user_first_login" + userId, false);
                        // position indexes the nested adapter's own data, so the bean is read from
                        // adapter.getDatas(), not from the outer group list.
                        String diagSncc = ((DeviceListBean) adapter.getDatas().get(position)).getDevice_sn();
                        PreferenceHelper.getInstance(mContext).putString("serialNo", diagSncc);
                        // The Bluetooth flag is stored true only when getIs_new_blue() equals 1;
                        // any other value, such as 0 or 2, stores false.
                        PreferenceHelper.getInstance(mContext).putBoolean("is_bluetooth", ((DeviceListBean) adapter.getDatas().get(position)).getIs_new_blue() == 1);
                        // The link is dropped and PhysicsManager reset only after the new serial
                        // and Bluetooth flag are stored, and the host is told last.
                        PhysicsManager.getInstance().disconnect();
                        PhysicsManager.getInstance().reset();
                        if (actionListener != null) {
                            actionListener.onDeviceChosen();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unconsumed.
                        return false;
                    }
                });
                rv_content.setAdapter(adapter);
                break;
            case 1:
                tvDeviceName.setText("THINKTPMS");
                viewHolder.getView(R.id.tv_active).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onTpmsActivate();
                        }
                    }
                });
                rv_content = viewHolder.getView(R.id.rv_content);
                rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                rv_content.setHasFixedSize(true);
                rv_content.setItemViewCacheSize(10);
                rv_content.setDrawingCacheEnabled(true);
                rv_content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rv_content.setItemAnimator(new DefaultItemAnimator());
                // The TPMS list is editable: its rows offer unbinding. Its highlight is the "TpmsGunSerialNo" value, which
                // SnTpmsRegisterFragment also writes after a successful registration.
                final DeviceListAdapter adapterTpms = new DeviceListAdapter(mContext, deviceGroup.getList());
                adapterTpms.setEditable(true);
                adapterTpms.setSelectedSerialNo(PreferenceHelper.getInstance(mContext).getString("TpmsGunSerialNo"));
                adapterTpms.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        String diagSncc = ((DeviceListBean) adapterTpms.getDatas().get(position)).getDevice_sn();
                        // Unlike type 0, a pick here touches no connection; notifyDataSetChanged
                        // redraws every row so the previous highlight clears.
                        adapterTpms.setSelectedSerialNo(diagSncc);
                        PreferenceHelper.getInstance(mContext).putString("TpmsGunSerialNo", diagSncc);
                        adapterTpms.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rv_content.setAdapter(adapterTpms);
                break;
        }
    }

    /**
     * tv_active on type 0 rows triggers onMyDeviceActivate and on type 1 rows onTpmsActivate;
     * onDeviceChosen fires only after a type 0 device has been stored.
     */
    public interface DeviceActionListener {
        void onMyDeviceActivate();

        void onTpmsActivate();

        void onDeviceChosen();
    }
}
