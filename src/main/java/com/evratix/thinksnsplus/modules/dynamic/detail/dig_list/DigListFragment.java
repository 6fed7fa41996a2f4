/*
 * Lists, a page at a time, the users who liked one post; the post's id comes in the arguments
 * under DIG_LIST_DATA. onCreate asks the app component to inject this fragment. requestNetData
 * then asks dynamicRepository for that post's likers, starting from maxId. It hands each page to
 * the list base class together with the caller's isLoadMore flag.
 */
package com.evratix.thinksnsplus.modules.dynamic.detail.dig_list;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.PagerRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Who liked a post: the users, a page at a time, loaded from the backend.
 */
public class DigListFragment extends TSListFragment<ITSListPresenter<UserInfoBean>, UserInfoBean> {
    /**
     * This key is shared with DigListActivity, which puts the post id into its intent under it.
     */
    public static final String DIG_LIST_DATA = "dig_list_data";

    public Application mApplication;
    public CommonRepository mCommonRepository;
    public UserRepository mUserRepository;
    public ApiDataSource mApiDataSource;
    public DataSourceB mDataSourceB;
    public AuthRepository mAuthRepository;
    CommentDataSource commentDataSource;
    ChatDataSource dynamicDataSource;
    PagerRepository pagerDataSource;
    BaseDynamicRepository dynamicRepository;

    public static DigListFragment newInstance(long feedId) {
        DigListFragment fragment = new DigListFragment();
        Bundle args = new Bundle();
        args.putLong(DIG_LIST_DATA, feedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before the fragment's view is built, so any
        // field the component sets is ready for the first load.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.dig_list);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Each row shows only the user's name, in the same item layout that the friend chooser
        // uses.
        return new CommonAdapter<UserInfoBean>(mActivity, R.layout.item_user, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, UserInfoBean user, int position) {
                holder.setText(R.id.tv_name, user.getName());
            }
        };
    }

    @Override
    protected void requestNetData(Long maxId, boolean isLoadMore) {
        // On the first load maxId is null, so 0 is sent. Later pages send the maxId that the base
        // class passes in, and each request asks for DEFAULT_PAGE_SIZE rows.
        addSubscrebe(dynamicRepository.getDigList(getArguments().getLong(DIG_LIST_DATA), maxId == null ? 0 : maxId, DEFAULT_PAGE_SIZE)
                .subscribe(new BaseSubscriber<List<UserInfoBean>>() {
                    @Override
                    protected void onSuccess(List<UserInfoBean> data) {
                        // isLoadMore is passed through unchanged, so the base class can tell a
                        // refresh from a page added to the end.
                        onNetResponseSuccess(data, isLoadMore);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // A server-side error shows its message. Both error paths report the same
                        // isLoadMore, so the matching loading state ends.
                        showSnackErrorMessage(message);
                        onResponseError(null, isLoadMore);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        onResponseError(throwable, isLoadMore);
                    }
                }));
    }
}
