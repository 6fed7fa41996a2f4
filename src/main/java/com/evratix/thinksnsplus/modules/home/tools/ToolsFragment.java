/*
 * Runs a tools screen with two entries: a flashlight toggle, and an acceleration-timer entry that
 * is shown only when DiagnoseFlags enables it. A flashlight tap flips flashlightOn, swaps both
 * icons, switches the device light and logs a statistics event. An acceleration tap branches on
 * the CarIconManager state. In state 103 it may first go through a location-permission step, then
 * connectOrStartAcceleration picks the serial-number dialog, the Bluetooth screen or the timer. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, keeps
 * bluetoothConnected and the shared connection flag in step with connect, disconnect and
 * adapter-off events.
 */
package com.evratix.thinksnsplus.modules.home.tools;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.session.CarIconManager;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.DiagnoseFlags;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.widget.dialog.PermissionDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.PhysicsManager;
import com.renvenix.physics.utils.LogUtils;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.utils.NetUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;

public class ToolsFragment extends TSFragment {
    @BindView(R.id.obd_icon)
    ImageView ivFlashlight;
    @BindView(R.id.toggle_icon)
    ImageView toggleIcon;
    @BindView(R.id.diagnose_main_flash)
    RelativeLayout light;
    @BindView(R.id.diagnose_main_speed)
    RelativeLayout speed;
    @BindView(R.id.space)
    View space;

    /**
     * Local copy of the light state. It starts false on each new fragment, so the first tap always
     * turns the light on.
     */
    private boolean flashlightOn = false;

    /**
     * Set only by the receiver below. It starts false, so until a connect-success broadcast
     * arrives after onCreate, the acceleration entry goes to the Bluetooth screen rather than the
     * timer.
     */
    private boolean bluetoothConnected = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here keeps the receiver alive for the whole fragment lifetime, and onDestroy
        // removes it from the same activity. The receiver field is already built by its
        // initializer by the time this runs.
        registerBluetoothReceiver();
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.mine_tv_user_small_tools);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Exactly one of the two views is visible at a time; the spacer fills the slot of the
        // hidden acceleration entry.
        if (DiagnoseFlags.isAccelerationEnabled()) {
            speed.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        } else {
            speed.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected boolean usePermisson() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @OnClick(R.id.diagnose_main_flash)
    public void flashLightClick() {
        MessageBean bean;
        // Each branch flips the flag first and then passes the new value to both icons and the
        // hardware light, so the icons and the light always follow the flag. The two statistics
        // beans differ only in their name.
        if (!flashlightOn) {
            flashlightOn = true;
            ivFlashlight.setImageResource(R.mipmap.index_carmain_flashlight_open);
            toggleIcon.setImageResource(R.mipmap.light_on);
            DeviceUtils.changeFlashLight(flashlightOn, getContext());

            bean = new MessageBean();
            bean.setVin("");
            bean.setStatus("");
            bean.setErrorMsg("");
            bean.setName("开启");
        } else {
            flashlightOn = false;
            ivFlashlight.setImageResource(R.mipmap.index_carmain_flashlight);
            toggleIcon.setImageResource(R.mipmap.light_off);
            DeviceUtils.changeFlashLight(flashlightOn, getContext());

            bean = new MessageBean();
            bean.setName("关闭");
            bean.setVin("");
            bean.setStatus("");
            bean.setErrorMsg("");
        }
        //自定义事件埋点

        StatisticsUtils.click("key_tool_flashlight", bean);
    }

    @OnClick(R.id.diagnose_main_speed)
    public void accelerationTimeClick() {
        //自定义事件埋点
        StatisticsUtils.click("key_tool_acceleration");

        // The state is read again in each branch condition. Any state other than the four tested
        // ends the tap after the statistics event, with nothing shown.
        if (CarIconManager.getInstance().state == 103) {
            // When location permission is needed and mRxPermissions.isGranted returns false, a dialog is
            // shown first. Cancelling it ends the tap.
            if (PhysicsManager.getInstance().isBluetoothMode()) {
                // 需要定位权限
                if (!mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Reached only in Bluetooth mode when the coarse-location permission is not
                    // yet granted. The system permission request runs only after the user confirms
                    // this dialog.
                    new PermissionDialog(mActivity, 2, new PermissionDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            // A grant continues into the normal flow. A denial opens this app's
                            // system settings page so the permission can be switched on by hand;
                            // if that page fails to start, the error is only printed.
                            mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granded -> {
                                    if (granded) {
                                        connectOrStartAcceleration();
                                    } else {
                                        Intent localIntent = new Intent();
                                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                        try {
                                            mActivity.startActivity(localIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                } else {
                    connectOrStartAcceleration();
                }
            } else {
                connectOrStartAcceleration();
            }
        } else if (CarIconManager.getInstance().state == 105) {
            // 网络错误 重试
            if (NetUtils.netIsConnected(AppApplication.getContext())) {
                // Retries the software-list load with the stored serial number, and shows the
                // loading indicator while it runs.
                String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                showCenterLoading(com.fenrerix.video.R.string.loading, true);
                CarIconManager.getInstance().loadSoftList(serialNo);
            } else {
                showSnackErrorMessage(getString(R.string.err_net_not_work));
            }
        } else if (CarIconManager.getInstance().state == 102) {
            // 加载中
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
        } else if (CarIconManager.getInstance().state == 104) {
            // 软件列表加载失败
            showSnackErrorMessage(getString(R.string.load_soft_list_failed));
        }
    }

    /**
     * Chooses the next screen from stored state. With no saved serial number, the registration
     * dialog is shown. With one, the Bluetooth connect screen opens under request code 1001,
     * unless the receiver has already recorded a connection, in which case the acceleration timer
     * opens directly.
     */
    private void connectOrStartAcceleration() {
        if (StringUtils2.isEmpty(PreferenceHelper.getInstance(getActivity()).getString("serialNo"))) {
            showSnDialog();
        } else {
            if (!bluetoothConnected) {
                startActivityForResult(new Intent(mActivity, BluetoothActivity.class), 1001);
            } else {
                startActivity(new Intent(mActivity, AccelerationTimerActivity.class));
            }
        }
    }


    /**
     * 监听蓝牙状态的广播。目前主要监听蓝牙断开的广播，蓝牙开关关闭的广播，蓝牙连接成功的广播
     */
    private void registerBluetoothReceiver() {
        // The third action is a custom app broadcast name; the receiver's switch matches it by the
        // same string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("DPUDeviceConnectSuccess");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Handles the three registered actions. A link disconnect, or the adapter turning off or being
     * off, clears the shared DiagnoseConstants flag, disconnects and resets PhysicsManager, and
     * clears bluetoothConnected. After either event, the next acceleration tap goes back to the
     * Bluetooth screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "DPUDeviceConnectSuccess":
                    LogUtils.log("tester", "首页广播  蓝牙连接成功 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = true;
                    bluetoothConnected = true;
                    break;
                //蓝牙连接断开的广播
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    LogUtils.log("tester", "首页广播  蓝牙断开连接 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = false;
                    PhysicsManager.getInstance().disconnect();
                    PhysicsManager.getInstance().reset();
                    bluetoothConnected = false;
                    break;
                //蓝牙开关的广播
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // If the extra is missing this yields -1, which matches no case and falls to
                    // default without changing anything.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (blueState) {
                        // Turning on and on only log. The connected state changes only through the
                        // custom success broadcast.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        //蓝牙已经打开
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.log("tester", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》");
                            break;
                        //蓝牙正在关闭或已经关闭
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            LogUtils.log("tester", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》");
                            DiagnoseConstants.driviceConnStatus = false;
                            PhysicsManager.getInstance().disconnect();
                            PhysicsManager.getInstance().reset();
                            bluetoothConnected = false;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Shows the registration dialog. Result type 1 opens the serial list with flag "1", type 4
     * starts the demo flow, and any other type does nothing.
     */
    public void showSnDialog() {
        new SnRegsterDialog(mActivity, 1, type -> {
            if (type == 1) {
                startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
            } else if (type == 4) {
                DemoTpmsUtils.startDemo(mActivity);
            }
        }).show();
    }
}
