/*
 * Shows the stream names in the shared AppConstants.blackBoxDataStreams one per line, or the
 * not-found text when that list is null or empty.
 */
package com.renvenix.diagnose.activity.blackbox.datastream;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvenix.diagnose.Common.AppConstants;
import com.us.thinkcar.R;

/**
 * The data streams of a black-box recording (AppConstants.blackBoxDataStreams), to choose the
 * ones to play back.
 */
public class BlackBoxDatastreamSelectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the playback screen's layout, whose tv_data_stream view holds the text.
        setContentView(R.layout.activity_data_stream);
        ((TextView) findViewById(R.id.tv_data_stream)).setText(AppConstants.blackBoxDataStreams == null || AppConstants.blackBoxDataStreams.isEmpty()
                ? getString(R.string.data_stream_not_found) : TextUtils.join("\n", AppConstants.blackBoxDataStreams));
    }
}
