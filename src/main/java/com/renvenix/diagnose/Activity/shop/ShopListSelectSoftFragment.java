/*
 * Lets the user check up to a given number of software items for the stored serial number and
 * obtain them, then offers to download them. initData injects the repository, reads the serial
 * number and the limit, and loads the list. CarIconAdapter keeps the checked state on each
 * CarIcon, and updateSelectCount shows it as checked/limit. The confirm button opens a dialog
 * whose positive action sends the checked ids to the repository. On success the icons are marked
 * purchased, and after 1.5 seconds a network check runs that downloads and then closes the
 * activity. EventBus events of type 128 or 129 rebuild the list and clear all checks.
 */
package com.renvenix.diagnose.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.framework.common.PreferenceHelper;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopListSelectSoftFragment extends TSFragment {

    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_count)
    TextView tvSelect;
    @BindView(R.id.btn_free_obtain)
    TextView btnFree;

    /**
     * Read from the "max" argument in initData. It stays 0 when there are no arguments, and then
     * no row can be checked, because getCheckedCount() < 0 never holds.
     */
    private int maxSelect;//最大可选数量

    @Inject
    DiagRepositoryImpl softRepository;
    com.renvenix.session.CarIconManager iconCache;
    /**
     * Re-read from preferences in receiveEvent, so reloads and later requests use the latest
     * stored value.
     */
    String serialNo;

    private CarIconAdapter adapter;
    private List<CarIcon> icons;
    /**
     * Despite its name, this list receives every loaded icon, not only the checked ones, and is
     * the list given to the adapter; the checked state lives on each CarIcon.
     */
    private List<CarIcon> selectedIcons = new ArrayList<>();

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.software);
    }

    /**
     * The bundle's int "max" becomes the selection limit.
     */
    public static ShopListSelectSoftFragment newInstance(Bundle bundle) {
        ShopListSelectSoftFragment fragment = new ShopListSelectSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Injection must happen before any obtain request, because obtainSelectedSoft calls
        // softRepository.
        DaggerSnFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().inject(this);
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        setCenterTextColor(R.color.title_color);
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // loadIcons runs before maxSelect is read, so its updateSelectCount briefly shows "0/0";
        // the lines below then rewrite the label with the real limit.
        loadIcons(false);
        if (getArguments() != null) {
            maxSelect = getArguments().getInt("max", 0);
            tvSelect.setText("0/" + maxSelect);
        }
    }

    /**
     * Rebuilds the list from scratch: it creates a fresh adapter, refills selectedIcons from
     * CarIconManager with every flag cleared, and refreshes the counter.
     */
    private void loadIcons(boolean forceLoad) {
        selectedIcons.clear();
        adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        // Both branches must return a non-null list, since the loop below iterates it without a
        // null check.
        if (AppConfig.isOnlineMode()) {
            icons = CarIconManager.getInstance(AppApplication.getContext()).getLocalIcons(serialNo);
        } else {
            icons = CarIconManager.getInstance(AppApplication.getContext()).getOnlineIcons(serialNo, false);
        }
        //每次加载列表，都要把选中状态重置为false。
        for (CarIcon carIcon : icons) {
            carIcon.setChecked(false);
            selectedIcons.add(carIcon);
        }
        // From here the adapter's getData() is the source for counting and for collecting ids.
        adapter.setNewData(selectedIcons);
        updateSelectCount();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.activity_select_soft;
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;
    }

    @Override
    protected void initView(View rootView) {
        initRecyclerView();
        // The button only opens the dialog; the request starts from the dialog's positive action.
        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

    }

    /**
     * The checked ids and icons are collected before the request, so which icons handleResponse
     * marks is fixed at this point. In online mode the comma-joined package ids go to setSelfSoft;
     * otherwise the soft ids go to bindSoft together with serialNo.
     */
    private void obtainSelectedSoft() {
        String softId = adapter.getSoftIds();
        List<CarIcon> cars = adapter.getCheckedIcons();
        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
        Observable<CommonResponse> observable = null;
        if (AppConfig.isOnlineMode()) {
            observable = softRepository.setSelfSoft(adapter.getSoftPackageIds());
        } else {
            observable = softRepository.bindSoft(serialNo, softId);
        }
        // bindToLifecycle ends the subscription with the fragment's lifecycle; the call runs on
        // the io scheduler and its results arrive on the main thread.
        Subscription subscription = observable
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommonResponse>() {
                    @Override
                    protected void onSuccess(CommonResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }

                    protected void handleResponse(CommonResponse response) {
                        // A null or unsuccessful response shows a failure message and skips both
                        // the marking and the download.
                        if (response == null || !response.isSuccess()) {
                            showSnackErrorMessage(getString(R.string.failed));
                            return;
                        }
                        // cars is null when the adapter had no rows. Each non-null icon is flagged
                        // purchased with "1", given a server time and a free-use end time, and
                        // saved through CarIconManager.
                        if (cars != null && cars.size() > 0) {
                            for (CarIcon carIcon : cars) {
                                if (carIcon == null) continue;
                                carIcon.setIsPurchased("1");
                                carIcon.setServerTime(TimeUtils.getCurTimeYMD());
                                carIcon.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                                CarIconManager.getInstance(mActivity).updateCarIcon(carIcon);
                            }
                        }
                        PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);
                        com.renvenix.session.CarIconManager.getInstance().refreshCarIcons(serialNo);
                        showSnackSuccessMessage(getString(R.string.obtain_success));
                        //延时1.5秒后检查网络并下载
                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // The timer is bound to the lifecycle, so if the fragment is
                                    // gone within 1.5 s the download prompt never appears.
                                    startDownload(cars, serialNo);
                                });
                    }
                });
        addSubscrebe(subscription);
    }

    public void showConfirmDialog() {
        // The count is captured when the dialog opens and shown in its message; confirming with a
        // count of 0 sends no request.
        final int total = adapter.getCheckedCount();
        ConfirmDialog deleteConfirm = new ConfirmDialog(getActivity());
        deleteConfirm.setCancelable(false);
        deleteConfirm.setMessage(getString(R.string.free_soft_tips, String.valueOf(total)));
        deleteConfirm.setTitleText("");
        deleteConfirm.setPositiveButton(R.string.confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total > 0)
                    obtainSelectedSoft();
            }
        });
        deleteConfirm.setNegativeButton(R.string.cancel_img, true, null);
        deleteConfirm.show();
    }

    /**
     * Cancels pending auto-download requests, then lets NetWorkUtils choose a listener path. If
     * mainTips is true only the given icons are downloaded; if false, startUpgrade runs for
     * serialNo. Each path finishes the activity, and on the Wi-Fi path that happens only when the
     * snackbar action fires.
     */
    public void startDownload(List<CarIcon> icons, String serialNo) {
        AutoDownloadManager.getInstance(mActivity).cancelAllRequest();
        NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new NetWorkWarnPopupWindow.OnAllowToGoListener() {
            @Override
            public void onAllowToGo(boolean mainTips) {
                if (mainTips) {
                    downloadIcons();
                } else {
                    AutoDownloadManager.getInstance(mActivity).startUpgrade(serialNo, "");
                }
                finishActivity();
            }

            @Override
            public void onClose() {
                finishActivity();
            }

            @Override
            public void onWifi() {
                showSnackMessage(getString(R.string.warn_for_download_by_wifi), Prompt.DONE, dialog -> {
                    downloadIcons();
                    finishActivity();
                });
            }

            private void downloadIcons() {
                // Here icons and serialNo are this method's parameters, which shadow the fields,
                // so only the icons just obtained are downloaded; a null or empty list downloads
                // nothing.
                if (icons == null || icons.size() <= 0) return;
                for (CarIcon c : icons) {
                    AutoDownloadManager.getInstance(mActivity).downSoft(c, serialNo);
                }
            }
        });
    }

    private void finishActivity() {
        // getActivity() returns null once the fragment is detached, for example when a callback
        // fires after the screen has closed.
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Fixed size is off because each reload can change the number of rows; up to ten off-screen
     * item views are kept in the cache.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null && event.isSuccessful()) {
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            if (event.getEventType() == 128 || event.getEventType() == 129) {
                loadIcons(false);
            }
        }
    }


    /**
     * An inner class so it can read maxSelect and call updateSelectCount; it starts with an empty
     * list until loadIcons calls setNewData.
     */
    public class CarIconAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        public CarIconAdapter() {
            super(R.layout.item_grid_select, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CarIcon item) {
            bindItem(helper, item);
        }

        /**
         * Each bind attaches a new click listener to the row, and the listener closes over that
         * row's icon.
         */
        protected void bindItem(BaseViewHolder holder, CarIcon icon) {
            holder.setText(R.id.tv_list_title, icon.getName());
            holder.setChecked(R.id.cb_list_select, icon.isChecked());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking always succeeds, but checking succeeds only while fewer than
                    // maxSelect rows are checked. With maxSelect 2 and two rows checked, tapping a
                    // third leaves it unchecked, yet the counter is still redrawn;
                    // notifyDataSetChanged rebinds every row so the checkboxes match the flags.
                    if (icon.isChecked()) {
                        icon.setChecked(false);
                        notifyDataSetChanged();
                    } else {
                        if (getCheckedCount() < maxSelect) {
                            icon.setChecked(true);
                            notifyDataSetChanged();
                        }
                    }
                    updateSelectCount();
                }
            });
        }

        /**
         * Scans every row each time it is called; a null or empty list gives 0.
         */
        int getCheckedCount() {
            List<CarIcon> data = getData();
            if (data == null || data.size() <= 0)
                return 0;
            int total = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    total++;
                }
            }
            return total;
        }

        /**
         * Joins the checked soft ids with commas and removes the trailing comma: checked ids 12
         * and 34 give "12,34", and no checked rows give an empty string.
         */
        String getSoftIds() {
            List<CarIcon> data = getData();
            if (data == null || data.size() <= 0) return "";
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    builder.append(data.get(i).getSoftId());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }

        /**
         * The same join as getSoftIds, but over getSoftPackageId; only the online-mode request
         * uses it.
         */
        String getSoftPackageIds() {
            List<CarIcon> data = getData();
            if (data == null || data.size() <= 0) return "";
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    builder.append(data.get(i).getSoftPackageId());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }

        /**
         * Returns null for an empty adapter, but an empty list when rows exist and none is
         * checked; handleResponse treats both as nothing to mark.
         */
        List<CarIcon> getCheckedIcons() {
            List<CarIcon> data = getData();
            if (data == null || data.size() <= 0)
                return null;
            List<CarIcon> carIcons = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    carIcons.add(data.get(i));
                }
            }
            return carIcons;
        }

    }

    /**
     * Shows checked/limit, for example "1/3"; it needs adapter to be set, so it can only run after
     * loadIcons has created one.
     */
    public void updateSelectCount() {
        tvSelect.setText(adapter.getCheckedCount() + "/" + maxSelect);
    }
}
