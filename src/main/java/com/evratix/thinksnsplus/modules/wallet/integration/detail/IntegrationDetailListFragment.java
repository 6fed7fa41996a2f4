/*
 * Shows the points records as a list whose title carries the config's name. newInstance stores the
 * config in the arguments, and onCreate reads it back before building the component that injects
 * the presenter. The adapter renders each record as its title, its time and a signed amount, and
 * the data is refreshed each time the screen is entered.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.IntegrationDetailBean;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import javax.inject.Inject;

/**
 * The user's points records: what each was for, when, and the points gained or spent.
 */
public class IntegrationDetailListFragment extends TSListFragment<IntegrationDetailContract.Presenter, IntegrationDetailBean>
        implements IntegrationDetailContract.View {
    private static final String BUNDLE_CONFIG = "config";

    @Inject
    IntegrationDetailPresenter presenter;

    private SystemConfigBean.IntegrationConfigBean mConfig;

    public static IntegrationDetailListFragment newInstance(SystemConfigBean.IntegrationConfigBean config) {
        IntegrationDetailListFragment fragment = new IntegrationDetailListFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must come from newInstance; otherwise the arguments hold no config, and
        // setCenterTitle has no name to show.
        mConfig = (SystemConfigBean.IntegrationConfigBean) getArguments().getSerializable(BUNDLE_CONFIG);
        // The module is given this fragment as the view, so the presenter the component builds
        // reports its results back here.
        DaggerIntegrationDetailComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .integrationDetailModule(new IntegrationDetailModule(this))
                .build().inject(this);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.integration_detail, mConfig.getName());
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new CommonAdapter<IntegrationDetailBean>(mActivity, R.layout.item_integration_detail, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, IntegrationDetailBean record, int position) {
                holder.setText(R.id.tv_title, record.getTitle());
                holder.setText(R.id.tv_time, record.getCreated_at());
                // Positive amounts get a plus sign, negatives already print their minus, and zero
                // prints bare: 5 shows "+5", -3 shows "-3", 0 shows "0".
                holder.setText(R.id.tv_amount, (record.getAmount() > 0 ? "+" : "") + record.getAmount());
            }
        };
    }
}
