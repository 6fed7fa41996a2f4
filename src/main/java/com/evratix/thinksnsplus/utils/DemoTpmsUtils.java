/*
 * Switches the app into one of two demo modes and back out again. Each start method loads the demo
 * info from Hawk storage if it is not yet in memory. It then replaces the DiagConstants
 * credentials and the stored "token" and "user_id" preferences with the demo values, sets a demo
 * flag, and launches a diagnose flow. clearDemoInfo undoes this only when the stored "serialNo"
 * still equals the demo device serial: it restores a real serial and reloads the credentials from
 * "login_token" and "login_cc". It clears both flags in every case.
 */
package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.config.DiagConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.renvenix.session.TpmsManager;
import com.orhanobut.hawk.Hawk;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.thinksnsplus.base.AppApplication;

public class DemoTpmsUtils {

    /**
     * If no demo info is found in memory or in Hawk, the method does nothing and launches nothing.
     * The credentials and serial are written before the TPMS diagnose starts, so that flow reads
     * the demo values.
     */
    public static void startTpms(Activity mActivity) {
        //tpms-demo
        if (AppConfig.demoInfo == null)
            AppConfig.demoInfo = Hawk.get("demo_info");
        if (AppConfig.demoInfo != null) {
            DiagConstants.appSecret = AppConfig.demoInfo.getToken();
            DiagConstants.softwareVersion = AppConfig.demoInfo.getCc();
            PreferenceHelper.getInstance(mActivity).putString("token", DiagConstants.appSecret);
            PreferenceHelper.getInstance(mActivity).putString("user_id", DiagConstants.softwareVersion);
            AppConfig.isTpmsDemo = true;

            // The user's serial is saved under "tpms_save_sn" before it is overwritten, so that
            // clearDemoInfo can restore it later.
            String sn = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            PreferenceHelper.getInstance(mActivity).putString("tpms_save_sn", sn);
            PreferenceHelper.getInstance(mActivity).putString("serialNo", AppConfig.demoInfo.getDevice_sn());

            // An empty string is passed when no TPMS gun serial has been stored.
            String TpmsGun = PreferenceHelper.getInstance(mActivity).getString("TpmsGunSerialNo", "");
            TpmsManager manager = new TpmsManager();
            manager.startTpmsDiagnose(mActivity, TpmsGun);
        }
    }

    /**
     * Unlike startTpms, this method neither saves the current serial nor replaces an existing one.
     * The demo device serial is written only when "serialNo" is empty.
     */
    public static void startDemo(Activity mActivity) {
        if (AppConfig.demoInfo == null)
            AppConfig.demoInfo = Hawk.get("demo_info");
        if (AppConfig.demoInfo != null) {
            DiagConstants.appSecret = AppConfig.demoInfo.getToken();
            DiagConstants.softwareVersion = AppConfig.demoInfo.getCc();
            PreferenceHelper.getInstance(mActivity).putString("token", DiagConstants.appSecret);
            PreferenceHelper.getInstance(mActivity).putString("user_id", DiagConstants.softwareVersion);
            AppConfig.isDemo = true;

            String sn = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            if (TextUtils.isEmpty(sn))
                PreferenceHelper.getInstance(mActivity).putString("serialNo", AppConfig.demoInfo.getDevice_sn());

            SnDiagnoseLauncher launcher = new SnDiagnoseLauncher();
            launcher.launch(mActivity, "DEMO");
        }
    }

    //Demo退出时恢复正常用户信息
    public static void clearDemoInfo() {
        //恢复正常用户信息
        boolean isRecoverSn = false;
        // The saved serial is "" unless startTpms has run before.
        String sn = PreferenceHelper.getInstance(AppApplication.getContext()).getString("tpms_save_sn", "");
        String cur_sn = PreferenceHelper.getInstance(AppApplication.getContext()).getString("serialNo");
        //当前sn是否为demo的sn（demo会用demo的sn覆盖登录sn）
        if (!TextUtils.isEmpty(cur_sn) && AppConfig.demoInfo != null && cur_sn.equals(AppConfig.demoInfo.getDevice_sn())) {
            // This loop records the first device serial into sn1, moving past devices whose serial
            // is empty. It stops at once if the saved serial is empty, and marks a recovery if the
            // saved serial is in the list. For example, with saved "B" and devices [A, B], it
            // keeps B. With saved "X", it falls back to A.
            String sn1 = "";
            if (!CollectionUtils.isEmpty(CarIconManager.getInstance().deviceList)) {
                for (DeviceListBean bean : CarIconManager.getInstance().deviceList) {
                    if (TextUtils.isEmpty(sn1)) {
                        sn1 = bean.getDevice_sn();
                        if (TextUtils.isEmpty(sn)) {
                            break;
                        }
                    }
                    if (sn.equals(bean.getDevice_sn())) {
                        isRecoverSn = true;
                        break;
                    }
                }
                //保存的sn不在设备列表中时，取第一个设备的sn
                if (!isRecoverSn)
                    sn = sn1;
            }
            // If the device list is empty, the saved serial is written back unchanged, even if it
            // is "".
            PreferenceHelper.getInstance(AppApplication.getContext()).putString("serialNo", sn);
            DiagConstants.appSecret = PreferenceHelper.getInstance(AppApplication.getContext()).getString("login_token", "");
            DiagConstants.softwareVersion = PreferenceHelper.getInstance(AppApplication.getContext()).getString("login_cc", "");
            PreferenceHelper.getInstance(AppApplication.getContext()).putString("token", DiagConstants.appSecret);
            PreferenceHelper.getInstance(AppApplication.getContext()).putString("user_id", DiagConstants.softwareVersion);
        }
        // Both flags are cleared even when the serial and credentials were left unchanged.
        AppConfig.isDemo = false;
        AppConfig.isTpmsDemo = false;
        //恢复完成
    }
}
