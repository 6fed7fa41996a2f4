package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * One diagnosis software version as the diagnosis services list it for a device: its package,
 * version, size, price and the device's purchase of it.
 */
public class X431PadDtoSoft implements Serializable {
    private String softId;
    private String softPackageID;
    private String softName;
    private String versionDetailId;
    private String versionNo;
    private long fileSize;
    private double price;
    private int purchased;
    private String orderSn;
    private String lanId;
    private String currencyId;
    private String freeUseEndTime;
    private String serverTime;
    private int isFree;
    private String url;
    private String softApplicableArea;
    private int type;
    private boolean must;
    private String maxOldVersion;
    private boolean checked;
    public String getSoftId() {
        return softId;
    }

    public String getSoftPackageID() {
        return softPackageID;
    }

    public void setSoftPackageID(String softPackageID) {
        this.softPackageID = softPackageID;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getVersionDetailId() {
        return versionDetailId;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public long getFileSize() {
        return fileSize;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** 1 when the device owns this software. */
    public int getPurchased() {
        return purchased;
    }

    /** The open order that holds this software, if any. */
    public String getOrderSn() {
        return orderSn;
    }

    public String getLanId() {
        return lanId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    /** The end of the device's use of it (yyyy-MM-dd), for a purchase. */
    public String getFreeUseEndTime() {
        return freeUseEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    /** 1 when the device got it for free. */
    public int getIsFree() {
        return isFree;
    }

    public String getUrl() {
        return url;
    }

    /** The region the package is for. */
    public String getSoftApplicableArea() {
        return softApplicableArea;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public void setMaxOldVersion(String maxOldVersion) {
        this.maxOldVersion = maxOldVersion;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** For checkout: 0 software, 1 a device to ship. */
    public int shopType;
    /** For checkout: the quantity. */
    public int shopnum;
    /** For checkout: a device's picture. */
    public String icon;
    /** For checkout: the list price. */
    public double orPrice;

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setLanId(String lanId) {
        this.lanId = lanId;
    }
}
