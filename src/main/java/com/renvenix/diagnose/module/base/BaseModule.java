package com.renvenix.diagnose.module.base;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.HttpManager;

import java.util.Map;

/**
 * The base of the diagnosis services' clients: the blocking HTTP access, the signature and the
 * reply parsing they share.
 */
public class BaseModule {
    protected Context context;
    protected HttpManager httpManager;

    public BaseModule(Context context) {
        this.context = context;
        this.httpManager = new HttpManager();
    }

    /**
     * The address of a service by its name, from the address list the configuration service hands
     * out. This app has no such list, so there is none and the callers use their own address.
     */
    public String getRequestUrl(String name) throws HttpException {
        return null;
    }

    public String getSign(String token, Map<String, String> params) {
        return CommonUtils.getSign(token, params);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
