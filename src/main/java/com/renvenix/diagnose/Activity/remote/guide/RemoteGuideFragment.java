/*
 * Shows the remote-diagnosis guide screen with a toolbar titled from resources. It fills in the
 * two step tips when data is initialised and opens RemoteStartActivity when the start button is
 * tapped.
 */
package com.renvenix.diagnose.activity.remote.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;

/**
 * 远程诊断指导页面界面
 */
public class RemoteGuideFragment extends TSFragment {
    @BindView(R.id.remote_guide_start_tips_two_step1)
    TextView mTvTips1;
    @BindView(R.id.remote_guide_start_tips_two_step2)
    TextView mTvTips2;

    /**
     * The bundle is attached as fragment arguments, so it stays with the fragment when it is
     * recreated. A null bundle leaves it with no arguments.
     */
    public static RemoteGuideFragment newInstance(Bundle bundle) {
        RemoteGuideFragment fragment = new RemoteGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.remote_diagnose_title);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The tip texts are set here rather than in initView, so both views must already be bound
        // when initData runs.
        mTvTips1.setText(R.string.remote_diagnose_start_tips_two_step1);
        mTvTips2.setText(R.string.remote_diagnose_start_tips_two_step2);
    }

    @OnClick(R.id.remote_diagnose_guide_start)
    public void onClick(View view) {
        switch (view.getId()) {
            //开始远程诊断
            case R.id.remote_diagnose_guide_start:
                // Returns early when FastClickUtil reports a rapid repeat tap, so a double tap
                // does not open two start screens.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), RemoteStartActivity.class));
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.remote_guide_fragment;
    }
}
