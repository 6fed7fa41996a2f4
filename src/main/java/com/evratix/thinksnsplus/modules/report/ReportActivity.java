/*
 * Starts and hosts the report screen; the bean travels as a Serializable extra under
 * BUNDLE_REPORT_RESOURCE_DATA and goes on to the fragment, which reuses that key for its
 * arguments.
 */
package com.evratix.thinksnsplus.modules.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean;

/**
 * Hosts the report of a post; the post is the extra BUNDLE_REPORT_RESOURCE_DATA.
 */
public class ReportActivity extends TSActivity<Object, ReportFragment> {
    public static final String BUNDLE_REPORT_RESOURCE_DATA = "report_resource_data";

    public static void startReportActivity(Activity activity, ReportResourceBean reportResourceBean) {
        // The bean is put as a Serializable, which is what the cast in getFragment expects to read
        // back.
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra(BUNDLE_REPORT_RESOURCE_DATA, reportResourceBean));
    }

    @Override
    protected Fragment getFragment() {
        // A missing extra gives null, which the fragment receives as is.
        return ReportFragment.newInstance((ReportResourceBean) getIntent().getSerializableExtra(BUNDLE_REPORT_RESOURCE_DATA));
    }

    @Override
    protected void componentInject() {
    }
}
