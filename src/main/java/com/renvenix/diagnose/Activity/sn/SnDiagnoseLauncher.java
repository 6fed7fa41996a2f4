package com.renvenix.diagnose.activity.sn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;

/**
 * Opens the diagnosis of a software package ("TPMS", "DEMO", a vehicle make) on the current device.
 */
public class SnDiagnoseLauncher {
    public void launch(Activity activity, String softPackageId) {
        Bundle bundle = new Bundle();
        bundle.putString("soft_p_id", softPackageId);
        activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("soft_data", bundle));
    }
}
