/*
 * Reads the file named by the "report_name" extra with FileUtils2.readFile and shows its text, or
 * the not-found message when the read returns null.
 */
package com.renvenix.diagnose.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renvenix.diagnose.Common.FileUtils2;
import com.us.thinkcar.R;

/**
 * Plays back a recorded data stream (extra "report_name": the recording's file).
 */
public class DataStreamPlaybackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_stream);
        String recording = FileUtils2.readFile(getIntent().getStringExtra("report_name"));
        ((TextView) findViewById(R.id.tv_data_stream)).setText(recording != null ? recording : getString(R.string.data_stream_not_found));
    }
}
