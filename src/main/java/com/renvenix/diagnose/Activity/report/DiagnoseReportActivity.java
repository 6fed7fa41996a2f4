package com.renvenix.diagnose.activity.report;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportFragment;

/**
 * The diagnosis reports on a screen of their own (the Diagnose tab's history).
 */
public class DiagnoseReportActivity extends TSActivity<Object, DiagnoseReportFragment> {
    @Override
    protected Fragment getFragment() {
        return DiagnoseReportFragment.newInstance(true);
    }

    @Override
    protected void componentInject() {
    }
}
