package com.renvenix.diagnose.Activity.diagnose.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.thinkcar.R;

/**
 * The diagnosis screen of one software package (extra "soft_data": the bundle with "soft_p_id");
 * it talks to the vehicle through the device, and says so when no device is connected.
 */
public class DiagnoseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose);
        Bundle softData = getIntent().getBundleExtra("soft_data");
        ((TextView) findViewById(R.id.tv_diagnose_soft)).setText(softData == null ? "" : softData.getString("soft_p_id"));
        ((TextView) findViewById(R.id.tv_diagnose_state)).setText(DiagnoseConstants.driviceConnStatus
                ? R.string.diagnose_connecting_vehicle : R.string.diagnose_no_device);
    }
}
