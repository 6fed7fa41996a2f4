/*
 * Shows the signed-in user's diagnostic devices and TPMS tools as a list, with toolbar actions to
 * activate a new serial or register a TPMS tool and an unbind flow for TPMS serials. onCreate runs
 * Dagger injection on the io scheduler and asks for the first page once it completes; onResume
 * asks again, and requestNetData drops calls made before mPresenter exists. The presenter answers
 * through onNetResponseSuccess with sectioned DeviceAllListBean rows, or through showDeviceList
 * when the user has no devices at all. An EventBus event carrying a serial opens a confirmation
 * popup, and a confirmed unbind calls deviceRepository directly, then closes the host activity
 * with RESULT_OK.
 */
package com.renvenix.diagnose.activity.sn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceAllListBean;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.session.CarIconManager;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SnListFragment extends TSListFragment<SnListContract.Presenter, DeviceAllListBean> implements SnListContract.View {

    /**
     * Set by SnListFragmentMembersInjector together with deviceRepository; requestNetData reads
     * mPresenter, not this field.
     */
    @Inject
    public SnListPresenter presenter;

    /**
     * Used in this class only by unbindDevice, which sends the unbind request without going
     * through the presenter.
     */
    @Inject
    DiagRepositoryImpl deviceRepository;
    private SnDeviceListAdapter adapter;
    /**
     * Replaced on every showUnbindConfirm call, so it always refers to the popup for the latest
     * serial.
     */
    private ActionPopupWindow unbindPopup;

    /**
     * Built lazily by buildActivatePopup and reused for every later toolbar tap.
     */
    private ActionPopupWindow activatePopup;


    /**
     * The bundle is attached as fragment arguments unchanged.
     */
    public static SnListFragment newInstance(Bundle args) {
        SnListFragment fragment = new SnListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Only the text colour of the right toolbar item is changed here; the icon comes from
        // setRightImg.
        mToolbarRight.setTextColor(getResources().getColor(com.launch.core.R.color.important_for_content));
    }

    @Override
    protected int setRightImg() {
        return com.us.thinkcar.R.mipmap.icon_device_add;
    }

    @Override
    protected String setCenterTitle() {
        return getString(com.us.thinkcar.R.string.my_device);
    }

    @Override
    protected void setRightClick() {
        // The tap is ignored whenever FastClickUtil.isFastClick() returns true, so the popup is
        // not shown again for a repeated tap.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        buildActivatePopup();
        activatePopup.show();

    }

    /**
     * Returns at once when the popup already exists, so the builder and its listeners run only
     * once per fragment instance.
     */
    private void buildActivatePopup() {
        if (activatePopup != null) return;
        activatePopup = ActionPopupWindow.builder()
                .item1Str(getString(com.us.thinkcar.R.string.activate_sn))
                .item2Str(getString(com.us.thinkcar.R.string.activate_tpms))
                .bottomStr(getString(com.us.thinkcar.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(getActivity())
                .item1ClickListener(() -> {
                    // Started for a result with request code 200 and the extra flag "1", the same
                    // call that onMyDeviceActivate makes from the list adapter.
                    startActivityForResult(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"), 200);
                    activatePopup.hide();
                }).item2ClickListener(() -> {
                    startActivity(new Intent(getContext(), SnTpmsRegisterActivity.class));
                    activatePopup.hide();
                }).bottomClickListener(() -> activatePopup.hide())
                .build();
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs on the io scheduler, so the injected fields and the presenter can still
        // be null when the first lifecycle callbacks run. requestNetData guards against that, and
        // the first page is asked for once injection has completed.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                DaggerSnListComponent.builder()
                        //传入Component所依赖的Component
                        .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                        //传入Component所依赖的Module
                        .snListModule(new SnListModule(SnListFragment.this)).build()
                        //完成注入
                        .inject(SnListFragment.this);
                // Completes without calling onNext, so the empty onNext action below never runs
                // and the completion action is what triggers the first request.
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    // If injection throws, the stack trace is printed and the completion action
                    // does not run, so no first request is sent from onCreate.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, () -> requestNetData(0L, false));


    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * maxId and isLoadMore are passed straight to the presenter; the early return covers calls
     * from onCreate or onResume that arrive before mPresenter is available.
     */
    @Override
    protected void requestNetData(Long maxId, final boolean isLoadMore) {
        if (mPresenter == null) {
            return;
        }

        mPresenter.requestSnListData(maxId, isLoadMore);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    /**
     * The adapter wraps mListDatas, and its listener sends both activation taps to the same
     * screens as the toolbar popup.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new SnDeviceListAdapter(mActivity, mListDatas);
        adapter.setActionListener(new SnDeviceListAdapter.DeviceActionListener() {
            @Override
            public void onMyDeviceActivate() {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivityForResult(new Intent(SnListFragment.this.mActivity, SnListActivity.class).putExtra("flag", "1"), 200);
            }

            @Override
            public void onTpmsActivate() {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getContext(), SnTpmsRegisterActivity.class));
            }

            // Choosing a device reloads the whole list through refreshData instead of changing
            // rows in place.
            @Override
            public void onDeviceChosen() {
                SnListFragment.this.refreshData();
            }
        });
        return adapter;
    }

    @Override
    public void onNetResponseSuccess(@NotNull List<DeviceAllListBean> data, boolean isLoadMore) {
        super.onNetResponseSuccess(data, isLoadMore);
    }

    @Override
    protected int getBodyLayoutId() {
        return com.us.thinkcar.R.layout.fragment_snlist;
    }

    /**
     * Runs on the main thread for events posted with the tag "event_unbinding_tpms"; the posted
     * String is the serial to unbind.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN, tag = "event_unbinding_tpms")
    public void onEvent(String sn) {
        showUnbindConfirm(sn);
    }

    protected void showUnbindConfirm(final String sn) {
        // The confirmation popup is built for each call, so it unbinds the serial it asks about.
        {
            // Item 1 holds only the question text and has no listener; item 2 is the confirm
            // button, shown in the note colour, and the bottom item cancels.
            unbindPopup = ActionPopupWindow.builder()
                    .item1Str(getString(com.us.thinkcar.R.string.sure_unbinding_tpsm))
                    .item2Str(getString(com.us.thinkcar.R.string.sure))
                    .item2Color(ContextCompat.getColor(getContext(), com.us.thinkcar.R.color.important_for_note))
                    .bottomStr(getString(com.us.thinkcar.R.string.cancel))
                    .isOutsideTouch(true)
                    .isFocus(true)
                    .backgroundAlpha(0.8f)
                    .with(getActivity())
                    .item2ClickListener(new ActionPopupWindow.ActionPopupWindowItem2ClickListener() {
                        @Override
                        public void onItemClicked() {
                            // The serial captured for this popup is unbound before the popup is
                            // dismissed.
                            SnListFragment.this.unbindDevice(sn);
                            SnListFragment.this.unbindPopup.dismiss();
                        }
                    })
                    .bottomClickListener(new ActionPopupWindow.ActionPopupWindowBottomClickListener() {
                        @Override
                        public void onItemClicked() {
                            unbindPopup.hide();
                        }
                    })
                    .build();
        }
        unbindPopup.show();
    }

    /**
     * Sends the serial under the key "pressure_serial_number" and shows a loading view until one
     * of the three callbacks below hides it.
     */
    private void unbindDevice(String sn) {
        showCenterLoading(com.fenrerix.video.R.string.loading);
        HashMap<String, String> map = new HashMap<>();
        map.put("pressure_serial_number", sn);

        showCenterLoading(com.fenrerix.video.R.string.loading);

        deviceRepository
                .unbindPressureDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.evratix.thinksnsplus.base.BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The subscriber is untyped, so the payload is cast to BaseResult before
                        // it is checked.
                        handleUnbindResult(((BaseResult) data));
                    }

                    protected void handleUnbindResult(BaseResult<Object> data) {
                        hideCenterLoading();
                        // Only a code of 0 counts as success; any other code shows the failure
                        // message and leaves the screen open.
                        if (data.getCode() == 0) {

                            // CarIconManager's current data is reset through setCurrData(null, 1)
                            // before the host activity closes.
                            CarIconManager.getInstance().setCurrData(null, 1);

                            showSnackErrorMessage(getString(com.us.thinkcar.R.string.unbinding_tpsm_success));
                            // The Handler is created on the main thread because of observeOn, so
                            // after 1500 ms the host activity gets RESULT_OK and finishes, leaving
                            // time for the message to be seen.
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SnListFragment.this.mActivity.setResult(Activity.RESULT_OK);
                                    SnListFragment.this.mActivity.finish();
                                }
                            }, 1500);
                        } else {
                            showSnackErrorMessage(getString(com.us.thinkcar.R.string.unbinding_tpsm_failed));

                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // A failed response and an exception both hide the loading view and show
                        // the same failure text used for a non-zero code.
                        super.onFailure(message, code);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(com.us.thinkcar.R.string.unbinding_tpsm_failed));
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(com.us.thinkcar.R.string.unbinding_tpsm_failed));
                    }
                });
    }

    @Override
    public void showLoadError() {
        // Shows the base list's load-error state; the presenter calls this after onResponseError.
        showLoadViewLoadError();
    }

    /**
     * Used when the user has no devices and no TPMS tools: the refresh layout is hidden and the
     * available hardware is listed in rv_device instead.
     */
    @Override
    public void showDeviceList(List<DeviceInfo> data) {

        mRootView.findViewById(com.us.thinkcar.R.id.rv_device).setVisibility(View.VISIBLE);
        mRootView.findViewById(com.us.thinkcar.R.id.tv_empty_view).setVisibility(View.VISIBLE);
        mRootView.findViewById(com.us.thinkcar.R.id.refreshlayout).setVisibility(View.GONE);

        RecyclerView rv_device = mRootView.findViewById(com.us.thinkcar.R.id.rv_device);
        // Two columns; the layout manager and adapter are rebuilt on every call, so repeated calls
        // do not stack items.
        rv_device.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_device.setHasFixedSize(true);
        rv_device.setItemViewCacheSize(10);
        rv_device.setDrawingCacheEnabled(true);
        rv_device.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv_device.setItemAnimator(new DefaultItemAnimator());
        // A new DeviceAdapter is filled with the list as given; its rows come from the hardware
        // list, not from mListDatas.
        DeviceAdapter deviceAdapter = new DeviceAdapter();
        deviceAdapter.setNewData(data);
        rv_device.setAdapter(deviceAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, so the list is refreshed after returning from the
        // activation screens.
        requestNetData(0L, false);
    }
}
