/*
 * Home-screen fragment that sends taps on the diagnosis menu tiles to the matching flow:
 * full-system, OBD, maintenance, TPMS, HML, a remote web page and a battery test. A tile click
 * passes through login, session-state, serial-number, location-permission and Bluetooth checks in
 * onClick and handleMenuClick, which set `mode`; dispatchMode then starts the activity for that
 * mode. When a device connection or a software download is needed first, the click ends in
 * startActivityForResult, and onActivityResult later calls dispatchMode or openSoftOrDownload with
 * the same `mode`, so `mode` must stay unchanged in between. A broadcast receiver registered on
 * the host activity tracks Bluetooth and device-connection broadcasts, writes the shared
 * DiagnoseConstants.driviceConnStatus flag and pings the optional connectNotify. Event-bus events
 * received on the main thread show tips, hide the loading dialog and record statistics.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSoftDownloadActvitiy;
import com.renvenix.diagnose.Common.FileUtils2;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;
import com.renvenix.diagnose.config.DiagConstants;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.module.icon.VersionInfo;
import com.renvenix.diagnose.utils.DeviceSerialUtils;
import com.renvenix.diagnose.utils.upgrade.SoftUpdateManager;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.diagnose.widget.dialog.PermissionDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.framework.view.TipUtils;
import com.renvenix.physics.PhysicsManager;
import com.renvenix.physics.utils.DeviceConnectionUtils;
import com.renvenix.physics.utils.LogUtils;
import com.renvenix.session.SessionManager;
import com.renvenix.session.TpmsManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcar.baselib.ui.activity.HomeActivity;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.widget.vin.BannerPopupWindow;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.NetUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.BuyDiagDialogService;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.modules.home.tpms.TpmsConnectDialog;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * The TSFragment hooks at the end of the class choose the layout, turn on the event bus and the
 * center loading dialog, and switch off the toolbar and status bar views.
 */
public class DiagnoseCheckMiniFragment extends TSFragment {

    /**
     * 最近一次选中的车型
     */
    private String diagModel = "0";
    /**
     * Read only by isDiagnoseModelMatch, together with diagModel; nothing in this class assigns
     * either field after initialization, so comparisons always use "0" and "eobd2".
     */
    private String diagType = "eobd2";

    /**
     * Hidden in initData when AppConfig.hideHml is set; its click is still routed through onClick
     * when visible.
     */
    @BindView(R.id.diagnose_main_hml)
    LinearLayout diagnose_main_hml;
    @BindView(R.id.diagnose_main_tpms_layout)
    LinearLayout diagnose_main_tpms_layout;

    /**
     * Its text is reset in every onResume, so a change to AppConfig.isDiagVersion shows up when
     * the user comes back to this screen.
     */
    @BindView(R.id.tv_all_system)
    TextView tvAllSystem;
    /**
     * Package id of the standard OBD software; openSoftOrDownload and showUpgradeDialog compare
     * against it to choose openDiagnoseActivity over SnDiagnoseLauncher.
     */
    private String obd2SoftId = "EOBD2";
    /**
     * Only reached through the download-result branch of onActivityResult; no tile opens this
     * package directly.
     */
    private String autoSearchSoftId = "AUTOSEARCH";

    /**
     * Reloaded from preferences in handleMenuClick and openSoftOrDownload; onClick and
     * tryConnectTpmsGun read the preference into locals of the same name instead.
     */
    private String serialNo = "";

    /**
     * 识别模式
     * 0,初始状态
     * 1,全车诊断
     * 2,仪表诊断
     * 3,售后保养
     * 4,胎压模式
     * 5,HML
     * <p>
     * 用途:用于控制蓝牙建立连接后的操作
     */
    private int mode = 0;

    /**
     * Optional listener set through setConnectNotify; the Bluetooth receiver null-checks it and
     * calls notifyConnect after a disconnect reset, after the adapter turns off, and after a
     * connect-success broadcast.
     */
    private DiagnoseFragment.ConnectNotify connectNotify;

    /**
     * Filled by the component injection in onCreate; onClick calls isLogin on it before any other
     * check.
     */
    @Inject
    protected CommonRepository userRepository;
    @Inject
    DiagRepositoryImpl diagService;

    private BannerPopupWindow bannerPopupWindow;

    public static DiagnoseCheckMiniFragment newInstance() {
        return new DiagnoseCheckMiniFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before any click handler runs, because onClick reads
        // userRepository straight away.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        // FileUtils2.init runs on a plain background thread so onCreate does not wait for it;
        // getActivity() is read on that thread when it starts.
        new Thread() {
            @Override
            public void run() {
                FileUtils2.init(getActivity());
            }
        }.start();
        // Registered in onCreate on the host activity. onDestroy removes it.
        registerBluetoothReceiver();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onDestroyView, pairs with the registration in onCreate, so
        // the receiver keeps working while the view is destroyed and rebuilt.
        getActivity().unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Applied on each initData call, so the HML tile follows the current AppConfig.hideHml
        // value.
        diagnose_main_hml.setVisibility(AppConfig.hideHml ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    /**
     * Delivered on the main thread; null events and events that are not marked successful are
     * dropped before the type switch.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null || !event.isSuccessful()) {
            return;
        }
        LogUtils.log("ykw", "diagnose check fragment eventbus 监听:" + event.getEventType());
        // Each numeric type maps to a tip, a snackbar error and/or a statistics task; case 73 has
        // no break, but the default branch it falls into only breaks, so nothing further runs.
        switch (event.getEventType()) {
            case 66:
                TipUtils.showTip(getView(), mActivity, R.string.encryption_read_license_failed);
                break;
            case 67:
                TipUtils.showTip(getView(), mActivity, R.string.encryption_read_license_failed);
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 100, 43);
                break;
            case 71:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, true, 201,
                        47);
                break;
            case 68:
                showSnackErrorMessage(getString(R.string.encryption_get_server_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 500, 44);
                break;
            case 69:
                showSnackErrorMessage(getString(R.string.encryption_check_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 501, 44);
                break;
            case 129:
                hideCenterLoading();

                // The flag is cleared whether or not tryConnectTpmsGun started the gun, so the
                // attempt happens at most once per setting of needConnectTpms.
                if (AppConfig.needConnectTpms) {
                    tryConnectTpmsGun();
                }
                AppConfig.needConnectTpms = false;

                break;
            case 82:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 6, true);
                break;
            case 83:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 6, false);
                break;
            case 84:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 4, true);
                break;
            case 73:
                showSnackErrorMessage(getString(R.string.err_net_not_work));
                hideCenterLoading();
            default:
                break;
        }
    }

    /**
     * 检测诊断bundle是否匹配
     */
    private boolean isDiagnoseModelMatch(CommonEvent event) {
        // The event data must be a Bundle. Returns false only when model and type are both
        // non-null and equal diagModel and diagType; every other combination returns true.
        // Example: model "0", type "eobd2" gives false; model "0", type "obd" gives true; model
        // "0", type null gives true.
        Bundle data = (Bundle) event.getData();
        String model = data.getString("diagModel");
        String type = data.getString("diagType");
        Log.i("ykw", "model-----" + model + ",type:" + type + "\n diagModel:" + diagModel + ",diagType:" + diagType);
        if (model != null) {
            if (type == null) {
                return true;
            } else if (model.equals(diagModel)) {
                if (type.equals(diagType)) {
                    return false;
                }
                return true;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Assigned from BluetoothAdapter.getDefaultAdapter() each time handleMenuClick runs.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * 判断设备是否已连接，未连接则跳转至蓝牙连接界面
     *
     * @return result true 已连接 false 未连接
     */
    private boolean ensureDeviceConnected() {
        // When the flag is false, BluetoothActivity is started with request 1001 and false is
        // returned; a RESULT_OK for 1001 in onActivityResult sets the flag and calls dispatchMode,
        // so the caller must set mode before calling this.
        if (!DiagnoseConstants.driviceConnStatus) {
            Intent intent = new Intent(mActivity, BluetoothActivity.class);
            startActivityForResult(intent, 1001);
        }
        return DiagnoseConstants.driviceConnStatus;
    }

    @Override
    public void showCenterLoading(String msg) {
        // Shows the message only when the base class has created the dialog; otherwise the call
        // does nothing.
        if (this.mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(msg, true);
        }
    }


    /**
     * Order matters: demo TPMS info is cleared, login is checked, statistics preferences are reset
     * and mode goes back to 0 before any tile-specific logic, so a half-finished earlier flow
     * cannot leak into this click.
     */
    @OnClick({R.id.diagnose_main_fullsys_layout, R.id.diagnose_main_obd_layout, R.id.diagnose_main_maintance_layout, R.id.diagnose_main_tpms_layout, R.id.diagnose_main_remote_layout, R.id.diagnose_main_hml})
    public void onClick(final View view) {
        // Runs before the login check, so demo info is cleared even when the click ends on the
        // login screen.
        DemoTpmsUtils.clearDemoInfo();
        // A logged-out click closes every other activity, opens LoginActivity and finishes the
        // host, so nothing below runs without a login.
        if (!userRepository.isLogin()) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            return;
        }

        clearStatisticsInfo();

        //0 初始值  1 全车  2 obd 3 保养  4 胎压
        mode = 0;
        // Local copy of the stored serial number; the field of the same name is not touched here.
        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // The remote tile only needs a login; it opens an external ACTION_VIEW page and skips the
        // session, serial and permission checks.
        if (view.getId() == R.id.diagnose_main_remote_layout) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://community.example");
            intent.setData(content_url);
            startActivity(intent);
            return;
        }
        // Any session state other than 102, 104 or 105 goes on to the menu. In those states the
        // click only reaches the checks below.
        if (SessionManager.getInstance().state != 102 && SessionManager.getInstance().state != 104
                && SessionManager.getInstance().state != 105) {
            //当前序列号与已加载的不一致时重新加载
            if (SessionManager.getInstance().serialInfos != null && SessionManager.getInstance().serialInfos.size() > 0
                    && !TextUtils.isEmpty(serialNo)
                    && !serialNo.equals(SessionManager.getInstance().serialInfos.get(0).getSerialNo())) {
                // The click is used up by the refresh: the first loaded serial info differs from
                // the stored serial, so the session is reloaded with the stored one and the user
                // has to tap again once loading ends.
                String currentSerialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                SessionManager.getInstance().refresh(currentSerialNo);
                showCenterLoading(com.fenrerix.video.R.string.loading, true);
                return;
            }
            // Without a stored serial number, only the TPMS, maintenance and HML tiles go on;
            // full-system and OBD ask for a serial through the register dialog.
            if (StringUtils2.isEmpty(serialNo) && view.getId() != R.id.diagnose_main_tpms_layout
                    && view.getId() != R.id.diagnose_main_maintance_layout
                    && view.getId() != R.id.diagnose_main_hml) {
                showSnRegisterDialog();
                return;
            }
            // Created lazily on first use and reused for later clicks.
            if (mRxPermissions == null) {
                mRxPermissions = new RxPermissions(mActivity);
            }
            //蓝牙模式需要定位权限
            if (PhysicsManager.getInstance().isBluetoothMode()
                    && !mRxPermissions.isGranted("android.permission.ACCESS_COARSE_LOCATION")
                    && !mRxPermissions.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                // The check needs both location permissions to be missing, so holding either one
                // is enough to continue. Confirm requests both; Cancel leaves the click unhandled.
                new PermissionDialog(mActivity, 2, new PermissionDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        mRxPermissions.request("android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION").subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                // RxPermissions emits one Boolean for the combined request, true
                                // only when every requested permission was granted; otherwise the
                                // app's system settings page is opened so the user can grant it by
                                // hand.
                                if (granted) {
                                    handleMenuClick(view);
                                    return;
                                }
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                try {
                                    mActivity.startActivity(settingsIntent);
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
                return;
            }
            handleMenuClick(view);
            return;
        }
        // This test comes before the plain state-105 branch: with a network connection a 105 state
        // triggers a refresh and a loading dialog, and only without one does the user see the
        // network error.
        if (SessionManager.getInstance().state == 105 && NetUtils.netIsConnected(AppApplication.getContext())) {
            String currentSerialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
            SessionManager.getInstance().refresh(currentSerialNo);
            return;
        }
        if (SessionManager.getInstance().state == 105) {
            showSnackErrorMessage(getString(R.string.err_net_not_work));
        } else if (SessionManager.getInstance().state == 102) {
            // State 102 only shows the loading dialog; no refresh is started from here.
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
        } else if (SessionManager.getInstance().state == 104) {
            showSnackErrorMessage(getString(R.string.load_soft_list_failed));
        }
    }

    /**
     * The battery-test tile skips the login, serial and Bluetooth checks that onClick applies and
     * just records the click before opening HomeActivity.
     */
    @OnClick({R.id.diagnose_main_battery_test})
    public void otherOnClick(View view) {
        switch (view.getId()) {
            case R.id.diagnose_main_battery_test:
                StatisticsUtils.click("key_home_battery_clip");
                startActivity(new Intent(getContext(), HomeActivity.class));
                break;
        }
    }


    /**
     * 蓝牙已开启时按点击的功能进入对应模式
     **/
    private void handleMenuClick(final View view) {
        // When the adapter is off, enable() is requested and the click ends with no mode
        // dispatched; the user taps again once Bluetooth is on.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //判断蓝牙开启
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        } else {
            // Refreshes the field so later steps such as openSoftOrDownload see the current stored
            // serial.
            serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            switch (view.getId()) {
                case R.id.diagnose_main_obd_layout:
                    //仪表诊断
                    mode = 2;
                    // HML devices skip the connection check and the click statistic; others either
                    // dispatch now or wait for BluetoothActivity, whose result resumes
                    // dispatchMode with mode still 2.
                    if (AppConfig.isHmlDevice()) {
                        dispatchMode();
                        return;
                    }
                    if (ensureDeviceConnected()) {
                        dispatchMode();
                    }
                    StatisticsUtils.click("key_home_obd_functions");
                    break;
                case R.id.diagnose_main_fullsys_layout:
                    //全车诊断
                    mode = 1;
                    // Full-system diagnosis sets the global flag and clears the cached
                    // DiagnoseCache value before dispatching; it does not require a connected
                    // device here.
                    AppConfig.fullSystemDiagnose = true;
                    com.evratix.common.base.DiagnoseCache.currentValue = "";
                    dispatchMode();
                    StatisticsUtils.click("key_home_all_system_diagnostic");
                    break;
                case R.id.diagnose_main_maintance_layout:
                    //售后保养
                    mode = 3;
                    dispatchMode();
                    StatisticsUtils.click("key_home_maintenance_functions");
                    break;
                case R.id.diagnose_main_tpms_layout:
                    //跳转胎压界面.
                    mode = 4;
                    StatisticsUtils.click("key_home_tpms");

                    // Three outcomes: no gun serial cached or listed shows the gun-binding dialog;
                    // a qualifying main device tries the gun or offers the device picker; with
                    // neither, the buy-device dialog appears.
                    if (!hasTpmsGunSerial()) {
                        showBuyTpmsDialog();
                        return;
                    }

                    if (hasValidDevice()) {
                        // When the gun cannot be started directly, the user picks from the
                        // primary/mini/98915 main devices in TpmsConnectDialog.
                        if (!tryConnectTpmsGun())
                            showTpmsConnectDialog();
                    } else {
                        showBuyDiagDialog();
                    }
                    break;
                case R.id.diagnose_main_hml:
                    mode = 5;
                    // HML devices go straight to the mode-5 shop list; others get the serial-list
                    // dialog.
                    if (AppConfig.isHmlDevice()) {
                        StatisticsUtils.click("key_home_hml");
                        dispatchMode();
                        return;
                    }
                    showSnListDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns false unless the stored serial is a 98915 serial, or it is a primary or mini serial
     * and hasTpmsGunSerial is true. Example: a mini serial with no gun cached or listed gives
     * false; a 98915 serial gives true even with no gun serial.
     */
    private boolean tryConnectTpmsGun() {
        String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        if ((!DeviceSerialUtils.isPrimaryDiagSerial(serialNo) && !DeviceSerialUtils.isMiniSerial(serialNo)
                || !hasTpmsGunSerial()) && !DeviceSerialUtils.isSerial98915(serialNo)) {
            return false;
        }

        // An empty string is passed to TpmsManager when no gun serial was cached, which can happen
        // when only the session's tpmsDevices list made the check pass.
        String tpmsGunSn = PreferenceHelper.getInstance(mActivity).getString("TpmsGunSerialNo", "");
        new TpmsManager()
                .startTpmsDiagnose(getActivity(), tpmsGunSn);
        // Clears demo mode set by showBuyDiagDialog, so a real gun session never runs flagged as a
        // demo.
        AppConfig.isTpmsDemo = false;
        return true;
    }

    /**
     * 仅判断主机序列号 不判断胎压枪序列号缓存
     */
    private boolean hasValidDevice() {
        // Scans the session's main devices and returns true at the first primary, mini or 98915
        // serial; a null or empty list gives false.
        List<DeviceListBean> mainDevice = SessionManager.getInstance().mainDevices;


        if (mainDevice == null || SessionManager.getInstance().mainDevices.size() <= 0) {
            return false;
        } else {
            for (DeviceListBean info : SessionManager.getInstance().mainDevices) {
                String deviceSn = info.getDevice_sn();
                if (DeviceSerialUtils.isPrimaryDiagSerial(deviceSn) || DeviceSerialUtils.isMiniSerial(deviceSn))
                    return true;

                if (DeviceSerialUtils.isSerial98915(deviceSn)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasTpmsGunSerial() {
        // True when either source has a gun: a non-empty cached serial or a non-empty session
        // tpmsDevices list. Example: an empty cached serial with one listed device gives true.
        String tpmsGunSerialNo = PreferenceHelper.getInstance(mActivity).getString("TpmsGunSerialNo", "");
        List<DeviceListBean> devicesTpms = SessionManager.getInstance().tpmsDevices;

        if (TextUtils.isEmpty(tpmsGunSerialNo) && (devicesTpms == null || devicesTpms.size() <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * Modes 0 and 4 do nothing here; TPMS is started directly from handleMenuClick. Mode 1 starts
     * a default diagnose session, 2 opens OBD software, 3 and 5 open ShopSoftListActivity with
     * flags 5 and 8.
     */
    private void dispatchMode() {
        switch (mode) {
            case 1:
                DiagnoseSession.getInstance().start(mActivity, DiagnoseSession.DEFAULT_TYPE);
                break;
            case 2:

                if (AppConfig.isHmlDevice()) {
                    // On HML devices the user picks the package: index 1 opens EOBD2, index 2
                    // opens HD_OBD, and any other index does nothing.
                    new HMLOBDDialog(mActivity, new HMLOBDDialog.Callback() {
                        @Override
                        public void callback(int index) {
                            if (index == 1) {
                                openSoftOrDownload(obd2SoftId);
                            } else if (index == 2) {
                                openSoftOrDownload("HD_OBD");
                            }
                        }
                    }).show();

                } else {
                    openSoftOrDownload(obd2SoftId);
                }
                break;
            case 3:
                //售后保养
                if (getActivity() != null) {
                    // The getActivity() check keeps a detached fragment from building an Intent
                    // with a null context.
                    startActivityForResult(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 5), 10010);
                }
                break;
            case 5:
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 8));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 广播接收者(蓝牙连接状态广播接收者)
     */
    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents reaching here carry one of the three actions added in
            // registerBluetoothReceiver.
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    LogUtils.log("liubo", "首页广播  蓝牙断开连接 》》》》》》》》》》》");


                    // True when the newest entry on the application's activity stack is a
                    // DiagnoseActivity.
                    boolean isDiagnoseActivity = AppApplication.activityStack.size() > 0 && AppApplication.activityStack.get(AppApplication.activityStack.size() - 1) instanceof DiagnoseActivity;

                    //未进入诊断界面
                    if (!PhysicsManager.getInstance().isBusy() && !isDiagnoseActivity) {
                        DiagnoseConstants.driviceConnStatus = false;
                        PhysicsManager.getInstance().disconnect();
                        PhysicsManager.getInstance().reset();
                        if (connectNotify != null) {
                            connectNotify.notifyConnect();
                        }
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to -1 when the extra is missing, which matches no case below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        // Unlike an ACL drop, the adapter turning off always resets the
                        // connection, with no busy or diagnose-screen check.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            LogUtils.log("liubo", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》");
                            DiagnoseConstants.driviceConnStatus = false;
                            PhysicsManager.getInstance().disconnect();
                            PhysicsManager.getInstance().reset();
                            if (connectNotify != null) {
                                connectNotify.notifyConnect();
                            }
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.log("liubo", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》");
                            break;
                    }

                    break;
                case "DPUDeviceConnectSuccess":
                    LogUtils.log("liubo", "首页广播  蓝牙连接成功 》》》》》》》》》》》");

                    // The connected flag is set only for device names that are not in the filter
                    // list, but connectNotify is pinged either way.
                    if (!DeviceConnectionUtils.isFilteredDevice(intent.getStringExtra("deviceName"), "90002,96075")) {
                        DiagnoseConstants.driviceConnStatus = true;
                    }

                    if (connectNotify != null) {
                        connectNotify.notifyConnect();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 注册蓝牙监听
     */
    private void registerBluetoothReceiver() {
        // Called from onCreate, so getActivity() must already be attached; the matching unregister
        // happens in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("DPUDeviceConnectSuccess");
        getActivity().registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * 输入序列号
     */
    public void showSnRegisterDialog() {
        // Type 1 opens the serial list with flag "1", type 4 starts the TPMS demo, and other types
        // do nothing.
        SnRegsterDialog dialog = new SnRegsterDialog(
                mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
                } else if (type == 4) {
                    DemoTpmsUtils.startDemo(mActivity);

                }
            }
        });
        dialog.show();
    }

    /**
     * 输入序列号
     */
    public void showSnListDialog() {

        // Opened with style 5; every callback type leads to the serial list with flag "1".
        SnRegsterDialog dialog = new SnRegsterDialog(
                mActivity, 5, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
            }
        });
        dialog.show();
    }

    public void showTpmsConnectDialog() {
        // Uses the same primary, mini and 98915 serial tests as hasValidDevice, but collects every
        // match instead of stopping at the first.
        List<DeviceListBean> validList = new ArrayList<>();
        //主机设备遍历
        if (SessionManager.getInstance().mainDevices != null && SessionManager.getInstance().mainDevices.size() > 0) {
            for (DeviceListBean info : SessionManager.getInstance().mainDevices) {
                String deviceSn = info.getDevice_sn();
                if (DeviceSerialUtils.isPrimaryDiagSerial(deviceSn) || DeviceSerialUtils.isMiniSerial(deviceSn)
                        || DeviceSerialUtils.isSerial98915(deviceSn))
                    validList.add(info);
            }
        }

        TpmsConnectDialog dialog = new TpmsConnectDialog(
                mActivity, validList, new TpmsConnectDialog.Callback() {
            @Override
            public void callback() {
                showCenterLoading("");
            }
        });
        dialog.show();
    }

    /**
     * 购买诊断设备dialog
     */
    public void showBuyDiagDialog() {
        // Index 1 starts the TPMS demo and marks AppConfig.isTpmsDemo; tryConnectTpmsGun clears
        // that mark again for real sessions.
        BuyDiagDialogService buyDiagDialog = new BuyDiagDialogService();
        buyDiagDialog.show(mActivity, new IBuyDiagDialogService.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                if (index == 1) {
                    //demo演示
                    AppConfig.isTpmsDemo = true;
                    DemoTpmsUtils.startTpms(mActivity);
                }
            }
        });
    }

    /**
     * 绑定胎压枪dialog
     */
    public void showBuyTpmsDialog() {
        // Only type 1 reacts, opening gun registration; the second button is hidden, so the dialog
        // offers a single action with the TPMS tips and icon.
        SnRegsterDialog dialog = new SnRegsterDialog(
                mActivity, 1
                , new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {

                    startActivity(new Intent(getContext(), SnTpmsRegisterActivity.class));
                }
            }
        });

        dialog.setTips(getString(R.string.buy_tpms_device_tips));
        dialog.setTipsIcon(R.mipmap.icon_activation_tpms_dialog);
        dialog.setSecondButtonVisible(false);
        dialog.show();
    }


    private void downloadSoft(String softPackageId) {
        // Request 100 is handled in onActivityResult, which reopens the package or re-dispatches
        // maintenance after a successful download.
        Intent intent = new Intent(getActivity(), DiagSoftDownloadActvitiy.class);
        intent.putExtra("softPackageID", softPackageId);
        startActivityForResult(intent, 100);
    }


    private void showUpgradeDialog(String softPackageId) {
        // Confirm sends the user to the download screen for the same package.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setPositiveButton(R.string.confirm, true, view -> downloadSoft(softPackageId));
        // Cancel opens the offered package as it is: EOBD2 through openDiagnoseActivity, others
        // through SnDiagnoseLauncher.
        dialog.setNegativeButton(R.string.cancel_img, true, view -> {
            if (softPackageId.equals(obd2SoftId)) {
                openDiagnoseActivity();
            } else {
                openSnRegisterActivity(softPackageId);
            }
        });
        dialog.setMessage(getString(R.string.software_has_upgrade));
        dialog.show();
    }

    private void openDiagnoseActivity() {
        // The bundle under "soft_data" always names the EOBD2 package with diagnose model "0",
        // whatever tile led here.
        Intent intent;//current eobd
        intent = new Intent(getActivity(), DiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", "thinkcar_obd");
        bundle.putString("diag_model", "0");
        bundle.putString("soft_p_id", obd2SoftId);
        intent.putExtra("soft_data", bundle);
        getActivity().startActivity(intent);
    }

    private void openSoftOrDownload(String soft_p_id) {
        // Without an attached activity there is no context for preferences or CarIconManager, so
        // nothing happens.
        if (getActivity() == null) return;
        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNo, soft_p_id);
        if (carIcon != null) {
            // A known package whose vehicle path no longer exists on disk is downloaded again
            // before anything else is checked.
            String filePath = carIcon.getVehiclePath();
            File file = new File(filePath);
            if (!file.exists()) {
                downloadSoft(soft_p_id);
                return;
            }
        }

        List<VersionInfo> list = CarIconManager.getInstance(getActivity()).getVersionList(serialNo, soft_p_id);
        // Opens the software only when version info exists and the icon is marked downloaded; a
        // null icon or an empty version list falls to the download screen.
        if (list != null && list.size() > 0 && carIcon != null && carIcon.getIsDownload()) {

            // The upgrade flag is stored per serial and package, under the key
            // "tcar_software_has_upgrade" followed by the serial and then the package id.
            if (PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNo + soft_p_id,
                    false)) {
                showUpgradeDialog(soft_p_id);
                return;
            }

            if (DeviceUtils.hasInternet(getActivity())) {
                // The online version query is started only with internet access and does not hold
                // up opening the software below.
                SoftUpdateManager.getInstance(getActivity()).queryLatestSofts(serialNo, soft_p_id, true);
            }
            if (soft_p_id.equals(obd2SoftId)) {
                openDiagnoseActivity();
            } else {
                openSnRegisterActivity(soft_p_id);
            }
        } else {
            downloadSoft(soft_p_id);
        }
    }

    private void openSnRegisterActivity(String softid) {
        // Both branches launch the same launcher with the same package; they differ only in which
        // activity reference is passed.
        if (AppConfig.isQuickDiagnose()) {
            new SnDiagnoseLauncher().launch(getActivity(), softid);
        } else {
            new SnDiagnoseLauncher().launch(mActivity, softid);
        }
    }


    /**
     * Resets the four statistics keys to empty strings, so each tile click starts with no vehicle,
     * package, brand or year carried over.
     */
    void clearStatisticsInfo() {
        PreferenceHelper.getInstance(getActivity()).putString("statistical_vin", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_packageid", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_brand", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_year", "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("xiong", "返回了");
        String s_p_id;
        if (resultCode != Activity.RESULT_OK) {
            if (AppConfig.isDemo) {
                PreferenceHelper.getInstance(mActivity).putString("serialNo", "");
                DiagConstants.appSecret = PreferenceHelper.getInstance(mActivity).getString("login_token");
                DiagConstants.softwareVersion = PreferenceHelper.getInstance(mActivity).getString("login_cc");
                PreferenceHelper.getInstance(mActivity).putString("token", DiagConstants.appSecret);
                PreferenceHelper.getInstance(mActivity).putString("user_id", DiagConstants.softwareVersion);
            }
        }
        switch (requestCode) {
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK is handled, and data is then assumed to be non-null with an
                    // s_p_id extra.
                    s_p_id = data.getStringExtra("s_p_id");
                    new SnDiagnoseLauncher().launch(mActivity, s_p_id);
                }
                break;

            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // Trusts the connection screen's OK result and resumes the click with the mode
                    // saved before BluetoothActivity was opened.
                    DiagnoseConstants.driviceConnStatus = true;
                    dispatchMode();
                }
                break;
            case 100:
                //下载界面
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        s_p_id = data.getStringExtra("s_p_id");
                        LogUtils.log("liubo", "主界面  收到下载界面关闭后的回传值   s_p_id == " + s_p_id);

                        // After a maintenance download the shop list is reopened rather than a
                        // package, because mode 3 does not go through openSoftOrDownload.
                        if (mode == 3) {
                            dispatchMode();
                            return;
                        }

                        // Only EOBD2 and AUTOSEARCH are reopened; openSoftOrDownload checks again
                        // for the file, versions and upgrade flag, and other package ids are
                        // ignored.
                        if (!TextUtils.isEmpty(s_p_id)) {
                            if (s_p_id.equals(obd2SoftId)) {
                                openSoftOrDownload(obd2SoftId);
                            } else if (s_p_id.equals(autoSearchSoftId)) {
                                openSoftOrDownload(autoSearchSoftId);
                            }
                        }
                    } else {
                        LogUtils.log("liubo", "主界面  收到下载界面关闭后的回传值   data ==  null ");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Picks the diagnostic-version wording for the full-system tile when
        // AppConfig.isDiagVersion is true.
        tvAllSystem.setText(AppConfig.isDiagVersion() ? R.string.diagnose_main_full_sys_msg_diag : R.string.diagnose_main_full_sys_msg);
    }


    public void setConnectNotify(DiagnoseFragment.ConnectNotify connectNotify) {
        // May be left unset; every use in the receiver checks for null.
        this.connectNotify = connectNotify;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        // Returning true asks the base class for the center loading dialog that showCenterLoading
        // and hideCenterLoading use.
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        // The layout must contain every view id bound by @BindView and @OnClick in this class.
        return R.layout.diagnose_mini_check;
    }

    @Override
    protected boolean useEventBus() {
        // Opts into the event bus so receiveEvent, the only @Subscriber here, gets CommonEvent
        // posts.
        return true;
    }

    @Override
    protected boolean setUseSatusbar() {
        return false;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return false;
    }

    @Override
    protected int setLeftImg() {
        return 0;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setUseStatusView() {
        return false;
    }

    /**
     * No presenter is kept; the fragment works directly with repositories and singletons.
     */
    @Override
    public void setPresenter(Object presenter) {

    }
}
