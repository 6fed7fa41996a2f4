package com.renvenix.diagnose.module.icon;

import android.content.Context;

import java.io.File;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's store of each device's software packages, by serial number and package id, with
 * their purchase and download state.
 */
public class CarIconManager {
    private static CarIconManager instance;
    private final Map<String, Map<String, CarIcon>> iconsBySerial = new LinkedHashMap<>();
    private String currentSerialNo;
    private String currentSoftPackageId;

    private CarIconManager() {
    }

    public static synchronized CarIconManager getInstance(Context context) {
        if (instance == null) {
            instance = new CarIconManager();
        }
        return instance;
    }

    /** What the server last listed for the device. */
    public synchronized List<CarIcon> getOnlineIcons(String serialNo, boolean refresh) {
        Map<String, CarIcon> icons = iconsBySerial.get(serialNo);
        return icons == null ? new ArrayList<>() : new ArrayList<>(icons.values());
    }

    /** The device's packages that are downloaded to this phone. */
    public synchronized List<CarIcon> getLocalIcons(String serialNo) {
        List<CarIcon> local = new ArrayList<>();
        for (CarIcon icon : getOnlineIcons(serialNo, false)) {
            if (icon.getIsDownload()) {
                local.add(icon);
            }
        }
        return local;
    }

    public synchronized CarIcon getCarIcon(String serialNo, String softPackageId) {
        Map<String, CarIcon> icons = iconsBySerial.get(serialNo);
        return icons == null ? null : icons.get(softPackageId);
    }

    /** Stores the package under its device, in place of what was stored for it. */
    public synchronized void updateCarIcon(CarIcon icon) {
        Map<String, CarIcon> icons = iconsBySerial.get(icon.getSerialNo());
        if (icons == null) {
            icons = new LinkedHashMap<>();
            iconsBySerial.put(icon.getSerialNo(), icons);
        }
        icons.put(icon.getSoftPackageId(), icon);
    }

    /**
     * The downloaded versions of the package: the "V..." folders in its download folder.
     */
    public List<VersionInfo> getVersionList(String serialNo, String softPackageId) {
        List<VersionInfo> versions = new ArrayList<>();
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        File[] dirs = icon == null || icon.getVehiclePath() == null ? null : new File(icon.getVehiclePath()).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory() && dir.getName().startsWith("V")) {
                    versions.add(new VersionInfo(dir.getName()));
                }
            }
        }
        return versions;
    }

    /** Forgets the package of the device. */
    public synchronized void deleteCarIcon(String serialNo, String softPackageId) {
        Map<String, CarIcon> icons = iconsBySerial.get(serialNo);
        if (icons != null) {
            icons.remove(softPackageId);
        }
    }

    /** Marks the package that the next diagnosis of the device opens. */
    public synchronized void setCurrentSoft(String serialNo, String softPackageId) {
        currentSerialNo = serialNo;
        currentSoftPackageId = softPackageId;
    }

    /** The device's packages that are bought. */
    public synchronized List<CarIcon> getPurchasedIcons(String serialNo) {
        List<CarIcon> purchased = new ArrayList<>();
        for (CarIcon icon : getOnlineIcons(serialNo, false)) {
            if ("1".equals(icon.getIsPurchased())) {
                purchased.add(icon);
            }
        }
        return purchased;
    }

    public boolean containsSoftPackage(List<CarIcon> icons, String softPackageId) {
        for (CarIcon icon : icons) {
            if (softPackageId.equals(icon.getSoftPackageId())) {
                return true;
            }
        }
        return false;
    }

    /** The stored package with the id, of whichever device; null when none is. */
    public synchronized CarIcon getCarIconByPackage(String softPackageId) {
        for (Map<String, CarIcon> icons : iconsBySerial.values()) {
            if (icons.containsKey(softPackageId)) {
                return icons.get(softPackageId);
            }
        }
        return null;
    }
}
