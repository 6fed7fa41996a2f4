/*
 * Holds one shop device's catalogue data and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor carry all eleven fields in the same fixed
 * order. CREATOR is what Android calls to rebuild the object. Apart from the Parcel constructor,
 * nothing in the class sets a field, and the getters are the only way to read them.
 */
package com.renvenix.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device (hardware) the shop sells: its names, prices, pictures (comma-separated addresses) and
 * where to buy it outside the app.
 */
public class DeviceInfo implements Parcelable {
    private int id;
    private int lan_id;
    private String soft_name;
    private String soft_package_id;
    private String desc;
    private String pay_price;
    private String diag_price;
    private String icon_url;
    private String cover_url;
    private String device_detail;
    private String buy_url;

    /**
     * The no-argument constructor leaves both ints at 0 and all nine strings null.
     */
    public DeviceInfo() {
    }

    /**
     * The reads must match writeToParcel one for one: two ints, then nine strings. Swapping two of
     * these lines would silently move a value into the wrong field, such as a price into
     * soft_name.
     */
    protected DeviceInfo(Parcel in) {
        id = in.readInt();
        lan_id = in.readInt();
        soft_name = in.readString();
        soft_package_id = in.readString();
        desc = in.readString();
        pay_price = in.readString();
        diag_price = in.readString();
        icon_url = in.readString();
        cover_url = in.readString();
        device_detail = in.readString();
        buy_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor reads back. A new field must be added at
        // the same position in both places.
        dest.writeInt(id);
        dest.writeInt(lan_id);
        dest.writeString(soft_name);
        dest.writeString(soft_package_id);
        dest.writeString(desc);
        dest.writeString(pay_price);
        dest.writeString(diag_price);
        dest.writeString(icon_url);
        dest.writeString(cover_url);
        dest.writeString(device_detail);
        dest.writeString(buy_url);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a DeviceInfo. newArray
     * supplies the typed arrays that Parcel's array readers fill.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getLan_id() {
        return lan_id;
    }

    public String getSoft_name() {
        return soft_name;
    }

    public String getSoft_package_id() {
        return soft_package_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getDiag_price() {
        return diag_price;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDevice_detail() {
        return device_detail;
    }

    public String getBuy_url() {
        return buy_url;
    }
}
