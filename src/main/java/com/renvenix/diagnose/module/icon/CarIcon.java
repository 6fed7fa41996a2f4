/*
 * Holds one package's server data and its state on the phone. CarIconManager stores these objects
 * by serialNo and softPackageId and filters them on isDownload and isPurchased. isExpired derives
 * expiry by comparing freeUseEndTime with serverTime, falling back to the phone's date.
 */
package com.renvenix.diagnose.module.icon;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One software package of a device (a vehicle make, a maintenance function), with its purchase,
 * free-use and download state on this phone.
 */
public class CarIcon implements Serializable {
    /** The row type when a list mixes packages with section rows (0 a package). */
    public int itmeType;
    private String name;
    private String name_zh;
    private String softId;
    /**
     * Together with serialNo, this is the key CarIconManager stores the object under. Changing
     * either after storing leaves the object under its old key.
     */
    private String softPackageId;
    private String psoftPackageId;
    private String serialNo;
    private String versionNo;
    private String versionDetailId;
    private String maxversion;
    /**
     * Defaults to 0, so a package with no size reads as zero rather than null.
     */
    private Long fileSize = 0L;
    private String price;
    /**
     * A text flag. CarIconManager.getPurchasedIcons keeps only packages whose value is exactly
     * "1", so the default "0" counts as not bought.
     */
    private String isPurchased = "0";
    private Integer isFree = 0;
    private Integer isSend = 0;
    /**
     * CarIconManager.getLocalIcons lists only packages with this set to true.
     */
    private boolean isDownload;
    private String freeUseEndTime;
    /**
     * isExpired uses only the date part; when this is absent, the phone's date stands in.
     */
    private String serverTime;
    private boolean checked;
    private String icon;
    private String areaId;
    private String sname;
    private String sname_zh;
    private String versionlist;
    private String languageList;
    /** The folder the package's files are downloaded to. */
    private String vehiclePath;

    /**
     * A purchase is expired once its end date (yyyy-MM-dd, a time after it is ignored) lies before
     * the server's date, or before today when the server gave none. Without an end date nothing
     * expires.
     */
    public boolean isExpired() {
        // A value of nine or fewer characters cannot hold yyyy-MM-dd, so it returns false here.
        if (freeUseEndTime == null || freeUseEndTime.length() < 10) {
            return false;
        }
        // Locale.US keeps the parsing to Western digits whatever the phone's locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // Only the first ten characters are parsed, so a trailing time of day never affects
            // the result.
            Date end = format.parse(freeUseEndTime.substring(0, 10));
            // Formatting today's date and parsing it back gives midnight today, so both sides are
            // compared as whole days.
            Date now = serverTime != null && serverTime.length() >= 10 ? format.parse(serverTime.substring(0, 10))
                    : format.parse(format.format(new Date()));
            // before is strict: an end date equal to the current date is not expired, so the last
            // day is still usable. It turns expired the next day.
            return end.before(now);
        } catch (ParseException e) {
            // A date that cannot be parsed counts as not expired.
            return false;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** The region the package serves: USA, EUROPE, ASIA... */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSname_zh(String sname_zh) {
        this.sname_zh = sname_zh;
    }

    public void setVersionlist(String versionlist) {
        this.versionlist = versionlist;
    }

    public void setLanguageList(String languageList) {
        this.languageList = languageList;
    }

    /**
     * CarIconManager.getVersionList lists the "V" folders under this path; a null path gives an
     * empty list.
     */
    public String getVehiclePath() {
        return vehiclePath;
    }

    public void setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
    }

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getSoftPackageId() {
        return softPackageId;
    }

    public void setSoftPackageId(String softPackageId) {
        this.softPackageId = softPackageId;
    }

    public String getPsoftPackageId() {
        return psoftPackageId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionDetailId() {
        return versionDetailId;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public String getMaxversion() {
        return maxversion;
    }

    public void setMaxversion(String maxversion) {
        this.maxversion = maxversion;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsSend() {
        return isSend;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getFreeUseEndTime() {
        return freeUseEndTime;
    }

    public void setFreeUseEndTime(String freeUseEndTime) {
        this.freeUseEndTime = freeUseEndTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
