/*
 * Shows the "title" extra and loads the "url" extra in a WebView. When "is_report" is true, a
 * share button opens SystemShareActivity with the same url and the car brand, style, fault count
 * and report type from the launching intent.
 */
package com.renvenix.diagnose.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evratix.baseproject.share.activity.SystemShareActivity;
import com.us.thinkcar.R;

/**
 * A web page with its title; a diagnosis report ("is_report") can be shared from here, with the
 * report's address and car.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
        View share = findViewById(R.id.tv_share);
        // GONE removes the button from the layout; it shows only when is_report is passed true,
        // since it defaults to false.
        share.setVisibility(intent.getBooleanExtra("is_report", false) ? View.VISIBLE : View.GONE);
        // The extras are read from the launching intent when the button is clicked; a missing
        // fault_count or report_type is forwarded as -1.
        share.setOnClickListener(v -> startActivity(new Intent(this, SystemShareActivity.class)
                .putExtra("url", intent.getStringExtra("url"))
                .putExtra("car_brand", intent.getStringExtra("car_brand"))
                .putExtra("car_style", intent.getStringExtra("car_style"))
                .putExtra("fault_count", intent.getIntExtra("fault_count", -1))
                .putExtra("report_type", intent.getIntExtra("report_type", -1))));
    }
}
