/*
 * Classifies devices by the fixed leading digits of their serial number. It checks serials against
 * the allow list configured in AppConfig, maps a prefix to a productType stored in AppConfig, and
 * switches PhysicsManager into the matching mode. It also turns a serial into product and display
 * names. The six is...Serial predicates are the shared building blocks, and each returns false for
 * a null or empty serial.
 */
package com.renvenix.diagnose.utils;

import android.text.TextUtils;

import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.physics.PhysicsManager;

/**
 * 设备序列号工具类
 * 
 * 负责设备序列号的匹配、验证和产品类型识别
 */
public class DeviceSerialUtils {
    public static final String PREFIX_MINI = "98914";
    /**
     * A serial starting with either this prefix or PREFIX_DIAG_ALT counts as THINKDIAG in
     * isDiagSerial, applyProductMode, getProductName and getDisplayName.
     */
    public static final String PREFIX_DIAG = "97986";
    public static final String PREFIX_98915 = "98915";
    public static final String PREFIX_DIAG_ALT = "98942"; // THINKDIAG 备用前缀
    public static final String PREFIX_HML = "98886";
    public static final String PREFIX_DRIVER = "98926";

    /**
     * 检查序列号是否受支持
     *
     * @param serialNo 设备序列号
     * @return true-序列号受支持，false-序列号不受支持
     */
    public static boolean isSupportedSerial(String serialNo) {
        // The allowed prefixes come from AppConfig as one comma-separated string and each entry is
        // trimmed, so "97986, 98914" accepts a serial starting with 98914.
        String[] supported = AppConfig.getSerialPrefixes().split(",");
        if (supported.length > 0) {
            for (String s : supported) {
                if (serialNo.startsWith(s.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据序列号确定产品类型并应用对应模式
     *
     * @param sn 设备序列号
     */
    public static void applyProductMode(String sn, boolean callReboot) {
        // Each prefix sets its own productType: driver 3, mini 1, diag 2, HML 4 and 98915 5. A
        // serial that matches none of them leaves productType unchanged, and applyMode is not
        // called. Driver, mini and 98915 pass !callReboot as the first applyMode argument, while
        // diag and HML always pass false.
        if (sn.startsWith(PREFIX_DRIVER)) {
            AppConfig.productType = 3;
            PhysicsManager.getInstance().applyMode(!callReboot, "");
        } else if (sn.startsWith(PREFIX_MINI)) {
            AppConfig.productType = 1;
            PhysicsManager.getInstance().applyMode(!callReboot, "");
        } else if (sn.startsWith(PREFIX_DIAG) || sn.startsWith(PREFIX_DIAG_ALT)) { // 支持两个 THINKDIAG 前缀
            AppConfig.productType = 2;
            PhysicsManager.getInstance().applyMode(false, "");
        } else if (sn.startsWith(PREFIX_HML)) {
            AppConfig.productType = 4;
            PhysicsManager.getInstance().applyMode(false, "");
        } else if (sn.startsWith(PREFIX_98915)) {
            AppConfig.productType = 5;
            PhysicsManager.getInstance().applyMode(!callReboot, "");
        }
    }

    /**
     * 获取产品名称
     *
     * @param sn 设备序列号
     * @return 产品名称
     */
    public static String getProductName(String sn) {
        // A 98915 serial matches no branch here, so it gets the empty string, just as an unknown
        // prefix does.
        String s = "";
        if (DeviceSerialUtils.isDriverSerial(sn)) {
            return "THINKDRIVER ";
        } else if (DeviceSerialUtils.isMiniSerial(sn)) {
            return "THINKDIAG MINI";
        } else if (DeviceSerialUtils.isDiagSerial(sn)) {
            return "THINKDIAG";
        } else if (DeviceSerialUtils.isHmlSerial(sn)) {
            return "HML";
        }
        return s;
    }

    /**
     * Unlike getProductName, an HML serial also falls through to the empty string here, and every
     * non-empty name ends with a space.
     */
    public static String getDisplayName(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return "";
        }
        if (DeviceSerialUtils.isDriverSerial(sn)) {
            return "ThinkDriver ";
        } else if (DeviceSerialUtils.isMiniSerial(sn)) {
            return "ThinkMini ";
        } else if (DeviceSerialUtils.isDiagSerial(sn)) {
            return "ThinkDiage ";
        } else {
            return "";
        }
    }
    public static boolean isMiniSerial(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(PREFIX_MINI);
    }

    public static boolean isDriverSerial(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(PREFIX_DRIVER);
    }

    public static boolean isDiagSerial(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(PREFIX_DIAG) || sn.startsWith(PREFIX_DIAG_ALT);
    }

    /**
     * Matches only PREFIX_DIAG, so a PREFIX_DIAG_ALT serial that passes isDiagSerial returns false
     * here.
     */
    public static boolean isPrimaryDiagSerial(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(PREFIX_DIAG);
    }

    public static boolean isHmlSerial(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(PREFIX_HML);
    }

    public static boolean isSerial98915(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return false;
        }
        return sn.startsWith(PREFIX_98915);
    }
}
