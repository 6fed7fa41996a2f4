/*
 * Loads the user's devices and TPMS tools for SnListFragment and turns them into list sections.
 * Two repository calls run in parallel on the io scheduler and are zipped; the combiner stores
 * both lists in CarIconManager, filters devices by serial, keeps the saved TPMS gun serial valid
 * and saves the total device count. Results reach the view on the main thread through
 * onNetResponseSuccess, or through showDeviceList when both lists are empty. The repository fields
 * are set by SnListPresenterMembersInjector after the constructor, so they are null while it runs.
 */
package com.renvenix.diagnose.activity.sn;

import android.text.TextUtils;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceAllListBean;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.data.api.ApiService;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.utils.DeviceSerialUtils;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.log.LogUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SnListPresenter extends BasePresenter<SnListContract.View> implements
        SnListContract.Presenter {

    @Inject
    ApiService repository;

    /**
     * Every request in this class goes through this field; while it is null, requestSnListData
     * does nothing and the view is given no callback.
     */
    @Inject
    DiagRepositoryImpl deviceRepository;


    @Inject
    public SnListPresenter(SnListContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestCacheData(Long maxId, final boolean isLoadMore) {
        // No cache is kept, so the view is told at once that the cache result is null.
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public void requestSnListData(Long maxId, final boolean isLoadMore) {


        if (deviceRepository != null) {

            // Both calls subscribe on io, and zip emits only after each of them has produced one
            // item.
            Observable<List<DeviceListBean>> observable0 = deviceRepository
                    .getSnList()
                    .subscribeOn(Schedulers.io());
            Observable<BaseResult<List<DeviceListBean>>> observable1 = deviceRepository
                    .getTpmsSnList()
                    .subscribeOn(Schedulers.io());

            // Runs off the main thread; the resulting list is passed to the main thread by
            // observeOn below.
            addSubscription(Observable.zip(observable0, observable1, (deviceListBeans, tpmsResult) -> {

                // The TPMS list is stored in CarIconManager before the sections are built, and the
                // later checks read it from there.
                CarIconManager.getInstance().cacheData = tpmsResult.getData();

                CarIconManager.getInstance().currData = deviceListBeans;

                // With no devices and no TPMS tools, the hardware list is loaded for
                // showDeviceList; the returned list is empty, so onNetResponseSuccess is not
                // called for it.
                if (CarIconManager.getInstance().cacheData.isEmpty() && deviceListBeans.isEmpty()) {
                    loadDeviceInfos();
                }


                List<DeviceAllListBean> list = new ArrayList<>();
                if (!deviceListBeans.isEmpty()) {
                    List<DeviceListBean> deviceListBeen = new ArrayList<>();
                    for (DeviceListBean deviceListBean : deviceListBeans) {
                        // Only serials accepted by DeviceSerialUtils.isSupportedSerial are kept. If none pass, the
                        // type 0 section is still added, but with an empty list.
                        if (DeviceSerialUtils.isSupportedSerial(deviceListBean.getDevice_sn())) {
                            deviceListBeen.add(deviceListBean);
                        }
                    }
                    // currData is replaced by the filtered list, so the device count below counts
                    // only supported serials.
                    CarIconManager.getInstance().currData = deviceListBeen;

                    DeviceAllListBean bean = new DeviceAllListBean();
                    bean.setList(deviceListBeen);
                    // Type 0 marks the device section and type 1 marks the TPMS section; the
                    // device section comes first when both exist.
                    bean.setType(0);
                    list.add(bean);
                }
                if (!CarIconManager.getInstance().cacheData.isEmpty()) {


                    String tpmsGunSerialNo = PreferenceHelper
                            .getInstance(AppApplication.getContext()).getString("TpmsGunSerialNo", "");

                    boolean isExist = false;

                    for (DeviceListBean bean : CarIconManager.getInstance().cacheData) {
                        if (TextUtils.equals(tpmsGunSerialNo, bean.getDevice_sn()))
                            isExist = true;
                    }

                    // The stored gun serial is replaced by the first TPMS serial when it is empty
                    // or not in the list. For example, with a stored "" and TPMS serials [A, B], A
                    // is saved; if A is already stored and present, it is kept.
                    if (TextUtils.isEmpty(tpmsGunSerialNo) || !isExist) {
                        PreferenceHelper
                                .getInstance(AppApplication.getContext()).putString("TpmsGunSerialNo", CarIconManager.getInstance().cacheData.get(0).getDevice_sn());
                    }

                    DeviceAllListBean bean = new DeviceAllListBean();
                    bean.setList(CarIconManager.getInstance().cacheData);
                    bean.setType(1);
                    list.add(bean);
                }

                String user_id = PreferenceHelper
                        .getInstance(AppApplication.getContext()).getString("user_id", "");

                // For example, 3 devices of which 2 pass the filter plus 1 TPMS tool give 3, saved
                // under "devices_num" followed by the user id.
                int newDevices = CarIconManager.getInstance().cacheData.size() + CarIconManager.getInstance().currData.size();

                SharePreferenceUtils.setInterger(BaseApplication.getContext(), "devices_num" + user_id, newDevices);

                return list;

            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber() {
                        @Override
                        protected void onSuccess(Object data) {
                            handleDeviceList((List<DeviceAllListBean>) data);

                        }

                        protected void handleDeviceList(List<DeviceAllListBean> deviceList) {
                            // An empty result is not passed on, so the view keeps what it showed
                            // before.
                            if (!deviceList.isEmpty()) {
                                mRootView.onNetResponseSuccess(deviceList, isLoadMore);
                            }
                        }

                        @Override
                        protected void onException(Throwable e) {
                            LogUtil.d("jsmith", "getSnListData接口 == " + e.getMessage());
                            // An exception passes the throwable to the view, while a failure below
                            // passes null; both then show the load-error state.
                            mRootView.onResponseError(e, isLoadMore);
                            mRootView.showLoadError();
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            LogUtil.d("jsmith", "getSnListData接口 == " + message);
                            mRootView.onResponseError(null, isLoadMore);
                            mRootView.showLoadError();
                        }
                    }));

        }
    }

    /**
     * Fetches the hardware list with getHardList(1, "4") and passes its data to showDeviceList on
     * the main thread. A failure reports a non-load-more error, whatever isLoadMore the list
     * request had.
     */
    private void loadDeviceInfos() {
        Subscription subscription = deviceRepository.getApiService()
                .getHardList(1, "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleDeviceInfos(((BaseResult<List<DeviceInfo>>) data));
                    }

                    protected void handleDeviceInfos(BaseResult<List<DeviceInfo>> data) {
                        mRootView.showDeviceList(data.getData());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        mRootView.onResponseError(null, false);
                        mRootView.showLoadError();
                    }
                });
        // Registered through addSubscription in the same way as the list request.
        addSubscription(subscription);
    }


    @Override
    public boolean insertOrUpdateData(@NotNull List<DeviceAllListBean> data, boolean isLoadMore) {
        // Nothing is written to local storage; false is returned for every call.
        return false;
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
    }
}
