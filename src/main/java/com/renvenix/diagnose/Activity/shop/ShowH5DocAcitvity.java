/*
 * Shows one document: the intent's "html_title" extra becomes the screen title and the
 * "html_content" extra fills a single text view.
 */
package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.us.thinkcar.R;

/**
 * A software document in full: "html_title" over the HTML text "html_content".
 */
public class ShowH5DocAcitvity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_h5_doc);
        setTitle(getIntent().getStringExtra("html_title"));
        // Without the "html_content" extra this is null, and the view shows the R.string.none
        // text. Otherwise Html.fromHtml turns the markup into styled text.
        String content = getIntent().getStringExtra("html_content");
        ((TextView) findViewById(R.id.tv_html_content)).setText(content == null ? getString(R.string.none) : Html.fromHtml(content));
    }
}
