/*
 * Serves the notification list. requestNetData asks NotificationRepository for one page and hands
 * the result to the view through pageSubscriber. requestCacheData always reports a null cache
 * result, and insertOrUpdateData stores nothing. The repositories are set by field injection after
 * the constructor has run.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.evratix.thinksnsplus.data.source.repository.NotificationRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the system notifications a page at a time; the cursor is the count already shown.
 */
@FragmentScoped
public class NotificationPresenter extends BasePresenter<NotificationContract.View> implements NotificationContract.Presenter {
    /**
     * Set by field injection after construction, not by the constructor.
     */
    @Inject
    SystemRepository systemRepository;
    @Inject
    NotificationRepository notificationRepository;

    @Inject
    public NotificationPresenter(NotificationContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // A null maxId becomes 0, so the first load or a refresh starts from the beginning; any
        // other maxId is passed on unchanged.
        addSubscription(notificationRepository.getNotificationList(maxId == null ? 0 : maxId, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(pageSubscriber(mRootView, isLoadMore)));
    }

    /** Notifications are not kept on the phone. */
    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public boolean insertOrUpdateData(List<TSPNotificationBean> data, boolean isLoadMore) {
        // Reports success without storing anything, which fits requestCacheData having nothing to
        // return.
        return true;
    }
}
