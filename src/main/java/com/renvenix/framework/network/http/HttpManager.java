package com.renvenix.framework.network.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking form posts to the diagnosis services, for callers already off the main thread.
 */
public class HttpManager {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /** Posts the values to the address and returns the reply's body; no answer or an error status throws. */
    public String request(String url, RequestParams params) throws HttpException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException(response.code() + " " + response.message());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new HttpException(e.toString());
        }
    }
}
