// Stand-in for Baidu OCR's HttpUtil (the SDK is not served here): the token request and the image
// upload over OkHttp, answered on the main thread.
package com.baidu.ocr.ui.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.ui.server.exception.OCRError;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    private static final HttpUtil instance = new HttpUtil();
    private OkHttpClient client;
    private Handler handler;

    public static HttpUtil getInstance() {
        return instance;
    }

    public void init() {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
    }

    public void getAccessToken(final OnResultListener<AccessToken> listener, String url, String param) {
        call(new Request.Builder().url(url).post(new FormBody.Builder().build()).build(), json -> {
            JSONObject reply = new JSONObject(json);
            if (!reply.has("access_token")) {
                throw new OCRError(reply.optInt("error_code"), reply.optString("error_description"));
            }
            listener.onResult(new AccessToken(reply.getString("access_token")));
        }, listener);
    }

    public void post(String url, RequestParams params, final OcrResultParser parser, final OnResultListener<OcrResponseResult> listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        try {
            for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
                form.add(entry.getKey(), Base64.encodeToString(Files.readAllBytes(entry.getValue().toPath()), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            listener.onError(new OCRError(OCRError.ErrorCode.SERVICE_DATA_ERROR, "image not readable", e));
            return;
        }
        call(new Request.Builder().url(url).post(form.build()).build(), json -> listener.onResult(parser.parse(json)), listener);
    }

    private interface Reply {
        void handle(String json) throws Exception;
    }

    private void call(Request request, final Reply reply, final OnResultListener<?> listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onError(new OCRError(OCRError.ErrorCode.SERVICE_DATA_ERROR, e.toString(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                handler.post(() -> {
                    try {
                        reply.handle(json);
                    } catch (OCRError e) {
                        listener.onError(e);
                    } catch (Exception e) {
                        listener.onError(new OCRError(OCRError.ErrorCode.SERVICE_DATA_ERROR, e.toString(), e));
                    }
                });
            }
        });
    }
}
