package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A user as the backend describes one: id, name and the account's e-mail address or phone number.
 */
public class UserInfoBean implements Serializable {
    private long user_id;
    private String name;
    private String email;
    private String phone;

    public long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
