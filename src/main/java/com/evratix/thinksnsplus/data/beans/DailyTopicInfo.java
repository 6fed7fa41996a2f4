package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The topic of the day that the home screen suggests.
 */
public class DailyTopicInfo implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
