package com.renvenix.diagnose.Activity.diagnose.fragment;

/**
 * Identifies the vehicle before a maintenance (reset) function, the same way as the full
 * diagnosis.
 */
public class ResetDiagnoseFragment extends AutoDiagnoseFragment {
}
