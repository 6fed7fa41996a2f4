package com.evratix.thinksnsplus.data.beans;

/**
 * One record of the user's points: what it was for, when, and how many points came or went.
 */
public class IntegrationDetailBean {
    private long id;
    private String title;
    private int amount;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }
}
