/*
 * Ties the acceleration list's view and presenter together; both work on AccelerationTimerInfo
 * items.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;

/**
 * The acceleration list: the ranking, then the user's own records.
 */
public interface AccelerationListContract {
    interface View extends ITSListView<AccelerationTimerInfo, Presenter> {
    }

    interface Presenter extends ITSListPresenter<AccelerationTimerInfo> {
        /**
         * Both loaders take the same arguments, a maxId and an isLoadMore flag: one loads the
         * ranking and the other loads the user's own records.
         */
        void getRankList(Long maxId, boolean isLoadMore);

        void getMyRecordList(Long maxId, boolean isLoadMore);
    }
}
