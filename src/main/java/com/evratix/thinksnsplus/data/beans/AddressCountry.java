/*
 * Moves an address-picker entry's id and name between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must handle the two fields in the same order.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country, state or city of the address picker, as the backend lists it; its id asks for the
 * next level down.
 */
public class AddressCountry implements Parcelable {
    private String id;
    private String name;

    public AddressCountry() {
    }

    /**
     * Reads id and then name, mirroring writeToParcel; changing either order would swap the two
     * values on arrival.
     */
    protected AddressCountry(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild entries from a parcel, one at a time or as an array of the
     * requested size.
     */
    public static final Creator<AddressCountry> CREATOR = new Creator<AddressCountry>() {
        @Override
        public AddressCountry createFromParcel(Parcel in) {
            return new AddressCountry(in);
        }

        @Override
        public AddressCountry[] newArray(int size) {
            return new AddressCountry[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
