package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.TagDataSource;
import android.app.Application;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.utils.GsonUtils;
import com.google.gson.Gson;
import com.renvenix.framework.common.PreferenceHelper;

import javax.inject.Inject;

/**
 * The AuthRepository Repository: keeps the sign-in on the phone; its requests are added as the
 * screens that use it need them.
 */
public class AuthRepository {
    @Inject
    ApiDataSource mApiDataSource;
    @Inject
    TagDataSource mTagDataSource;
    private static final String AUTH_BEAN = "auth_bean";
    private final RemoteApi remoteApi;
    private final Application application;

    @Inject
    public AuthRepository(RemoteApi remoteApi, Application application) {
        this.remoteApi = remoteApi;
        this.application = application;
    }

    /**
     * Keeps the sign-in, and its passport token and cc under the keys that the diagnosis code reads:
     * login_token and login_cc, and token and user_id, which a demo swaps and then restores from
     * the first two.
     */
    public void saveAuthBean(AuthBean authBean) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(application);
        preferences.putString(AUTH_BEAN, new Gson().toJson(authBean));
        preferences.putString("login_token", authBean.getGoloToken());
        preferences.putString("login_cc", authBean.getCc());
        preferences.putString("token", authBean.getGoloToken());
        preferences.putString("user_id", authBean.getCc());
    }

    /**
     * The sign-in, null when nobody is signed in.
     */
    public AuthBean getAuthBean() {
        return GsonUtils.parseJsonWithGson(PreferenceHelper.getInstance(application).getString(AUTH_BEAN), AuthBean.class);
    }

    /**
     * Forgets the sign-in and the keys that saveAuthBean wrote.
     */
    public void clearAuthBean() {
        PreferenceHelper preferences = PreferenceHelper.getInstance(application);
        for (String key : new String[]{AUTH_BEAN, "login_token", "login_cc", "token", "user_id"}) {
            preferences.putString(key, "");
        }
    }
}
