package com.evratix.thinksnsplus.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    /**
     * The object the JSON text describes, or null for null, empty or malformed text.
     */
    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJsonWithSerializeNulls(Object object) {
        return new GsonBuilder().serializeNulls().create().toJson(object);
    }
}
