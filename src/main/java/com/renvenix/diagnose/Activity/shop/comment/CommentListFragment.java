/*
 * Lists the comments of one software package in a TSListFragment, with CommentAdapter rows and a
 * light divider between them. In onCreate, a Dagger component built around this fragment injects
 * commentPresenter. On each refresh or load-more, the package id is read from the arguments and
 * passed with the paging id to mPresenter. The presenter reports back through
 * onNetResponseSuccess, onResponseError and onLoadError, and the last of these switches the page
 * to its error view.
 */
package com.renvenix.diagnose.activity.shop.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.renvenix.data.beans.SoftComment;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.base.BaseConfig;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.recycleviewdecoration.CommItemDecoration;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class CommentListFragment extends TSListFragment<CommentContract.Presenter, SoftComment.Comment>
        implements CommentContract.View {
    @Inject
    CommentPresenter commentPresenter;

    /**
     * Callers must put the package id in the bundle under "comment_soft_package_id", or
     * requestNetData never sends a request.
     */
    public static CommentListFragment newInstance(Bundle bundle) {
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.shop_comment_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseConfig.flag = false;
        // CommentPresenterModule receives this fragment, so the presenter built here reports to
        // this fragment as its view.
        CommentComponentImpl.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .commentPresenterModule(new CommentPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        // Returning true asks the base list to load data as soon as the page is entered.
        return true;
    }

    @Override
    public void onLoadError() {
        showLoadViewLoadError();
    }

    @Override
    protected void requestNetData(Long maxId, boolean isLoadMoreData) {
        if (mPresenter != null) {
            String packagId = null;
            if (getArguments() != null) {
                packagId = getArguments().getString("comment_soft_package_id");
            }
            Log.d("CommentListFragment", packagId + " ");
            // Without a package id, no request is made and no response callback reaches the list.
            if (packagId != null)
                mPresenter.loadComments(packagId, isLoadMoreData, maxId);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        CommItemDecoration commItemDecoration = CommItemDecoration.createVertical(getActivity(),
                getColor(R.color.general_for_line_light),
                ConvertUtils.dp2px(getContext(), getItemDecorationSpacing()));
        return commItemDecoration;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new CommentAdapter(getActivity(), mListDatas);
    }

    @Override
    public void onNetResponseSuccess(@NotNull List<SoftComment.Comment> data, boolean isLoadMoredata) {
        super.onNetResponseSuccess(data, isLoadMoredata);
    }
}
