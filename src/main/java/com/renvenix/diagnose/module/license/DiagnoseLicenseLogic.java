package com.renvenix.diagnose.module.license;

import com.renvenix.diagnose.utils.DeviceSerialUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renvenix.diagnose.Common.DataPathUtils;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.utils.TaskExecutor;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.renvenix.physics.PhysicsManager;
import com.renvenix.physics.command.CryptoHelper;
import com.renvenix.physics.utils.BytesUtils;
import com.renvenix.physics.utils.DeviceConnectionUtils;
import com.renvenix.physics.utils.LogUtils;
import com.renvenix.x431.diag.R;
import com.orhanobut.logger.Logger;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.StringUtils;

public class DiagnoseLicenseLogic {

    private static final String TAG = "";

    private final int MSG_MCU_SE_FAILED = 0;
    private final int MSG_LICENSE_FAILED = 1;
    private final int MSG_LICENSE_FAILED_CODE = 5;
    private final int MSG_CONTROL_INFO_FAILED = 2;
    private final int MSG_CONTROL_INFO_FAILED_CODE = 3;
    private final int MSG_SET_CONTROL_FAILED = 4;
    private final int MSG_READ_INFO_FAILED = 6;
    private final int MSG_DLICENSE_CODE_FAILED = 7;
    private final int MSG_LOAD_DATA_FAILED = 8;
    private final int MSG_DLICENSE_FAILED = 9;
    private final int MSG_BOX_RESET_FAILED = 10;
    private final int MSG_SOFTWARE_EXPIRED = 11;// 到期提示软件过期，请续费。

    private Context mContext;
    private LicenseCallback callback;
    private DiagnoseRunningInfo runningInfo;
    private String userId;
    private String versionDetailId;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MCU_SE_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_mcu_se_failed));
                    break;
                case MSG_LICENSE_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format(mContext.getString(R.string.vci_get_license_failed), ""));
                    break;
                case MSG_LICENSE_FAILED_CODE:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format(mContext.getString(R.string.vci_get_license_failed), "" + msg.obj));
                    break;
                case MSG_CONTROL_INFO_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format(mContext.getString(R.string.vci_get_control_information_failed), ""));
                    break;
                case MSG_CONTROL_INFO_FAILED_CODE:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format(mContext.getString(R.string.vci_get_control_information_failed), "" + msg.arg1));
                    break;
                case MSG_SET_CONTROL_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format(mContext.getString(R.string.vci_set_control_information_failed), "no response"));
                    break;
                case MSG_READ_INFO_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, mContext.getString(R.string.readinfo_failed_dialog_message));
                    break;
                case MSG_DLICENSE_CODE_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format("dlicense fail code %1$s", "" + msg.arg1));
                    break;
                case MSG_LOAD_DATA_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, mContext.getString(R.string.failed_to_load_data));
                    break;
                case MSG_DLICENSE_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format("dlicense fail"));
                    break;
                case MSG_BOX_RESET_FAILED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, String.format("box reset fail"));
                    break;
                case MSG_SOFTWARE_EXPIRED:
                    LoadDialog.dismiss(mContext);
                    showErrorDialog(R.string.custom_diaglog_title, "The software has expired, please renew");
                    break;
                default:
                    break;
            }
        }
    };

    public void diagnoseInit(Context context, String userId, DiagnoseRunningInfo runningInfo, LicenseCallback callback) {
        if (LogUtils.isDebug) {
            LogUtils.d(TAG, "CarGeniusDiagnoseEdgeLogic diagnoseInit");
        }
        this.mContext = context;
        this.runningInfo = runningInfo;
        this.userId = userId;
        this.callback = callback;

        CarIconManager carIconManager = CarIconManager.getInstance(context);
        CarIcon carIcon = carIconManager.getCarIcon(runningInfo.getSerialNum(), runningInfo.getSoftPackageid());
        if (carIcon != null) {
            versionDetailId = carIcon.getVersionDetailId();
        }
    }

    public void startLicenseCheck() {
        LoadDialog.show(mContext, mContext.getString(R.string.loading));
        TaskExecutor.getInstance(getClass().getName()).execute(new Runnable() {
            @Override
            public void run() {
                if (runningInfo.getSerialNum().startsWith("98927"))
                {
                    if (!DeviceConnectionUtils.resetConnector(PhysicsManager.getInstance().getCurrentDevice())) {//接头复位
                        LogUtils.d(TAG, "接头复位失败");
                        handler.obtainMessage(MSG_BOX_RESET_FAILED).sendToTarget();
                        return;
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtils.d(TAG, "");
                    //升级固件
                    if (CryptoHelper.updateFirmware(PhysicsManager.getInstance().getCurrentDevice())) {//固件上传
                        if (LogUtils.isDebug) {
                            LogUtils.d(TAG, "");
                        }
                    } else {
                        LogUtils.d(TAG, "");
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d(TAG, "dlicense 成功 进入诊断");
                            if (callback != null) {
                                callback.onLicenseValid();
                            }
                        }
                    });
                } else {
                    LicenseClient licenseClient = new LicenseClient(mContext);
                    doLicenseCheck(true, licenseClient);
                }
            }
        });
    }

    public boolean verifyLicense(final String serialNum, final LicenseClient licenseClient, String code, boolean requestSvr) {
        LicenseNewBean bean = licenseClient.getDeviceLicense(serialNum, userId, runningInfo.getSoftVersion(), runningInfo.getPSoftPackageId(), requestSvr, code, versionDetailId);
        if (bean != null && bean.getCode() == 0) {
            if (StringUtils.isEmpty(bean.getData())) {
                handler.obtainMessage(MSG_LOAD_DATA_FAILED, 0, 0).sendToTarget();
                return false;
            }
            if (bean.getData() != null) {
                LogUtils.d(TAG, "license= " + bean.getData());
            }
            byte[] bs1 = BytesUtils.hexStringToBytes(bean.getData());
            byte[] bs2 = CryptoHelper.sendLicenseData(PhysicsManager.getInstance().getCurrentDevice(), bs1);
            if (bs2 == null) {
                handler.obtainMessage(MSG_SET_CONTROL_FAILED).sendToTarget();
                return false;
            }
            String result = BytesUtils.bytesToHexString(bs2);
            Log.v(TAG, "" + BytesUtils.bytesToHexString(bs2));
            String result1 = result.substring(0, 2);
            Log.v(TAG, "" + result1);

            // 返回码 05-09：不返回随机码
            if (result1.equals("05") || result1.equals("06") || result1.equals("07") || result1.equals("08") || result1.equals("09") || result1.equals("")) {
                Log.v(TAG, "" + result1 + "不返会随机码");
                handler.obtainMessage(MSG_LICENSE_FAILED_CODE, result1).sendToTarget();
                return false;
            } else if (result1.equals("02"))//到期，提示软件过期请续费
            {
                handler.obtainMessage(MSG_SOFTWARE_EXPIRED).sendToTarget();
                return false;
            } else if (result1.equals("00") || result1.equals("01"))// 非请求服务器时保存license文件
            {
                if (!requestSvr) {
                    LicenseClient.saveLicense(bs1, DataPathUtils.getDataPath() + userId, "");
                    return true;
                }
                return true;
            } else {
                //解析随机码
                long hex_value = Long.parseLong(result.substring(2, 10), 16);//使用Long 避免溢出  16进制
                Log.v(TAG, "" + result.substring(2, 10) + "-" + hex_value);
                if (result1.equals("04") || result1.equals("03")) {
                    Log.v(TAG, "" + result1);
                    boolean flag = false;
                    for (int i = 0; i < 3; i++) {
                        flag = verifyLicense(serialNum, licenseClient, "" + hex_value, false);
                        if (flag) {
                            break;
                        }
                    }
                    if (!flag) {
                        handler.obtainMessage(MSG_READ_INFO_FAILED, 0, 0).sendToTarget();
                        return flag;
                    }
                    return flag;
                }
                return true;
            }
        } else {
            handler.obtainMessage(MSG_LOAD_DATA_FAILED, 0, 0).sendToTarget();
        }
        return false;
    }


    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];
        result[0] = (byte) (value & 0xff);
        for (int i = 1; i < 4; i++) {
            value = (value >> 8);
            result[i] = (byte) (value & 0xff);
        }
        return reverseBytes(result);
    }

    public static byte[] reverseBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] newBytes = new byte[data.length];
        for (int i = data.length - 1, j = 0; i >= 0; i--, j++) {
            newBytes[i] = data[j];
        }
        return newBytes;
    }

    public static int readUnsignedShort(byte[] arr) {
        int value = 0;
        for (int i = 0; i < 2; i++) {
            int shift = (2 - 1 - i) * 8;
            value += (arr[i] & 0x000000FF) << shift;
        }
        return value;
    }

    public static int hexStringToInt(String magic) {
        int result = 0;
        char[] chars = magic.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (hexCharToInt(chars[i]) == -1) {
                result = -1;
                return result;
            }
            result = (int) (result + hexCharToInt(chars[i]) * Math.pow(16, chars.length - i - 1));
        }
        return result;
    }

    public static int hexCharToInt(char s) {
        if (s >= '0' && s <= '9') {
            return Integer.parseInt(String.valueOf(s));
        } else if ((s >= 'a' && s <= 'f') || (s >= 'A' && s <= 'F')) {
            switch (s) {
                case 'a':
                case 'A':
                    return 10;
                case 'b':
                case 'B':
                    return 11;
                case 'c':
                case 'C':
                    return 12;
                case 'd':
                case 'D':
                    return 13;
                case 'e':
                case 'E':
                    return 14;
                case 'f':
                case 'F':
                    return 15;
            }
        }
        return -1;
    }

    /**
     * 校验license的函数
     *
     * @param requestSvr     第一次都是true，如果本地校验返回错误码，会尝试重新向服务器请求一次
     */
    private boolean doLicenseCheck(boolean requestSvr, LicenseClient licenseClient) {
        if (DeviceConnectionUtils.resetConnector(PhysicsManager.getInstance().getCurrentDevice())) {//接头复位
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.d(TAG, "");
            //升级固件
            if (CryptoHelper.updateFirmware(PhysicsManager.getInstance().getCurrentDevice())) {//固件上传
                if (LogUtils.isDebug) {
                    LogUtils.d(TAG, "");
                }
            } else {
                LogUtils.d(TAG, "");
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final String serialNumber = runningInfo.getSerialNum();
            if (runningInfo.getSerialNum().startsWith(DeviceSerialUtils.PREFIX_HML))
            {
                //dlicense
                boolean dflag = verifyLicense(serialNumber, licenseClient, null, true);
                if (dflag) {//dlicense成功
                    String softPkg = runningInfo.getPSoftPackageId() + "";
                    if (DeviceUtils.getAppBit().equals("32")) {
                        softPkg = runningInfo.getPSoftPackageId();
                    }
                    LicenseNewBean bean = licenseClient.getDlicense(userId, runningInfo.getSoftVersion(), softPkg);
                    if (softPkg.startsWith("") || softPkg.equals("CUMMINS_SF") || softPkg.equals("MACK_SF")) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, "dlicense 成功 进入诊断");
                                Logger.d("dlicense 成功 进入诊断");
                                if (callback != null) {
                                    callback.onLicenseValid();
                                }
                            }
                        });
                        return true;
                    } else if (bean != null && bean.getCode() == 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, "dlicense 成功 进入诊断");
                                Logger.d("dlicense 成功 进入诊断");
                                if (callback != null) {
                                    callback.onLicenseValid();
                                }
                            }
                        });
                        return true;
                    } else {
                        Logger.d("没有dlicense");
                        handler.obtainMessage(MSG_DLICENSE_FAILED).sendToTarget();
                    }
                }
            } else {
                try {
                    LicenseNewBean licenseNewBean = licenseClient.getLicense(userId, runningInfo.getSoftVersion(), runningInfo.getPSoftPackageId(), requestSvr);

                    if (licenseNewBean == null || licenseNewBean.getCode() != 0) {
                        Logger.d("");
                        int arg1 = licenseNewBean != null ? licenseNewBean.getCode() : -2;
                        handler.obtainMessage(MSG_LOAD_DATA_FAILED, arg1, 0).sendToTarget();
                        return true;
                    } else {
                        if (licenseNewBean.getData() == null) {
                            handler.obtainMessage(MSG_LOAD_DATA_FAILED).sendToTarget();
                        } else {
                            LogUtils.d(TAG, "license= " + licenseNewBean.getData());
                            //licence byte
                            byte[] KeyBuf = BytesUtils.hexStringToBytes(licenseNewBean.getData());
                            byte[] KeyAll = new byte[KeyBuf.length + 4];
                            //前四位为license长度，后面是license byte
                            System.arraycopy(intToBytes(KeyBuf.length), 0, KeyAll, 0, 4);
                            System.arraycopy(KeyBuf, 0, KeyAll, 4, KeyBuf.length);
                            byte[] bs2 = CryptoHelper.sendLicenseData(PhysicsManager.getInstance().getCurrentDevice(), KeyAll);
                            if (bs2 == null) {
                                handler.obtainMessage(MSG_SET_CONTROL_FAILED).sendToTarget();
                                return true;
                            } else {
                                LogUtils.d(TAG, "" + BytesUtils.bytesToHexString(bs2));
                                //判断vci返回解码
                                if (bs2.length >= 100) {
                                    int cleanValue = BytesUtils.byteToInt(bs2[0]);
                                    Log.v(TAG, "" + cleanValue);
                                    Logger.d("" + cleanValue);

                                    byte[] temp = new byte[2];
                                    temp[0] = bs2[1];
                                    temp[1] = bs2[2];

                                    int len = readUnsignedShort(temp);
                                    int len1 = len + 1;
                                    byte[] bs3 = new byte[len1];
                                    System.arraycopy(bs2, 3, bs3, 1, bs2.length - 3);
                                    bs3[0] = BytesUtils.intToByte(cleanValue);

                                    boolean b = LicenseClient.saveLicense(bs3, DataPathUtils.getDataPath() + userId, "");
                                    Log.v(TAG, "" + (b ? "" : ""));
                                    Logger.d("" + (b ? "" : ""));

                                    String softPkg = runningInfo.getPSoftPackageId() + "";
                                    if (DeviceUtils.getAppBit().equals("32")) {
                                        softPkg = runningInfo.getPSoftPackageId();
                                    }
                                    Log.v(TAG, softPkg);
                                    LicenseNewBean bean = licenseClient.getDlicense(userId, runningInfo.getSoftVersion(), softPkg);
                                    if (bean != null && bean.getCode() == 0) {
                                        //dlicense成功
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.v(TAG, "dlicense 成功 进入诊断");
                                                Logger.d("dlicense 成功 进入诊断");
                                                if (callback != null) {
                                                    callback.onLicenseValid();
                                                }
                                            }
                                        });
                                        return true;
                                    } else {
                                        Logger.d("没有dlicense");
                                        handler.obtainMessage(MSG_DLICENSE_FAILED).sendToTarget();
                                        return true;
                                    }
                                } else {
                                    if (!licenseNewBean.isLocal) {//服务器提示license错误
                                        Logger.d("在线license验证失败");
                                        handler.obtainMessage(MSG_READ_INFO_FAILED, bs2[0], 0).sendToTarget();
                                        return true;
                                    }
                                    Log.v(TAG, "本地验证失败重新请求服务器License");
                                    Logger.d("本地验证失败重新请求服务器License");
                                    boolean flag = false;
                                    for (int i = 0; i < 2; i++) {
                                        flag = doLicenseCheck(true, licenseClient);
                                        if (flag) {
                                            break;
                                        }
                                    }
                                    if (!flag) {
                                        doLicenseCheck(false, licenseClient);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    handler.obtainMessage(MSG_CONTROL_INFO_FAILED_CODE, -2, 0).sendToTarget();
                    Logger.d("");
                    return true;
                }
            }
        } else {
            LogUtils.d(TAG, "接头复位失败");
            handler.obtainMessage(MSG_BOX_RESET_FAILED).sendToTarget();
        }
        return false;
    }

    private void showErrorDialog(int titleId, String message) {
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setTitle(titleId);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.btn_confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onDialogConfirm();
                }
            }
        });
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public interface LicenseCallback {

        public void onLicenseValid();

        public void onDialogConfirm();

    }

}
