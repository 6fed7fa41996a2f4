package com.renvenix.common.tools;

import com.google.gson.Gson;
import com.renvenix.common.tools.model.ResultFromAutoSearch;

/**
 * Helpers of the diagnosis engine's results.
 */
public class CommonTools {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * The device's auto-search result: a JSON object with the vin and the softs found, each with
     * its softID, model and year, e.g. {"vin":"WBA...","softs":[{"softID":"BMW","model":"X5","year":"2015"}]}.
     */
    public static ResultFromAutoSearch parseAutoSearch(String result) {
        ResultFromAutoSearch parsed = new Gson().fromJson(result, ResultFromAutoSearch.class);
        return parsed != null ? parsed : new ResultFromAutoSearch();
    }
}
