package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A sign-in: the API token, the passport's cc and token (golo_token) that the diagnosis and shop
 * services take, and the signed-in user with the user's permissions.
 */
public class AuthBean implements Serializable {
    private String token;
    private String cc;
    private String golo_token;
    private long user_id;
    private UserInfoBean user;
    private List<String> userPermissions;

    public String getToken() {
        return token;
    }

    public String getCc() {
        return cc;
    }

    public String getGoloToken() {
        return golo_token;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUserPermissions(List<String> userPermissions) {
        this.userPermissions = userPermissions;
    }
}
