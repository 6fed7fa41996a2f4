package com.renvenix.diagnose.Common;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.ocr.ui.util.SharedPreferenceConfig;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;
import com.renvenix.diagnose.activity.readvin.vehicle.VehicleInfoVINActivity;

import com.renvenix.diagnose.module.icon.CarIcon;

import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.diagnose.module.icon.CarIconManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers of the diagnosis screens.
 */
public class CommonUtils {
    /** A size in bytes for people: "512 B", "1.5 KB", "12.3 MB", "1.02 GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2f GB", size / (1024.0 * 1024 * 1024));
    }

    /** True when the activity is gone or going, so its views must not be touched. */
    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The phone's own id, sent with the device's serial number to the diagnosis services. */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The signed-in user's id, empty when nobody is signed in. */
    public static String getUserId(Activity activity) {
        return PreferenceHelper.getInstance(activity).getString("user_id");
    }

    /**
     * Whether the software package is downloaded for the current device and its files are there.
     */
    public static boolean isSoftInstalled(Context context, String softPackageId) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        CarIcon icon = CarIconManager.getInstance(context).getCarIcon(serialNo, softPackageId);
        return icon != null && icon.getIsDownload() && new File(icon.getVehiclePath()).exists();
    }

    /** The phone's country code, e.g. "US". */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The signature of a request to the diagnosis services: the MD5 (32 lower-case hex digits) of
     * the values in the order of their names, followed by the user's token.
     */
    public static String getSign(String token, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getValue());
            }
        }
        text.append(token == null ? "" : token);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the diagnosis screen that identifies the vehicle, for the way of entry (input_type). */
    public static void openDiagnose(Activity activity, String inputType) {
        activity.startActivity(new Intent(activity, DiagnoseActivity.class)
                .putExtra("diagnose_type", DiagnoseSession.getInstance().getDiagnoseType())
                .putExtra("input_type", inputType));
    }

    public static boolean checkSoftPackage(Activity activity, String vin, String softPackageId) {
        return checkSoftPackageForMode(activity, vin, softPackageId, DiagnoseSession.getInstance().getDiagnoseType());
    }

    /**
     * Starts the diagnosis of the software package in the mode when the package is downloaded for
     * the current device; false, and nothing starts, when it is not.
     */
    public static boolean checkSoftPackageForMode(Activity activity, String vin, String softPackageId, int mode) {
        if (!isSoftInstalled(activity, softPackageId)) {
            return false;
        }
        Bundle softData = new Bundle();
        softData.putString("soft_p_id", softPackageId);
        softData.putString("diag_model", String.valueOf(mode));
        softData.putString("vin", vin);
        activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("soft_data", softData));
        return true;
    }

    public static boolean isOneKeyMode(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean("is_one_key_mode", false);
    }

    public static boolean isSimpleMode(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean("is_simple_mode", false);
    }

    /** Puts the value first in the history list under the key (comma-separated, no repeats). */
    public static void saveHistory(Context context, String value, String key) {
        SharedPreferences history = context.getSharedPreferences(SharedPreferenceConfig.SHARED_HISTORY, Context.MODE_PRIVATE);
        StringBuilder list = new StringBuilder(value);
        for (String old : history.getString(key, "").split(",")) {
            if (!old.isEmpty() && !old.equals(value)) {
                list.append(',').append(old);
            }
        }
        history.edit().putString(key, list.toString()).apply();
    }

    /** Shows the vehicle of the VIN, from where its diagnosis starts. */
    public static void startVinDiagnose(Activity activity, String vin) {
        activity.startActivity(new Intent(activity, VehicleInfoVINActivity.class).putExtra("vin", vin));
    }
}
