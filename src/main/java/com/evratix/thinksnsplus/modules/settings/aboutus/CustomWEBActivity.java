/*
 * Opens a page in a full-screen WebView. The start overloads all end in one private start that
 * puts the URL, serial number and title into the intent. onCreate reads back the URL and title,
 * shows the title (or the URL when the title is empty) and loads the page.
 */
package com.evratix.thinksnsplus.modules.settings.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page inside the app: adverts, help and shop pages. The device's serial number rides along
 * for the pages that ask for it.
 */
public class CustomWEBActivity extends AppCompatActivity {
    public static final String KEY_URL = "web_url";
    public static final String KEY_SERIAL_NO = "serialNo";
    public static final String KEY_TITLE = "web_title";

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String serialNo) {
        start(context, url, serialNo, null);
    }

    private static void start(Context context, String url, String serialNo, String title) {
        Intent intent = new Intent(context, CustomWEBActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SERIAL_NO, serialNo);
        intent.putExtra(KEY_TITLE, title);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, such as an Application or service.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page and, if given, its title: {url, title}. */
    public static void start(Context context, String[] urlAndTitle) {
        // Index 0 is read unconditionally, so the array needs at least one element. {url} alone
        // gives a title of "", and onCreate then shows the URL as the title.
        start(context, urlAndTitle[0], null, urlAndTitle.length > 1 ? urlAndTitle[1] : "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a plain WebViewClient set, links open inside this WebView rather than being handed
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Null and "" both count as empty, so both fall back to the URL.
        setTitle(TextUtils.isEmpty(title) ? url : title);
        webView.loadUrl(url);
    }
}
