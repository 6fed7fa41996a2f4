package com.evratix.thinksnsplus.modules.settings.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page inside the app: adverts, help and shop pages. The device's serial number rides along
 * for the pages that ask for it.
 */
public class CustomWEBActivity extends AppCompatActivity {
    public static final String KEY_URL = "web_url";
    public static final String KEY_SERIAL_NO = "serialNo";

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String serialNo) {
        Intent intent = new Intent(context, CustomWEBActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SERIAL_NO, serialNo);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page and, if given, the serial number: {url, serialNo}. */
    public static void start(Context context, String[] urlAndSerialNo) {
        start(context, urlAndSerialNo[0], urlAndSerialNo.length > 1 ? urlAndSerialNo[1] : "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        setTitle(url);
        webView.loadUrl(url);
    }
}
