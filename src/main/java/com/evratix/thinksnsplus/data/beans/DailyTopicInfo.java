package com.evratix.thinksnsplus.data.beans;

/**
 * The topic of the day that the home screen suggests.
 */
public class DailyTopicInfo {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
