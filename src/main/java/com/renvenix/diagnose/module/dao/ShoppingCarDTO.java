/*
 * Carries one cart row between ShoppingCarDao and the screens. The DAO's query fills every field
 * except the tick from the table's columns, and toValues writes them back the same way.
 */
package com.renvenix.diagnose.module.dao;

import java.io.Serializable;

/**
 * One software package in a device's shopping cart, kept on the phone.
 */
public class ShoppingCarDTO implements Serializable {
    /**
     * Null until ShoppingCarDao.addToCart sets the row id SQLite gave it; update and delete find
     * the row by this id.
     */
    private Long id;
    /**
     * The device the row belongs to; queryBySerialNo selects a device's cart by it.
     */
    private String serialNo;
    /**
     * Together with the serial number, this is what isInCart and removeFromCart match on.
     */
    private String softId;
    private String softName;
    /**
     * Together with userId, this is what deleteByPackageId matches on.
     */
    private String softPackageId;
    private String version;
    private String landId;
    private String currencyId;
    /**
     * Stored in the FILESIZE column as an INTEGER.
     */
    private long filesize;
    private double price;
    private double totalPrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getSoftPackageId() {
        return softPackageId;
    }

    public void setSoftPackageId(String softPackageId) {
        this.softPackageId = softPackageId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLandId() {
        return landId;
    }

    public void setLandId(String landId) {
        this.landId = landId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    private String userId;
    private String icon;
    private double originalPrice;
    /** 0 software, 1 a device to ship. */
    private int shopType;
    /**
     * The quantity, stored in SHOP_NUM. ShoppingCarDao.update rewrites it together with the rest
     * of the row.
     */
    private int shopNum;
    /** The row's tick on the cart screen; not saved. */
    private transient boolean isCheck;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getShopNum() {
        return shopNum;
    }

    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The tick is transient and is not among the columns toValues writes. It is therefore false on
     * every row the DAO reads back and on every deserialized copy.
     */
    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
