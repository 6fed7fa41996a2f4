/*
 * Loads the acceleration ranking and the user's own records and hands them to the list view as one
 * mixed list. On refresh, getRankList fetches the ranking for the unit chosen in preferences, tags
 * those rows dataType 0 in rankList, and only then calls getMyRecordList. getMyRecordList appends
 * a page of records tagged dataType 1. On load more, the ranking call is skipped and only the
 * records page is fetched and returned. Both requests go through addSubscription on the base
 * presenter.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.framework.common.PreferenceHelper;
import com.evratix.common.utils.log.LogUtil;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.source.repository.AccelerationRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class AccelerationListPresenter extends BasePresenter<AccelerationListContract.View>
        implements AccelerationListContract.Presenter {

    /**
     * Shared between the two request callbacks. It is cleared when a new ranking arrives and then
     * holds ranking rows followed by records, and load-more pages are appended to it as well.
     */
    List<AccelerationTimerInfo> rankList = new ArrayList<>();


    @Inject
    AccelerationRepository accelerationRepository;

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        // There is no local cache, so a null list is reported as the cached result.
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {

    }

    @Inject
    public AccelerationListPresenter(AccelerationListContract.View mRootView) {
        super(mRootView);
    }

    @Override
    public boolean insertOrUpdateData(@NotNull List<AccelerationTimerInfo> data, boolean isLoadMore) {
        return false;
    }

    @Override
    public void getRankList(Long maxId, boolean isLoadMore) {
        if (accelerationRepository != null) {
            if (!isLoadMore) {
                // A stored unit value of 1 (also the default) requests ranking type 2, and any
                // other value requests type 1.
                int index = PreferenceHelper.getInstance(mContext).getInt("Measuresion", 1);
                addSubscription(accelerationRepository.getRankList(index == 1 ? 2 : 1)
                        .subscribe(new BaseSubscriber<BaseResult<List<AccelerationTimerInfo>>>() {
                            @Override
                            protected void onSuccess(BaseResult<List<AccelerationTimerInfo>> data) {
                                handleResult(data);
                            }

                            protected void handleResult(BaseResult<List<AccelerationTimerInfo>> data) {
                                LogUtil.d("jdoe", "getRankList接口 == " + (data.getData() == null ? 0 : data.getData().size()));
                                List<AccelerationTimerInfo> tmpData = data.getData();
                                // Clearing here, inside the success callback, means a failed
                                // refresh keeps the previous rows in rankList.
                                rankList.clear();
                                if (tmpData != null && !tmpData.isEmpty()) {
                                    for (AccelerationTimerInfo rankAccelerationBean : tmpData) {
                                        // Ranking rows are tagged 0 so AccelerationItemDelegate
                                        // claims them and the fragment's getMaxId leaves them out
                                        // of the record offset.
                                        rankAccelerationBean.setDataType(0);
                                        rankList.add(rankAccelerationBean);
                                    }
                                }
                                // Records are fetched only after the ranking succeeds. A failed
                                // ranking request skips them and reports a refresh error.
                                getMyRecordList(maxId, isLoadMore);
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                LogUtil.d("jdoe", "getRankList接口 == " + message);
                                mRootView.onResponseError(null, false);
                                mRootView.loadAllError();
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                LogUtil.d("jdoe", "getRankList接口 == " + throwable.getMessage());
                                mRootView.onResponseError(throwable, false);
                                mRootView.loadAllError();
                            }
                        }));
            } else {
                getMyRecordList(maxId, true);
            }
        }
    }

    @Override
    public void getMyRecordList(Long maxId, boolean isLoadMore) {
        if (accelerationRepository != null) {
            // Requests 10 records starting after maxId records. On refresh maxId is 0, and on load
            // more it is the number of records already listed.
            addSubscription(accelerationRepository.getMyRecords(10, maxId)
                    .subscribe(new BaseSubscriber<BaseResult<List<AccelerationTimerInfo>>>() {
                        @Override
                        protected void onSuccess(BaseResult<List<AccelerationTimerInfo>> data) {
                            handleResult(data);
                        }

                        protected void handleResult(BaseResult<List<AccelerationTimerInfo>> data) {
                            LogUtil.d("jdoe", "getMyRecordList接口 == " + (data.getData() == null ? 0 : data.getData().size()));
                            List<AccelerationTimerInfo> tmpData = data.getData();
                            if (tmpData != null && !tmpData.isEmpty()) {
                                for (int i = 0; i < tmpData.size(); i++) {
                                    AccelerationTimerInfo accelerationTimerInfo = tmpData.get(i);
                                    accelerationTimerInfo.setDataType(1);
                                    // On refresh, records get their position within the first
                                    // page, 0 to 9. Load-more records keep whatever index the
                                    // response carried.
                                    if (!isLoadMore) {
                                        accelerationTimerInfo.setIndex(i);
                                    }
                                    rankList.add(accelerationTimerInfo);
                                }
                            }
                            // A refresh hands over the whole combined list. Load more hands over
                            // only the new page, so the view appends it after the rows it already
                            // has.
                            if (!isLoadMore) {
                                mRootView.onNetResponseSuccess(rankList, false);
                            } else {
                                mRootView.onNetResponseSuccess(tmpData, true);
                            }
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            LogUtil.d("jdoe", "getMyRecordList接口 == " + message);
                            mRootView.onResponseError(null, isLoadMore);
                            mRootView.loadAllError();
                        }

                        @Override
                        protected void onException(Throwable throwable) {
                            LogUtil.d("jdoe", "getMyRecordList接口 == " + throwable.getMessage());
                            mRootView.onResponseError(throwable, isLoadMore);
                            mRootView.loadAllError();
                        }
                    }));
        }
    }

    /**
     * Holds two lists of AccelerationTimerInfo side by side. The second constructor unwraps
     * getData() from both results, so a null result throws there.
     */
    public class AccelerationDataPair {
        List<AccelerationTimerInfo> first;
        List<AccelerationTimerInfo> second;

        public AccelerationDataPair(List<AccelerationTimerInfo> first, List<AccelerationTimerInfo> second) {
            this.first = first;
            this.second = second;
        }

        public AccelerationDataPair(BaseResult<List<AccelerationTimerInfo>> first, BaseResult<List<AccelerationTimerInfo>> second) {
            this.first = first.getData();
            this.second = second.getData();
        }
    }

}
