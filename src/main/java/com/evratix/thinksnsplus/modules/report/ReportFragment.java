/*
 * Reports a post through the backend. newInstance stores the bean in the arguments, and initView
 * reads it back to fill the name and text and to wire the button. On a click, report trims the
 * reason and sends it with the post's id through a per-call repository. Success shows a note and
 * closes the activity; a failure shows the backend's message and leaves the screen open for
 * another try.
 */
package com.evratix.thinksnsplus.modules.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.us.thinkcar.R;

/**
 * Reports a post: shows whose it is and its text (unless paid for and not bought), takes the
 * reason and sends the report.
 */
public class ReportFragment extends TSFragment<Object> {
    /**
     * Set in initView and read by report for the post's id, so report relies on initView having
     * run first.
     */
    private ReportResourceBean mReportResource;
    private EditText mEtReason;

    public static ReportFragment newInstance(ReportResourceBean reportResourceBean) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ReportActivity.BUNDLE_REPORT_RESOURCE_DATA, reportResourceBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.report);
    }

    @Override
    protected void initView(View rootView) {
        // Read from the arguments instead of being kept from newInstance, so the bean comes back
        // when the system re-creates the fragment.
        mReportResource = (ReportResourceBean) getArguments().getSerializable(ReportActivity.BUNDLE_REPORT_RESOURCE_DATA);
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(mReportResource.getUser() == null ? "" : mReportResource.getUser().getName());
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(mReportResource.isDesCanlook() ? mReportResource.getDes() : getString(R.string.report_content_paid));
        // Kept as a field because report reads its text when the button is clicked.
        mEtReason = rootView.findViewById(R.id.et_report_reason);
        rootView.findViewById(R.id.bt_report).setOnClickListener(v -> report());
    }

    private void report() {
        // Trimmed first, so a reason of only spaces, for example "   ", becomes "" and is caught
        // below without any request being sent.
        String reason = mEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showSnackErrorMessage(getString(R.string.report_reason_empty));
            return;
        }
        // Built on each click from AppComponent's RemoteApi, with no injected repository.
        BaseDynamicRepository repository = new BaseDynamicRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        addSubscrebe(repository.reportDynamic(mReportResource.getId(), reason).subscribe(new BaseSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                showSnackSuccessMessage(getString(R.string.report_sent));
                // Finishing the activity after success closes the report screen.
                mActivity.finish();
            }

            @Override
            protected void onFailure(String message, int code) {
                // The screen stays open on failure, so the reason typed stays in the field for a
                // retry.
                showSnackErrorMessage(message);
            }
        }));
    }
}
