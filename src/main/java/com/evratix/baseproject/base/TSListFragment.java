/*
 * Drives a paged list on top of the base screen. initView wires the refresh layout and a scroll
 * listener, both of which go through loadPage, which marks the kind of load in progress and hands
 * it to requestNetData. The presenter answers through onNetResponseSuccess,
 * onCacheResponseSuccess, onResponseError or loadAllError, each clearing its load flag and
 * stopping the refresh spinner. mListDatas backs the adapter: a first page replaces it and a next
 * page is appended.
 */
package com.evratix.baseproject.base;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.AutoRefreshLayout;
import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that lists rows page by page: pull to refresh loads the first page, scrolling to the
 * end loads the next one after getMaxId, and an empty list says so.
 */
public abstract class TSListFragment<P extends ITSListPresenter<T>, T> extends TSFragment<P> implements ITSListView<T, P> {
    /**
     * A page shorter than this is taken as the last: mHasMore turns false and scrolling stops
     * asking.
     */
    public static final Integer DEFAULT_PAGE_SIZE = 20;

    protected final List<T> mListDatas = new ArrayList<>();
    protected AutoRefreshLayout mRefreshlayout;
    protected RecyclerView mRvList;
    protected RecyclerView.Adapter mAdapter;
    private TextView mTvEmpty;
    /**
     * Starts true and is set from each successful page's size.
     */
    private boolean mHasMore = true;
    /** A first page, and a next page, asked for and not yet answered; each answer clears its own. */
    private boolean mLoading;
    private boolean mLoadingMore;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_ts_list;
    }

    /** The adapter over mListDatas. */
    protected abstract RecyclerView.Adapter getAdapter();

    @Override
    protected void initView(View rootView) {
        mRefreshlayout = rootView.findViewById(R.id.refresh_ts_list);
        mRvList = rootView.findViewById(R.id.rv_ts_list);
        mTvEmpty = rootView.findViewById(R.id.tv_ts_list_empty);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRvList.addItemDecoration(decoration);
        }
        mAdapter = getAdapter();
        mRvList.setAdapter(mAdapter);
        // A pull loads with a null cursor and isLoadMore false, so its success replaces the list.
        mRefreshlayout.setOnRefreshListener(() -> loadPage(null, false));
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks only on a downward scroll that reaches the end, while more may exist and no
                // load of either kind is pending; canScrollVertically(1) is false once the last
                // row is fully shown.
                if (dy > 0 && mHasMore && !mLoading && !mLoadingMore && !recyclerView.canScrollVertically(1)) {
                    // E.g. with 40 rows loaded, getMaxId gives 40 as the cursor of the next page.
                    loadPage(getMaxId(mListDatas), true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (isNeedRefreshDataWhenComeIn()) {
            // Either refresh at once, or show cached rows first; onCacheResponseSuccess refreshes
            // anyway when the cache is empty.
            mRefreshlayout.autoRefresh();
        } else if (mPresenter != null) {
            mPresenter.requestCacheData(null, false);
        }
    }

    private void loadPage(Long maxId, boolean isLoadMore) {
        // The flag is set before asking, so a quick answer clears it instead of being overwritten
        // by it.
        setLoading(isLoadMore, true);
        requestNetData(maxId, isLoadMore);
    }

    private void setLoading(boolean isLoadMore, boolean loading) {
        if (isLoadMore) {
            mLoadingMore = loading;
        } else {
            mLoading = loading;
        }
    }

    /** Asks the presenter for a page; subclasses may ask in their own way. */
    protected void requestNetData(Long maxId, boolean isLoadMore) {
        if (mPresenter != null) {
            mPresenter.requestNetData(maxId, isLoadMore);
        }
    }

    /** Loads the first page again, as a pull does. */
    public void refreshData() {
        mRefreshlayout.autoRefresh();
    }

    protected boolean isNeedRefreshDataWhenComeIn() {
        return false;
    }

    /** The cursor of the next page: the count of rows loaded. */
    protected Long getMaxId(List<T> data) {
        return (long) data.size();
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
    }

    protected float getItemDecorationSpacing() {
        return getResources().getDimension(R.dimen.ts_list_spacing);
    }

    @Override
    public void onNetResponseSuccess(List<T> data, boolean isLoadMore) {
        // Clears only the flag of this kind of load; the other may still be pending.
        setLoading(isLoadMore, false);
        mRefreshlayout.setRefreshing(false);
        if (!isLoadMore) {
            mListDatas.clear();
        }
        if (data != null) {
            mListDatas.addAll(data);
        }
        // E.g. a page of 20 keeps mHasMore true; a page of 7, or null, turns it false.
        mHasMore = data != null && data.size() >= DEFAULT_PAGE_SIZE;
        mAdapter.notifyDataSetChanged();
        // Shows this list's empty text, which also replaces an error message shown earlier.
        setEmptyViewVisiable(mListDatas.isEmpty());
    }

    @Override
    public void onCacheResponseSuccess(List<T> data, boolean isLoadMore) {
        // Cached rows are shown as if they came from the network; an empty cache asks for a
        // refresh instead.
        if (data != null && !data.isEmpty()) {
            onNetResponseSuccess(data, isLoadMore);
        } else {
            mRefreshlayout.autoRefresh();
        }
    }

    @Override
    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        setLoading(isLoadMore, false);
        mRefreshlayout.setRefreshing(false);
        // The error text shows only when there is nothing on screen; rows already shown stay.
        if (mListDatas.isEmpty()) {
            showLoadViewLoadError();
        }
    }

    @Override
    public void loadAllError() {
        // Clears both flags, as this failure is not tied to one kind of load.
        mLoading = false;
        mLoadingMore = false;
        mRefreshlayout.setRefreshing(false);
        showLoadViewLoadError();
    }

    /** The list failed to load and has nothing to show. */
    protected void showLoadViewLoadError() {
        mTvEmpty.setText(R.string.ts_list_load_error);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides the base's empty view with the list's own text view, so the empty and error states
     * share one view.
     */
    protected void setEmptyViewVisiable(boolean visible) {
        mTvEmpty.setText(R.string.ts_list_empty);
        mTvEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
