/*
 * Looks up the CarIcon for the stored serial number and the requested package, and stops with a
 * not-available message if there is none. Otherwise it starts the download through
 * com.renvenix.session.CarIconManager and shows progress as a percentage. An error shows a failure
 * message and leaves the screen open. Only zipFinish, not onFinish, sets RESULT_OK with the
 * package id and closes.
 */
package com.renvenix.diagnose.Activity.downloadsoft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.R;

/**
 * Downloads a software package (extra "softPackageID") for the current device, showing its
 * progress; once unpacked it closes with RESULT_OK and the package as "s_p_id".
 */
public class DiagSoftDownloadActvitiy extends AppCompatActivity {
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diag_soft_download);
        tvState = findViewById(R.id.tv_download_state);
        final String softPackageId = getIntent().getStringExtra("softPackageID");
        ((TextView) findViewById(R.id.tv_download_soft)).setText(softPackageId);
        // The serial number is read from preferences under "serialNo" and keys both the icon
        // lookup and the download.
        String serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
        CarIcon icon = CarIconManager.getInstance(this).getCarIcon(serialNo, softPackageId);
        if (icon == null) {
            tvState.setText(R.string.download_not_available);
            return;
        }
        tvState.setText(getString(R.string.download_progress, 0));
        // Two classes share the name CarIconManager: the imported one finds the icon, and this
        // fully qualified one runs the download. The listener is tagged with softPackageId.
        com.renvenix.session.CarIconManager.getInstance().startDownload(icon, serialNo, new DownloadListener(softPackageId) {
            @Override
            public void onStart(Progress progress) {
            }

            @Override
            public void onProgress(Progress progress) {
                // fraction runs from 0 to 1 and is truncated to a whole percent; for example,
                // 0.457 becomes 45.
                tvState.setText(getString(R.string.download_progress, (int) (progress.fraction * 100)));
            }

            @Override
            public void onError(Progress progress) {
                tvState.setText(R.string.download_failed);
            }

            // Left empty: the result waits for zipFinish, which comes once the archive is
            // unpacked.
            @Override
            public void onFinish(Object file, Progress progress) {
            }

            @Override
            public void onRemove(Progress progress) {
            }

            @Override
            public void zipFinish(Progress progress) {
                setResult(RESULT_OK, new Intent().putExtra("s_p_id", softPackageId));
                finish();
            }
        });
    }
}
