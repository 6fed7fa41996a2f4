/*
 * Shows a two-column grid of hardware devices fetched from the API, with a back button and a
 * shopping-cart icon. The cart icon's badge counts cart entries for the stored serial number.
 * initData injects the repository, restores saved OkDownload tasks from the download database,
 * attaches a DeviceAdapter over deviceList and starts loadDevices. initView sets the title, the
 * badge, the click handlers and the grid layout. loadDevices shows the loading view, requests the
 * list on an io thread and copies the result into the adapter's list on the main thread.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.framework.common.PreferenceHelper;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListFragment extends TSFragment {
    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Inject
    DiagRepositoryImpl dataRepository;
    /**
     * This is the list given to the adapter in initData; handleDevices later points the field at
     * the response's own list.
     */
    private List<DeviceInfo> deviceList;
    private DeviceAdapter adapter;
    @BindView(com.us.thinkcar.R.id.tv_toolbar_center_outside)
    TextView mTvToolbarCenter;
    @BindView(com.us.thinkcar.R.id.bage_view)
    TextView mBageView;
    @BindView(com.us.thinkcar.R.id.iv_back)
    ImageView mIvBack;
    @BindView(com.us.thinkcar.R.id.iv_shop_car)
    ImageView mIvShopCar;

    public static DeviceListFragment newInstance(Bundle bundle) {
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        // Restores every saved download record into OkDownload, so OkDownload.getTask can find
        // tasks saved earlier.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        deviceList = new ArrayList<>();
        adapter = new DeviceAdapter();
        adapter.setNewData(deviceList);
        mRecyclerView.setAdapter(adapter);
        loadDevices();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Items may change size, so fixed size is off; up to 10 offscreen item views are kept
        // bound for reuse.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadDevices() {
        showLoadingView();
        // Requests the hardware list with arguments 1 and "4". bindToLifecycle stops delivery when
        // the fragment's lifecycle ends, and addSubscrebe also tracks the subscription.
        addSubscrebe(dataRepository.getApiService().getHardList(1, "4")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object t) {
                        handleDevices((BaseResult<List<DeviceInfo>>) t);

                    }

                    protected void handleDevices(BaseResult<List<DeviceInfo>> result) {
                        if (result != null) {
                            // Clears and refills the list the adapter holds, then points the field
                            // at the response list. The adapter keeps the list it was given in
                            // initData, so later changes through the field do not reach it. A null
                            // getData throws in addAll.
                            deviceList.clear();
                            deviceList.addAll(result.getData());
                            deviceList = result.getData();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        hideCenterLoading();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        hideCenterLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The loading indicator is hidden on completion, on failure and on an exception.
                        hideCenterLoading();
                    }
                }));
    }

    @Override
    protected void initView(View rootView) {
        mTvToolbarCenter.setText(com.us.thinkcar.R.string.shop_device_title);
        mIvBack.setOnClickListener(v -> getActivity().finish());
        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        ShoppingCarDao dao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        // The badge shows the number of cart rows for this serial number and is hidden when there
        // are none.
        if (dao.queryBySerialNo(serialNo).size() > 0) {
            mBageView.setText(dao.queryBySerialNo(serialNo).size() + "");
            mBageView.setVisibility(View.VISIBLE);
        } else {
            mBageView.setVisibility(View.GONE);
        }

        // Opens SoftDetailActivity with the extra flag set to 2.
        mIvShopCar.setOnClickListener(v -> startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2)));
        setupRecyclerView();
    }

    @Override
    protected int getBodyLayoutId() {
        return com.us.thinkcar.R.layout.fragment_device_list;
    }

    /**
     * Enables the center loading dialog that the load callbacks hide.
     */
    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected int setToolBarBackgroud() {
        return com.launch.core.R.color.white;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }


}
