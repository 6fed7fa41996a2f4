/*
 * Holds one picture address behind a getter and setter, and is Serializable so Java serialization
 * can carry it.
 */
package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A user's picture: its address.
 */
public class Avatar implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
