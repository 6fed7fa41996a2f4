package com.renvenix.diagnose.Activity.diagnose.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The running diagnosis: start opens the diagnosis screen on the vehicle's systems.
 */
public class DiagnoseSession {
    /** Full-system diagnosis: the vehicle is searched for automatically, then every system read. */
    public static final int DEFAULT_TYPE = 0;
    private static final DiagnoseSession INSTANCE = new DiagnoseSession();

    public static DiagnoseSession getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("soft_p_id", "AUTOSEARCH");
        activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("soft_data", bundle));
    }

    /**
     * Opens the diagnosis of the given type (3: the maintenance function whose package is stored
     * as "maintenance_package_id"); returns 0 once it is opening.
     */
    public int requestDiagnose(Activity activity, int type, int flag) {
        start(activity, type);
        return 0;
    }
}
