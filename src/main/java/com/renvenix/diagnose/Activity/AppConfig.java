package com.renvenix.diagnose.Activity;

import com.evratix.baseproject.cache.DemoInfo;
import com.renvenix.data.beans.DeviceListBean;
import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.diagnose.utils.DeviceSerialUtils;
import com.renvenix.framework.common.PreferenceHelper;

/**
 * The app's run-time configuration: demo state, product type and the device families it serves.
 */
public class AppConfig {
    /** The demo account in use, or null outside demo mode. */
    public static DemoInfo demoInfo;
    public static boolean isDemo;
    public static boolean isTpmsDemo;
    /** Set by DeviceSerialUtils.applyProductMode from the current device's serial prefix. */
    public static int productType;
    /** The embedded build shows the notification list as a home tab. */
    public static boolean isEmbeddedMode;
    /** The factory (TD) build: its own header art and a fixed greeting, no daily topic. */
    public static boolean isFactory;
    /** The build hides the HML entry of the check page. */
    public static boolean hideHml;
    /** The build talks to the servers in China. */
    public static boolean isChinaServer;
    /** The simple edition: no banners on the software detail, dates written out in full. */
    public static boolean SIMPLE_MODE;
    /** Open store actions that are under way (a download being queued). */
    public static int loadingCount;
    /** Set when a diagnosis should connect the TPMS gun once the session has loaded. */
    public static boolean needConnectTpms;
    /** The running diagnosis covers every system of the vehicle. */
    public static boolean fullSystemDiagnose;
    /** The build whose accounts are phone numbers instead of e-mail addresses. */
    public static boolean isPhoneMode;

    /** The mini diagnosis build: no points or device list on the Mine tab, a contact entry instead. */
    public static boolean isMiniDiag;
    /** The ThinkDiag mini product, for the installation guide. */
    public static boolean isThinkDiagMini;
    /** Whether the device chosen for this session (currentDevice) stands for the user's device. */
    public static boolean useCurrentDevice;
    public static DeviceListBean currentDevice;

    /** Whether this build takes payment through Google Play: not this one. */
    public static boolean isGooglePay() {
        return false;
    }
    /** The build sells software and devices in the app (cart and checkout) rather than on the web shop. */
    public static boolean inAppPurchase = true;
    /** The lite build has no HML software. */
    public static boolean isLiteVersion;
    /** The edition: which free-software offer the shop makes (EDITION_*). */
    public static int edition = 0;
    public static final int EDITION_STANDARD = 0;
    public static final int EDITION_ALLOW_SOFT = 1;
    public static final int EDITION_SELF_SET = 2;
    /** The China build: prices in yuan, Alipay and WeChat Pay, no tax or points. */
    public static boolean isChinaVersion;
    /**
     * Addresses picked by name through the region levels (country, state, city), with the zip in
     * place of the e-mail; otherwise country and state come from the country list and the city is
     * typed.
     */
    public static boolean IS_INTERNATIONAL;
    /** Order screens without tax, points and freight rows, with full dates. */
    public static boolean hidePriceDetails;

    /**
     * The serial prefixes of the device families this app serves, comma separated.
     */
    public static String getSerialPrefixes() {
        return DeviceSerialUtils.PREFIX_MINI + "," + DeviceSerialUtils.PREFIX_DIAG + "," + DeviceSerialUtils.PREFIX_98915 + ","
                + DeviceSerialUtils.PREFIX_DIAG_ALT + "," + DeviceSerialUtils.PREFIX_HML + "," + DeviceSerialUtils.PREFIX_DRIVER;
    }

    public static boolean isSupportedSerialNo(String serialNo) {
        return serialNo != null && DeviceSerialUtils.isSupportedSerial(serialNo);
    }

    /**
     * Whether the current device is an HML one.
     */
    public static boolean isHmlDevice() {
        return DeviceSerialUtils.isHmlSerial(PreferenceHelper.getInstance(AppApplication.getContext()).getString("serialNo"));
    }

    /** This build has no quick-diagnosis edition: software opens through its own launcher. */
    public static boolean isQuickDiagnose() {
        return false;
    }

    /** The standard edition: software is bought; a device may still be granted free picks. */
    public static boolean isStandardEdition() {
        return edition == EDITION_STANDARD;
    }

    /** The allow-soft edition: a device in the right state picks its free software. */
    public static boolean isAllowSoftEdition() {
        return edition == EDITION_ALLOW_SOFT;
    }

    /** The self-set edition: the backend sets how many free picks a device has. */
    public static boolean isSelfSetEdition() {
        return edition == EDITION_SELF_SET;
    }

    /** This build sells maintenance (head) software, so the product search covers software too. */
    public static boolean isHeadVersion() {
        return true;
    }

    /** This build is not the HML-only edition. */
    public static boolean isHmlVersion() {
        return false;
    }

    /** This build is not the diagnosis-only edition. */
    public static boolean isDiagVersion() {
        return false;
    }

    /** This build sells software to new buyers, not only renewals. */
    public static boolean isRenewOnly() {
        return false;
    }

    /** This build has no self-set mode, where a user sets the free software of an account. */
    public static boolean isSelfSetMode() {
        return false;
    }

    /** This build keeps the devices' software lists from the server, not an online-only mode. */
    public static boolean isOnlineMode() {
        return false;
    }

    /** This build has no devices bound to all their software: each package is bought. */
    public static boolean isDeviceBound() {
        return false;
    }

    public static void beginLoading() {
        loadingCount++;
    }

    public static void endLoading() {
        loadingCount--;
    }
}
