/*
 * Fetches the user's points records from UserRepository and feeds them to the view through the
 * base presenter's page subscriber. The cache path answers at once with nothing, and nothing is
 * stored on the phone.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.data.beans.IntegrationDetailBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the signed-in user's points records a page at a time, newest first.
 */
@FragmentScoped
public class IntegrationDetailPresenter extends BasePresenter<IntegrationDetailContract.View> implements IntegrationDetailContract.Presenter {

    @Inject
    public IntegrationDetailPresenter(IntegrationDetailContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // A null maxId means the first page and is sent as 0, so the first load calls
        // getPointRecords(0, DEFAULT_PAGE_SIZE). The subscription is handed to addSubscription.
        addSubscription(mUserRepository.getPointRecords(maxId == null ? 0 : maxId, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(pageSubscriber(mRootView, isLoadMore)));
    }

    /** The records are not kept on the phone. */
    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public boolean insertOrUpdateData(List<IntegrationDetailBean> data, boolean isLoadMore) {
        // Reports success without storing, which matches the cache path that never returns
        // records.
        return true;
    }
}
