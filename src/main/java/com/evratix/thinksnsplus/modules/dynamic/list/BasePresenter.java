package com.evratix.thinksnsplus.modules.dynamic.list;

import android.content.Intent;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.share.Share;
import com.evratix.common.base.BaseFragment;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource2;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.us.thinkcar.R;

import java.util.List;

/**
 * The base of the presenters of post lists: loads the posts, keeps the post whose share panel is
 * open, and does what every list does with a post (collect, delete), with the sign-in gate.
 */
public abstract class BasePresenter<V extends DynamicContract.View<P>, P extends DynamicContract.Presenter>
        extends com.evratix.thinksnsplus.base.BasePresenter<V> implements DynamicContract.Presenter {
    protected DynamicDetailBean mDynamicDetailBean;
    protected BaseDynamicRepository mRepository;

    public BasePresenter(V rootView, ChatDataSource2 userDataSource, ChatDataSource messageDataSource, LikeDataSource bookmarkRepository,
                         LocalDataSource likeDataSource, ShareDataSource feedRepository, BaseDynamicRepository repository) {
        super(rootView);
        mRepository = repository;
    }

    @Override
    public void setDynamicDetailBean(DynamicDetailBean dynamicBean) {
        mDynamicDetailBean = dynamicBean;
    }

    /** The share panel's choice for mDynamicDetailBean; the list's own presenter acts on it. */
    @Override
    public void onStart(Share share) {
    }

    /** A signed-out user (a tourist) is sent to sign in: true when that happened. */
    protected boolean handleTouristControl() {
        if (mCommonRepository.isLogin()) {
            return false;
        }
        ((BaseFragment) mView).startActivity(new Intent(((BaseFragment) mView).getActivity(), LoginActivity.class));
        return true;
    }

    /** Collects the post, or takes it out of the user's collection when it is in. */
    protected void handleCollect(DynamicDetailBean dynamicBean) {
        boolean collect = !dynamicBean.isHas_collect();
        addSubscription(mRepository.collectDynamic(dynamicBean.getId(), collect).subscribe(new BaseSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                dynamicBean.setHas_collect(collect);
                mRootView.showSnackSuccessMessage(mContext.getString(collect ? R.string.dynamic_collected : R.string.dynamic_uncollected));
            }

            @Override
            protected void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }
        }));
    }

    @Override
    public void deleteDynamic(DynamicDetailBean dynamicBean) {
        addSubscription(mRepository.deleteDynamic(dynamicBean.getId()).subscribe(new BaseSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                mRootView.showSnackSuccessMessage(mContext.getString(R.string.dynamic_deleted));
            }

            @Override
            protected void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }
        }));
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        addSubscription(mRepository.getDynamicList(mRootView.getTopicId(), maxId == null ? 0 : maxId, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(pageSubscriber(mRootView, isLoadMore)));
    }

    /** Posts are not kept on the phone. */
    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public boolean insertOrUpdateData(List<DynamicDetailBean> data, boolean isLoadMore) {
        return true;
    }
}
