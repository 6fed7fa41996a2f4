package com.renvenix.diagnose.utils;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;

/**
 * The state of the diagnosis as the screens ask it.
 */
public class DiagnoseUtils {
    /** Whether a diagnosis step is in progress. */
    public static boolean isDiagnosing() {
        return DiagnoseSession.getInstance().isBusy();
    }
}
