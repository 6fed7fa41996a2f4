/*
 * Lists system notifications and opens a detail screen when one is tapped. onCreate builds a new
 * DaggerNotificationComponent with this fragment as the view, which injects the presenter.
 * getAdapter shares mListDatas with NotificationListAdapter and registers the fragment for clicks.
 * setUserVisibleHint adjusts the status bar in embedded mode and refreshes once a presenter
 * exists. The remaining overrides set toolbar and status bar options for the base list fragment.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvenix.diagnose.Activity.AppConfig;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.base.BaseFlags;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class NotificationListFragment extends TSListFragment<NotificationContract.Presenter, TSPNotificationBean>
        implements NotificationContract.View, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Set by the component's inject() in onCreate; it is null before that.
     */
    @Inject
    NotificationPresenter presenter;

    public static NotificationListFragment newInstance() {
        NotificationListFragment listFragment = new NotificationListFragment();
        Bundle args = new Bundle();
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every onCreate; nothing here sets it back to false.
        BaseFlags.notificationListShown=true;
        // A new component is built on each onCreate, so each fragment instance gets its own
        // presenter, created with this fragment as its view.
        DaggerNotificationComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .module(new NotificationPresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.system_notification);
    }

    @Override
    protected boolean showToolbar() {
        // In embedded mode the toolbar is hidden, and initView colours the status placeholder
        // instead.
        return !AppConfig.isEmbeddedMode;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if(AppConfig.isEmbeddedMode){
            // The placeholder takes the same colour as the toolbar background returned by
            // setToolBarBackgroud().
            mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(mActivity, setToolBarBackgroud()));
        }
        setCenterTextColor(R.color.title_color);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter holds mListDatas itself, so items loaded into that list show after the
        // adapter is notified.
        NotificationListAdapter adapter = new NotificationListAdapter(getActivity(), mListDatas);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Repeated taps that FastClickUtil flags are ignored, so one tap opens one detail screen.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mListDatas == null || mListDatas.isEmpty()) {
            return;
        }
        // position indexes mListDatas directly, so the list and the adapter must hold the same
        // items in the same order.
        TSPNotificationBean notificationBean = mListDatas.get(position);
        if (notificationBean != null) {
            // Passes the bean under BEAN_KEY, the same key the detail fragment reads from its
            // arguments.
            startActivity(new Intent(getActivity(), NotificationDetailAcitvity.class)
                    .putExtra(NotificationDetailFragment.BEAN_KEY, notificationBean));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(AppConfig.isEmbeddedMode) {
            if (isVisibleToUser && mActivity != null) {
                StatusBarUtils.transparencyBar(mActivity);
                initStatusBar(true, null);
            }else {
                // A hint can arrive before the fragment is attached or its view exists (the pager
                // names its first page before adding it), so nothing is done then.
                if(mActivity == null) return;
                if (mRootView == null) return;
                StatusBarUtils.transparencyBar(mActivity);
                mRootView.setFitsSystemWindows(false);
            }
        }

        // Refreshes each time the page becomes visible, but only once mPresenter is set; hints
        // before that are skipped.
        if (mPresenter != null && isVisibleToUser) {
            mRefreshlayout.autoRefresh();
        }
    }

    @Override
    protected Long getMaxId(@NotNull List<TSPNotificationBean> data) {
        // Returns the count of items already held, not an id from data. For example, after one
        // page of 20 items it returns 20.
        return (long) mListDatas.size();
    }

    @Override
    public void onNetResponseSuccess(@NotNull List<TSPNotificationBean> data, boolean isLoadMore) {
        // Only delegates to the base class, which handles both refresh and load-more results.
        super.onNetResponseSuccess(data, isLoadMore);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return false;
    }

    @Override
    protected int setToolBarBackgroud() {
        // Uses the white colour from another module's R class; initView also reads it in embedded
        // mode.
        return com.launch.core.R.color.white;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected boolean setUseSatusbar() {
        return true;
    }

    @Override
    protected boolean setUseStatusView() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
        return true;
    }
}
