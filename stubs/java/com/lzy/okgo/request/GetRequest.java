// Stand-in for OkGo's GetRequest (see OkGo): the query values and the blocking call.
package com.lzy.okgo.request;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private final HttpUrl.Builder url;

    public GetRequest(String url) {
        this.url = HttpUrl.parse(url).newBuilder();
    }

    public GetRequest<T> params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** Runs the request on the calling thread and returns the open reply. */
    public Response execute() throws IOException {
        return client.newCall(new Request.Builder().url(url.build()).build()).execute();
    }
}
