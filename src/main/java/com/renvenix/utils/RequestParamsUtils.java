package com.renvenix.utils;

import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form of a passport-service call: the action, the app id and version, the signed-in
 * user, then the call's own values.
 */
public class RequestParamsUtils {
    public static Map<String, String> buildParams(String action, Map<String, String> params) {
        Map<String, String> map = new HashMap<>(params);
        map.put("action", action);
        map.put("app_id", AppApplication.getContext().getString(R.string.app_id));
        map.put("ver", AppApplication.getContext().getString(R.string.app_version));
        String userId = PreferenceHelper.getInstance(AppApplication.getContext()).getString("user_id");
        if (userId != null && !userId.isEmpty()) {
            map.put("user_id", userId);
        }
        return map;
    }
}
