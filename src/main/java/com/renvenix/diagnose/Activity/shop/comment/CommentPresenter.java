/*
 * Fetches one page of comments for a package from the DiagRepositoryImpl API service, running the
 * call on the io scheduler and delivering results on the Android main thread. On success, each
 * comment's id is copied into its maxId and the list goes to the view. On failure, the view gets
 * both onResponseError and onLoadError. The subscription is handed to addSubscription, and the
 * cache and storage hooks only report a null cache result.
 */
package com.renvenix.diagnose.activity.shop.comment;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {
    @Inject
    DiagRepositoryImpl commentRepository;

    /**
     * Raw Transformer used with compose: it subscribes and unsubscribes on Schedulers.io() and
     * observes on the main thread, so view callbacks run on the UI thread.
     */
    protected final Observable.Transformer schedulerTransform = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            return ((Observable) o)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    @Inject
    public CommentPresenter(CommentContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadComments(String packageId, boolean isRefresh, Long lastId) {
        // The page size is TSListFragment.DEFAULT_PAGE_SIZE, and lastId is sent unchanged.
        Subscription subscription = commentRepository.getApiService()
                .getPointCommentList(packageId, TSListFragment.DEFAULT_PAGE_SIZE.intValue(), lastId)
                .compose(schedulerTransform)
                .subscribe(new BaseSubscriber<BaseResult<SoftComment>>() {
                               @Override
                               protected void onSuccess(BaseResult<SoftComment> object) {
                                   handleResult(object);
                               }

                               protected void handleResult(BaseResult<SoftComment> result) {
                                   // A null result or null data gives the view no callback at all.
                                   if (result != null && result.getData() != null) {
                                       SoftComment softComment = result.getData();
                                       List<SoftComment.Comment> comments = softComment.getList();
                                       for (int i = 0; i < comments.size(); i++) {
                                           // The cast widens the int id to long for maxId, e.g. id
                                           // 57 becomes maxId 57L.
                                           comments.get(i).setMaxId((long) comments.get(i).getId());
                                       }
                                       // isRefresh holds the flag the fragment passed as
                                       // isLoadMoreData, so the view gets it back as
                                       // isLoadMoredata.
                                       mRootView.onNetResponseSuccess(comments, isRefresh);
                                   }
                               }

                               @Override
                               protected void onFailure(String message, int code) {
                                   super.onFailure(message, code);
                                   // Both failure paths report the error with null data and then
                                   // call onLoadError.
                                   mRootView.onResponseError(null, isRefresh);
                                   mRootView.onLoadError();
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   super.onError(throwable);
                                   mRootView.onResponseError(null, isRefresh);
                                   mRootView.onLoadError();
                               }
                           }
                );
        addSubscription(subscription);
    }

    @Override
    public boolean insertOrUpdateData(@NotNull List list, boolean isLoadMoredata) {
        // Returning false reports that nothing was stored locally.
        return false;
    }

    /**
     * The fragment overrides requestNetData and calls loadComments itself, so this hook does
     * nothing.
     */
    @Override
    public void requestNetData(Long maxId, boolean isLoadMoreData) {

    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMoreData) {
        // There is no cache, so the view receives null as the cached list.
        mRootView.onCacheResponseSuccess(null, isLoadMoreData);
    }
}
