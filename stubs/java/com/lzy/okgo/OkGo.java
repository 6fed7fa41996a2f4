// Stand-in for OkGo (com.lzy.net:okgo), which no registry here serves: the GET request that the
// app calls, run on OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
