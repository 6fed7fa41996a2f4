package com.renvenix.diagnose.module.license;

import android.content.Context;

import com.renvenix.diagnose.Common.DataPathUtils;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.utils.BytesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Gets the licences that the device needs before a diagnosis, from the licence server through
 * LicenseService, or the one this phone saved for the user.
 */
public class LicenseClient {
    private final Context context;
    private final LicenseService licenseService;

    public LicenseClient(Context context) {
        this.context = context;
        this.licenseService = new LicenseService(context);
    }

    private String getSerialNo() {
        return PreferenceHelper.getInstance(context).getString("serialNo");
    }

    /**
     * The device licence of an HML connector. The device's random code, when it gave one, goes
     * with the request.
     */
    public LicenseNewBean getDeviceLicense(String serialNo, String userId, String versionNo, String softPackageId,
                                           boolean requestSvr, String code, String versionDetailId) {
        return licenseService.downloadLicense(serialNo, versionDetailId, versionNo, code);
    }

    /** The D-licence of the software package for the current device. */
    public LicenseNewBean getDlicense(String userId, String versionNo, String softPackageId) {
        return licenseService.getDLicense(getSerialNo(), versionNo, softPackageId);
    }

    /**
     * The diagnosis licence of the software package. Unless the server is asked for, the licence
     * this phone saved for the user is taken (isLocal); without one, and when asked for, the
     * server gets the saved licence along and answers.
     */
    public LicenseNewBean getLicense(String userId, String versionNo, String softPackageId, boolean requestSvr) {
        String saved = "";
        File file = new File(DataPathUtils.getDataPath() + userId);
        if (file.isFile()) {
            try {
                saved = BytesUtils.bytesToHexString(Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                saved = "";
            }
        }
        if (!requestSvr && !saved.isEmpty()) {
            LicenseNewBean bean = new LicenseNewBean();
            bean.setData(saved);
            bean.isLocal = true;
            return bean;
        }
        return licenseService.getNewLicense(getSerialNo(), versionNo, softPackageId, saved,
                String.valueOf(saved.length() / 2));
    }

    /** Writes the licence to path + name; false when it can't be written. */
    public static boolean saveLicense(byte[] data, String path, String name) {
        File file = new File(path + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
