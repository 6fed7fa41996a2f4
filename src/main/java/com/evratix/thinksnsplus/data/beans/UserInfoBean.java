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
    private Avatar avatar;
    private Verified verified;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Verified getVerified() {
        return verified;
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

    /** The user's certification: its kind. */
    public static class Verified implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
    }
}
