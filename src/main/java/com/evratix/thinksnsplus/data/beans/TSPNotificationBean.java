/*
 * Holds a notification's id, send time and text, and flattens them into three strings in a Parcel
 * so the notification can move to another screen.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system notification from the backend: when it was sent and what it says. It travels to the
 * detail screen as an Intent extra.
 */
public class TSPNotificationBean implements Parcelable {
    private String id;
    private String created_at;
    private DataBean data;

    public String getCreated_at() {
        return created_at;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(created_at);
        // A missing data object is written as a null string, so the reader still finds three
        // strings in their places.
        dest.writeString(data == null ? null : data.content);
    }

    protected TSPNotificationBean(Parcel in) {
        id = in.readString();
        created_at = in.readString();
        // The reader always builds a DataBean, so after a round trip data is never null, even when
        // none was sent; only its content may be null.
        data = new DataBean();
        data.content = in.readString();
    }

    public static final Creator<TSPNotificationBean> CREATOR = new Creator<TSPNotificationBean>() {
        @Override
        public TSPNotificationBean createFromParcel(Parcel in) {
            return new TSPNotificationBean(in);
        }

        @Override
        public TSPNotificationBean[] newArray(int size) {
            return new TSPNotificationBean[size];
        }
    };
}
