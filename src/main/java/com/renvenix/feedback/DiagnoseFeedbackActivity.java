/*
 * Shows DiagnoseFeedbackFragment as its content; componentInject is left empty, so nothing is
 * injected into this screen.
 */
package com.renvenix.feedback;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Feedback on a diagnosis: hosts DiagnoseFeedbackFragment.
 */
public class DiagnoseFeedbackActivity extends TSActivity<Object, DiagnoseFeedbackFragment> {
    @Override
    protected Fragment getFragment() {
        return new DiagnoseFeedbackFragment();
    }

    @Override
    protected void componentInject() {
    }
}
