/*
 * Holds four strings and implements Parcelable so it can travel in a Bundle or Intent. The parcel
 * constructor rebuilds an instance by reading the fields in the exact order writeToParcel writes
 * them.
 */
package com.renvenix.diagnose.module.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vehicle that a VIN or plate lookup found: its software package id (autoCode), make, model and
 * year.
 */
public class AutoCodeBean implements Parcelable {
    private String autoCode;
    private String carBrand;
    private String carModel;
    private String year;

    public AutoCodeBean() {
    }

    /**
     * The read order autoCode, carBrand, carModel, year must match writeToParcel. A field added to
     * only one side, or at different positions, would shift every value after it.
     */
    protected AutoCodeBean(Parcel in) {
        autoCode = in.readString();
        carBrand = in.readString();
        carModel = in.readString();
        year = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel and to make typed
     * arrays of them.
     */
    public static final Creator<AutoCodeBean> CREATOR = new Creator<AutoCodeBean>() {
        @Override
        public AutoCodeBean createFromParcel(Parcel in) {
            return new AutoCodeBean(in);
        }

        @Override
        public AutoCodeBean[] newArray(int size) {
            return new AutoCodeBean[size];
        }
    };

    public String getAutoCode() {
        return autoCode;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    /**
     * Only carModel and year have setters. autoCode and carBrand keep what the parcel constructor
     * or field access gave them.
     */
    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoCode);
        dest.writeString(carBrand);
        dest.writeString(carModel);
        dest.writeString(year);
    }
}
