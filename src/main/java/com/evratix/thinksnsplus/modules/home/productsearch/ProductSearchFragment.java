/*
 * Shows a product search screen with a recent-search tag cloud and a result list, while the
 * presenter does the matching and calls back into this view. The result list takes one of three
 * forms, chosen once in initView. It is a two-column device grid when no app-version flag is set,
 * a downloadable car-icon list when the justSoft argument is true, and a mixed result list
 * otherwise. Searches start from the search button or from a tapped history tag. showSearchHistory
 * and showSearchContent swap which half of the screen is visible, and the back button goes from
 * results back to history before it leaves the screen.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.activity.shop.CarIconDownloadAdapter;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.base.SearchCache;
import com.evratix.imsdk.utils.common.DeviceUtils;
import com.evratix.thinksnsplus.modules.home.productsearch.adapter.SearchResultAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFragment extends TSFragment<ProductSearchContract.Presenter> implements ProductSearchContract.View {

    /**
     * Argument key read back in initView; when it is true, the presenter searches only purchased
     * local icons and skips the device preload.
     */
    public static String ARG_JUST_SOFT = "justSoft";
    /**
     * Stores the mode in the fragment's arguments rather than in a field, so it still applies when
     * the system recreates the fragment from its saved arguments.
     */
    public static ProductSearchFragment newInstance(boolean justSoft) {
        ProductSearchFragment fragment = new ProductSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_JUST_SOFT, justSoft);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.btn_search)
    View btn_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_recent_title)
    View ll_recent_title;
    @BindView(R.id.tfl_recent)
    TagFlowLayout tfl_recent;
    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    @BindView(R.id.tv_empty_view)
    View tv_empty_view;
    /**
     * Only one of these three adapters is created, by the setup method that matches the mode.
     * showSearchContent uses the same mode tests to pick which one to fill, so the two places must
     * stay in step.
     */
    private SearchResultAdapter searchResultAdapter;
    private DeviceAdapter deviceAdapter;
    private CarIconDownloadAdapter carIconAdapter;

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_product_search;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Clears the shared keyword left by an earlier search before anything new is typed.
        SearchCache.keyword = "";

        boolean bJustSoft = false;
        if(getArguments() != null) {
            bJustSoft = getArguments().getBoolean(ARG_JUST_SOFT, false);
        }

        // The presenter is built here with the mode flag, so nothing on mPresenter may be called
        // before this line.
        mPresenter = new ProductSearchPresenter(ProductSearchFragment.this, bJustSoft);
        //预加载设备列表
        mPresenter.getDeviceList();
        // The tag adapter gets the list returned by loadSearchHistory, which is the same object
        // that getSearchHistory returns right after. The click handler below relies on tag
        // positions matching that list.
        tfl_recent.setAdapter(new TagAdapter<String>(mPresenter.loadSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
                int padding2 = getContext().getResources().getDimensionPixelSize(com.fenrerix.video.R.dimen.dp_10);
                TextView tv = new TextView(getContext());
                tv.setBackgroundResource(R.drawable.shape_raduse_bg_white_6dp);
                tv.setPadding(padding, padding2, padding, padding2);
                tv.setText(s);
                tv.setTextSize(12f);
                return tv;
            }
        });
        // A tapped tag fills the box, puts the cursor at the end and goes through the search
        // button's click path, so the search runs exactly as a typed one would.
        tfl_recent.setOnTagClickListener((view, position, parent) -> {
            et_search.setText(mPresenter.getSearchHistory().get(position));
            et_search.setSelection(et_search.getText().length());
            btn_search.performClick();
            return false;
        });
        tfl_recent.getAdapter().notifyDataChanged();

        // The mode is chosen once here, and special mode is tested first, so with no version flag
        // set a justSoft fragment still gets the device grid.
        boolean isSpecialMode = isSpecialMode();

        if (isSpecialMode) {
            setupDeviceGrid();
        } else if(bJustSoft){
            setupCarIconList();
        } else {
            setupSearchResultList();
        }
        initStatusBar(true, mRootView.findViewById(R.id.cl_toolbar));
    }

    /**
     * Vertical list for the mixed results; its rows are the section headers and online icon
     * matches built by the presenter's searchLocal.
     */
    private void setupSearchResultList() {
        rv_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_result.setHasFixedSize(false);
        //资源复用，保存itemView的缓存
        rv_result.setItemViewCacheSize(10);
        //启动绘图缓存
        rv_result.setDrawingCacheEnabled(true);
        //设置绘图缓存质量
        rv_result.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //动画
        rv_result.setItemAnimator(new DefaultItemAnimator());


        searchResultAdapter = new SearchResultAdapter(getActivity());
        rv_result.setAdapter(searchResultAdapter);
    }

    /**
     * Two-column grid used in special mode, filled only with the device matches.
     */
    private void setupDeviceGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_result.setLayoutManager(gridLayoutManager);
        rv_result.setHasFixedSize(false);
        //资源复用，保存itemView的缓存
        rv_result.setItemViewCacheSize(10);
        //启动绘图缓存
        rv_result.setDrawingCacheEnabled(true);
        //设置绘图缓存质量
        rv_result.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //动画
        rv_result.setItemAnimator(new DefaultItemAnimator());

        deviceAdapter = new DeviceAdapter();
        rv_result.setAdapter(deviceAdapter);
    }

    // JUST_SOFT mode
    private void setupCarIconList() {
        // 恢复下载任务
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // 获取已下载完成的车标
        DownloadManager.getInstance().getFinished();

        // Download records kept by DownloadManager are restored into OkDownload above, before this
        // adapter exists. The adapter starts with an empty list, so nothing shows until the first
        // search.
        carIconAdapter = new CarIconDownloadAdapter(getContext());
        // 设置车标列表适配器
        rv_result.setAdapter(carIconAdapter);
        carIconAdapter.setNewData(new ArrayList<>());

        rv_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_result.setHasFixedSize(false);
        //资源复用，保存itemView的缓存
        rv_result.setItemViewCacheSize(10);
        //启动绘图缓存
        rv_result.setDrawingCacheEnabled(true);
        //设置绘图缓存质量
        rv_result.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //动画
        rv_result.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Back from the results view clears the box and returns to history, while back with history
     * showing closes the activity. The history title's visibility is the only state used to tell
     * the two cases apart.
     */
    private void handleBackPress() {
        if (ll_recent_title.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        } else {
            et_search.setText("");
            showSearchHistory();
        }
    }

    /**
     * Receives clicks from the search button, the toolbar back button and the history delete
     * button, as wired up by ProductSearchFragment_ViewBinding.
     */
    @OnClick({R.id.btn_search, R.id.ibtn_toolbar_left, R.id.ibtn_history_del})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                performSearch();
                break;
            case R.id.ibtn_toolbar_left:
                handleBackPress();
                break;
            case R.id.ibtn_history_del:
                clearSearchHistory();
                break;
            default:
                break;
        }
    }

    /**
     * The empty check runs on the raw text, but the keyword is trimmed afterwards. For example,
     * input of three spaces passes here, sets SearchCache.keyword to an empty string and hides the
     * keyboard, and then the presenter's own empty check drops the search.
     */
    private void performSearch() {
        if (TextUtils.isEmpty(et_search.getText())) {
            return;
        }

        SearchCache.keyword = et_search.getText().toString().trim();

        DeviceUtils.hideSoftKeyboard(getContext(), et_search);
        mPresenter.search(et_search.getText().toString().trim());
    }

    /**
     * The presenter empties its list and the stored copy first, and the tags are then rebuilt from
     * the now empty history.
     */
    private void clearSearchHistory() {
        mPresenter.clearSearchHistory();
        refreshSearchHistory();
    }

    /**
     * Rebuilds the tag cloud from stored history. Unlike the tags built in initView, these use
     * fixed pixel padding and the default text size.
     */
    private void refreshSearchHistory() {
        tfl_recent.setAdapter(new TagAdapter<String>(mPresenter.loadSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(getContext());
                tv.setBackgroundResource(R.drawable.shape_raduse_bg_white_6dp);
                tv.setPadding(15, 10, 15, 10);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    public void showSearchHistory() {
        refreshSearchHistory();
        ll_recent_title.setVisibility(View.VISIBLE);
        tfl_recent.setVisibility(View.VISIBLE);

        rv_result.setVisibility(View.GONE);
        tv_empty_view.setVisibility(View.GONE);
    }

    @Override
    public void showSearchContent(List<CarIcon> searchResult, List<CarIcon> headSearchResult, List<DeviceInfo> deviceSearchResult, List<CarIcon> hmlSearchResult) {
        ll_recent_title.setVisibility(View.GONE);
        tfl_recent.setVisibility(View.GONE);

        boolean isSpecialMode = isSpecialMode();
        if (isSpecialMode) {
            if (deviceSearchResult != null) {
                rv_result.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                deviceAdapter.setNewData(deviceSearchResult);
            } else {
                rv_result.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (searchResult != null) {
            rv_result.setVisibility(View.VISIBLE);
            tv_empty_view.setVisibility(View.GONE);

            if (mPresenter.isJustSoft()) {
                carIconAdapter.setNewData(searchResult);
                return;
            }

            if (deviceSearchResult != null) {
                searchResultAdapter.setDevices(deviceSearchResult);
            }
            if (headSearchResult != null) {
                searchResultAdapter.setHeadIcons(headSearchResult);
            }
            if(hmlSearchResult != null) {
                searchResultAdapter.setHmlIcons(hmlSearchResult);
            }

            // The adapter's own row list is emptied and refilled in place with the header rows and
            // matches from searchLocal, and then the whole list is redrawn.
            searchResultAdapter.getData().clear();
            searchResultAdapter.getData().addAll(searchResult);
            searchResultAdapter.notifyDataSetChanged();
        } else {
            rv_result.setVisibility(View.GONE);
            tv_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchEmpty() {
        tv_empty_view.setVisibility(View.VISIBLE);
        ll_recent_title.setVisibility(View.GONE);
        tfl_recent.setVisibility(View.GONE);
    }

    /**
     * True only when none of the diag, head, hml or lite flags is set. It is checked both at setup
     * and on each result, and the two checks must agree for the adapter being filled to exist.
     */
    private boolean isSpecialMode() {
        return !AppConfig.isDiagVersion() && !AppConfig.isHeadVersion() && !AppConfig.isHmlVersion() && !AppConfig.isLiteVersion;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }
}
