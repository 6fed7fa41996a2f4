package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.utils.GsonUtils;
import com.google.gson.Gson;
import com.renvenix.framework.common.PreferenceHelper;

import javax.inject.Inject;

/**
 * The ApiDataSource data source: the users the app has seen, kept on the phone by id; its requests
 * are added as the screens that use it need them.
 */
public class ApiDataSource {
    private final Application application;

    @Inject
    public ApiDataSource(Application application) {
        this.application = application;
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        PreferenceHelper.getInstance(application).putString("user_info_" + userInfo.getUser_id(), new Gson().toJson(userInfo));
    }

    /**
     * The kept user, null when there is none.
     */
    public UserInfoBean getUserInfoById(long userId) {
        return GsonUtils.parseJsonWithGson(PreferenceHelper.getInstance(application).getString("user_info_" + userId), UserInfoBean.class);
    }
}
