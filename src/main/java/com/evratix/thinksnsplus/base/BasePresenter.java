package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.common.mvp.i.ITSListView;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The base of the app's presenters: its view, the Application and the shared repositories, which
 * the presenter's injector sets, and the requests it keeps until it is destroyed.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V mRootView;
    protected V mView;
    /** Set by BaseMvpInjector, which lives in another package. */
    public Application mContext;
    public Application mApplication;
    protected CommonRepository mCommonRepository;
    protected UserRepository mUserRepository;
    protected ApiDataSource mApiDataSource;
    protected DataSourceB mDataSourceB;
    protected AuthRepository mAuthRepository;
    protected RemoteDataSource mRemoteDataSource;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePresenter(V rootView) {
        mRootView = rootView;
        mView = rootView;
    }

    /** Hands this presenter to its view, once the injector has set it up. */
    @SuppressWarnings("unchecked")
    public void setupListeners() {
        mRootView.setPresenter(this);
    }

    /** The backend's configuration of the app, as last fetched. */
    public SystemConfigBean getSystemConfigBean() {
        return mCommonRepository.getSystemConfigBean();
    }

    /** Hands a page of rows to the list view, or tells it that the page failed. */
    protected <T> BaseSubscriber<List<T>> pageSubscriber(ITSListView<T, ?> view, boolean isLoadMore) {
        return new BaseSubscriber<List<T>>() {
            @Override
            protected void onSuccess(List<T> data) {
                view.onNetResponseSuccess(data, isLoadMore);
            }

            @Override
            protected void onFailure(String message, int code) {
                view.showSnackErrorMessage(message);
                view.onResponseError(null, isLoadMore);
            }

            @Override
            protected void onException(Throwable throwable) {
                view.onResponseError(throwable, isLoadMore);
            }
        };
    }

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void onStart() {
    }

    public void onDestroy() {
        mSubscriptions.clear();
    }
}
