/*
 * Shows a dialog at the bottom of the screen listing devices for the user to pick from. Confirming
 * saves the chosen serial number and Bluetooth flag, resets the physical connection, broadcasts
 * the change and notifies the caller. The constructor builds the list with the first device
 * preselected and sizes a transparent window; onCreate later narrows the height. The item click
 * listener and the confirm handler share selectedIndex, which decides both the highlighted row and
 * the saved choice.
 */
package com.evratix.thinksnsplus.modules.home.tpms;

import android.view.ViewGroup;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.diagnose.Activity.DiagnoseFlags;
import com.renvenix.diagnose.activity.sn.DeviceListAdapter;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.PhysicsManager;
import com.us.thinkcar.R;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class TpmsConnectDialog extends Dialog implements View.OnClickListener {

    private DeviceListAdapter deviceAdapter;
    /**
     * Starts at 0, matching the first device preselected in setupDeviceList, so confirming without
     * tapping a row saves the first entry.
     */
    private int selectedIndex;
    private Callback callback;

    public TpmsConnectDialog(Context context, List<DeviceListBean> resultBean, Callback callback) {
        super(context, R.style.daig);
        // The content is set before the window is adjusted. The list must hold at least one
        // device: data.get(0) is read for the initial selection, and an empty list throws.
        setupDeviceList(resultBean);

        Window window = this.getWindow();
        this.callback = callback;
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams p = window.getAttributes();
            // The window covers the whole screen and is anchored to the bottom, with its
            // background made fully transparent.
            p.width = dm.widthPixels;
            p.height = dm.heightPixels;
            p.gravity = Gravity.BOTTOM;

            window.setAttributes(p);
            window.getDecorView().getBackground().setAlpha(0);
        }

    }

    private void setupDeviceList(List<DeviceListBean> data) {
        setContentView(R.layout.tpms_connect_diag_layout);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        deviceAdapter = new DeviceListAdapter(getContext(), data);
        deviceAdapter.setEditable(false);
        deviceAdapter.setSelectedSerialNo(data.get(0).getDevice_sn());
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selection works by serial number: the adapter is given the tapped row's serial
                // and fully redrawn so the highlight moves to that row.
                selectedIndex = position;
                String currentSn = deviceAdapter.getDatas().get(selectedIndex).getDevice_sn();
                deviceAdapter.setSelectedSerialNo(currentSn);
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvContent.setHasFixedSize(true);
        rvContent.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first show, after the constructor. It sets width to match parent and height to
        // wrap content, replacing the full-screen height set there.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String sn = deviceAdapter.getDatas().get(selectedIndex).getDevice_sn();
                String user_id = PreferenceHelper.getInstance(AppApplication.getContext()).getString("user_id", "");
                // The first-login flag is stored per user, since the user id is appended to the
                // key.
                SharePreferenceUtils.saveBoolean(getContext(), "user_first_login" + user_id, false);
                PreferenceHelper.getInstance(getContext()).putString("serialNo", sn);
                // Saved as true only when the device's new-Bluetooth field equals 1; any other
                // value saves false.
                PreferenceHelper.getInstance(getContext()).putBoolean("is_bluetooth", deviceAdapter.getDatas().get(selectedIndex).getIs_new_blue() == 1);
                // The existing connection is dropped and reset so the next session connects to the
                // newly chosen device. Subscribers on the "event_pager_update" tag receive the new
                // serial.
                PhysicsManager.getInstance().disconnect();
                PhysicsManager.getInstance().reset();
                EventBus.getDefault().post(sn, "event_pager_update");
                DiagnoseFlags.snChanged = true;
                DiagnoseFlags.snUpdated = true;
                // The callback is optional. When it is null, only the preferences, flags and event
                // change.
                if (callback != null) {
                    callback.callback();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface Callback {
        void callback();
    }
}
