/*
 * Shows a three-column grid of the maintenance software packages for the stored serial number and
 * drives each package's download, unzip and launch from its grid cell. initData restores
 * OkDownload's saved tasks and fills CarIconAdapter from CarIconManager.getMaintenanceIcons;
 * bindItem then picks each cell's look from purchase state, download state or a live DownloadTask.
 * Clicks either show the serial registration dialog, hand off to onIconSelected, route to the
 * detail page, start a download through CarIconManager, or launch diagnosis. Each download reports
 * back through a DownloadProgressListener, which redraws its cell only while the cell still shows
 * the same package; the toolbar button starts or pauses all downloads off the main thread.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSoftDownloadActvitiy;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.thinkcar.baselib.utils.DrawableUtils;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.framework.utils.Logger;
import com.renvenix.session.CarIconManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.Locale;

import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetMainSoftFragment extends TSFragment {
    /**
     * Read from PreferenceHelper under "serialNo" in setRightImg and initData; when it is empty,
     * every click in a cell opens the serial registration dialog instead of downloading or
     * launching.
     */
    String serialNo;
    /**
     * Toggle for the toolbar button: 0 means the next tap starts all downloads, 1 means the next
     * tap pauses them.
     */
    private int downloadPaused = 0;
    // 升级（1） 下载（2） 更新（3） 打开（4）  下载中（5） 重试（6）
    private static int STATE_UPGRADE = 1, STATE_DOWNLOAD = 2, STATE_RENEW = 3, STATE_OPEN = 4,
            STATE_DOWNLOADING =5,STATE_RETRY =6;
    /**
     * Singleton set in initData; the click handlers test it for null before calling startDownload.
     */
    CarIconManager iconManager;
    /**
     * Gets a three-column grid layout in initRecyclerView, its adapter in initData, and a fresh
     * adapter each time refreshIconList runs.
     */
    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * May be swapped by refreshIconList; startAllDownloads and pauseAllDownloads return at once
     * while it is still null.
     */
    CarIconAdapter iconAdapter;

    /**
     * The bundle becomes the fragment's arguments, which receiveEvent checks for a "flag" key.
     */
    public static ResetMainSoftFragment newInstance(Bundle bundle) {
        ResetMainSoftFragment fragment = new ResetMainSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.repair_maintenance);
    }

    @Override
    protected int setRightImg() {
        // Also refreshes serialNo; returns 0 when no serial number is stored, so the toolbar
        // button that toggles downloads gets the download image only for a registered device.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        return StringUtils2.isEmpty(serialNo)?0:R.mipmap.pic_down;
    }

    @Override
    protected void setRightClick() {
        // Example: the first tap sets 0 to 1, shows the pause image and starts all downloads; the
        // second tap sets it back to 0, shows the download image and pauses everything.
        if (downloadPaused == 0) {
            downloadPaused = 1;
            mToolbarRight.setCompoundDrawables(null, null, DrawableUtils.getDrawable(getContext(), R.mipmap.pic_pause),null);
            startAllDownloads();
        } else {
            downloadPaused = 0;
            mToolbarRight.setCompoundDrawables(null, null, DrawableUtils.getDrawable(getContext(), R.mipmap.pic_down),null);
            pauseAllDownloads();
        }
    }

    @Override
    protected void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        iconManager = CarIconManager.getInstance();
        setCenterTextColor(R.color.title_color);
        // Re-creates OkDownload tasks from the stored download records, so bindItem can find a
        // running or paused task by its key through getTask and reattach a listener to it.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();
        iconAdapter = new CarIconAdapter();
        mRecyclerView.setAdapter(iconAdapter);
        // The list comes from CarIconManager for the current serial number; an empty serial number
        // is passed through unchanged.
        List<CarIcon> iconList = CarIconManager.getInstance().getMaintenanceIcons(serialNo);
        iconAdapter.setNewData(iconList);

    }

    private void initRecyclerView(){
        // Three cells per row; the item cache and drawing cache settings only affect how rows are
        // kept while scrolling.
        mRecyclerView.setLayoutManager( new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    protected void initView(View rootView) {
        initRecyclerView();
    }


    /**
     * Registered on a DownloadTask under the key serialNo + versionDetailId, the same string used
     * as the task tag. Because RecyclerView reuses holders, every callback first compares that key
     * with the CarIcon currently attached to the holder, so a recycled cell now showing another
     * package is not redrawn. For example, serial "S1" and version detail "42" give the key
     * "S142".
     */
    private class DownloadProgressListener extends DownloadListener{
        private BaseViewHolder holder;

        /**
         * Called from bindItem when a listener for this key already exists, so the running task
         * starts updating the newly bound cell instead of the old one.
         */
        public void setHolder(BaseViewHolder holder) {
            this.holder = holder;
        }

        DownloadProgressListener(Object tag,BaseViewHolder holder){
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

            // The tag is always the concatenated key string in the constructors used in this
            // fragment, so the cast holds.
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            // A null associated object means the holder has not been bound yet, so nothing is
            // drawn.
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                bindProgress(holder,progress);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                bindProgress(holder,progress);
            }
        }

        /**
         * Left empty: the cell turns into the "open" state in zipFinish, and otherwise through the
         * FINISH status in updateProgressView.
         */
        @Override
        public void onFinish(Object file, Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
            // The exception is printed and the cell is then redrawn from progress.status, which
            // for an error shows the retry text.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                bindProgress(holder,progress);
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }

        /***************unzip listener***********************/
        @Override
        public void startUnZip(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                bindProgress(holder,progress);
            }
        }
        @Override
        public void startProgress(Progress progress,int currentEntryCount,int totalEntryCount) {
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                updateProgressView(holder,progress,currentEntryCount,totalEntryCount);
            }
        }
        @Override
        public void zipFinish(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                // Marking the icon downloaded and setting maxversion to versionNo makes
                // startAllDownloads compare the version with itself on the next run, so an
                // up-to-date package is not queued again.
                carIcon.setIsDownload(true);
                carIcon.setMaxversion(carIcon.getVersionNo());
                bindProgress(holder,progress);
                // A finished unzip launches diagnosis for the package right away, without a
                // further tap.
                new SnDiagnoseLauncher().launch(mActivity, carIcon.getSoftPackageId());
            }
        }
        @Override
        public void zipFail(Progress progress) {
            String tag = (String) this.tag;
            CarIcon carIcon = (CarIcon) holder.getAssociatedObject();
            if(carIcon != null && tag.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId())){
                bindProgress(holder,progress);
            }
        }
    }

    //开始后台所有下载
    public void startAllDownloads() {
        if (iconAdapter == null) {
            return;
        }
        // Read fresh here and shadows the field, so the value used is whatever is stored at the
        // moment of the tap.
        String serialNo = PreferenceHelper.getInstance(getContext()).getString("serialNo");
        Observable
                .fromCallable(() -> {
                    // The cast holds because CarIconAdapter is always built over an
                    // ArrayList<CarIcon>.
                    List<CarIcon> data = (ArrayList<CarIcon>) iconAdapter.getData();
                    int downLoadCount = 0;
                    if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                            CarIcon carIcon = data.get(i);
                            if (!StringUtils2.isEmpty(carIcon.getVersionDetailId()) && !carIcon.isExpired()) {
                                if (carIcon.getIsDownload() && !StringUtils2.isNewerVersion(carIcon.getVersionNo(), carIcon.getMaxversion())) {
                                    continue;
                                }
                                // No listener is passed; cells pick up progress only when the
                                // refresh below rebinds them and bindItem registers a
                                // DownloadProgressListener on the existing task.
                                iconManager.startDownload(carIcon, serialNo, null);
                                downLoadCount++;
                            }
                        }
                    }
                    return downLoadCount > 0;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        // Runs on the main thread because of observeOn, which notifyDataSetChanged
                        // needs.
                        onResult((Boolean) obj);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    public void onResult(Boolean hasData) {
                        if (hasData && iconAdapter != null) {
                            iconAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //暂停后台所有下载
    public void pauseAllDownloads() {
        if (iconAdapter == null) {
            return;
        }
        Observable
                .fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        OkDownload.getInstance().pauseAll();
                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        onResult((Boolean) obj);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    public void onResult(Boolean hasData) {
                        if (hasData && iconAdapter != null) {
                            iconAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Passes zero entry counts, so the unzip-percentage branch in updateProgressView draws no
     * percentage for these calls.
     */
    public void bindProgress(BaseViewHolder holder, Progress progress) {
        updateProgressView(holder, progress, 0, 0);
    }

    /**
     * Maps progress.status onto the cell's DownloadProgressButton, calling applyButtonState for
     * the shared looks, and returns early once the activity is finishing so no view is touched
     * afterwards.
     */
    public void updateProgressView(BaseViewHolder holder, Progress progress, int currentEntryCount, int totalEntryCount) {
        if (CommonUtils.isActivityFinishing(getActivity())){
            return;
        }
        DownloadProgressButton tCarDownload;
            tCarDownload = holder.getView(R.id.tCarDownload);
        switch (progress.status){
            case Progress.NONE:
            case Progress.PAUSE:
                applyButtonState(holder,8);
                // fraction runs from 0 to 1, so 0.37 is shown as 37.0; the WAITING branch below
                // truncates to an int instead.
                tCarDownload.setProgressText("",progress.fraction * 100);
                tCarDownload.setState(2);
                tCarDownload.setCurrentText(getString(R.string.download_continue));
                break;
            case Progress.WAITING:
                applyButtonState(holder,7);
                // A waiting task with zero progress keeps the zero set by applyButtonState flag 7.
                if (progress.fraction != 0.0f) {
                    int percent = (int) (progress.fraction*100);
                    tCarDownload.setProgressText("",percent);
                }
                break;
            case Progress.LOADING:
            case 6:
                tCarDownload.setState(1);
                tCarDownload.setProgressText("",progress.fraction * 100);
                tCarDownload.setVisibility(View.VISIBLE);
                break;
            case Progress.ERROR:
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(0);
                tCarDownload.setCurrentText(getString(R.string.retry));
                break;
            case Progress.FINISH:
                // FINISH and status 8 both end in the same "open" look.
                applyButtonState(holder,STATE_OPEN);
                break;
            //解压进度
            case 7:
                tCarDownload.setState(0);
                tCarDownload.setState(1);
                tCarDownload.setVisibility(View.VISIBLE);
                // Both counts must be non-zero, which also rules out division by zero. Multiplying
                // before dividing keeps the integer result: 45 of 180 entries gives 45 * 100 / 180
                // = 25, whereas 45 / 180 * 100 would give 0.
                if (currentEntryCount != 0 && totalEntryCount != 0) {
                    int percent = currentEntryCount * 100 / totalEntryCount;
                    tCarDownload.setProgressText("",percent);
                }
                break;
            case 8:
                applyButtonState(holder,STATE_OPEN);
                break;
            case 9:
                // Status 9 shows the same retry look as ERROR.
                applyButtonState(holder,STATE_RETRY);
                tCarDownload.setVisibility(View.VISIBLE);
                tCarDownload.setState(0);
                tCarDownload.setCurrentText(getString(R.string.retry));
                break;
        }
    }


    /**
     * Sets the cell's button for a flag from 1 to 8 and returns the button. Flags 1 to 6 match the
     * STATE_ constants, while 7 and 8 are used only by updateProgressView for waiting and paused
     * tasks. Any other flag leaves the button as it was.
     */
    public DownloadProgressButton applyButtonState(BaseViewHolder holder, int stateFlag) {
        DownloadProgressButton  bt = holder.getView(R.id.tCarDownload);
        switch (stateFlag) {
            case 1:
                bt.setVisibility(View.VISIBLE);
                bt.setState(0);
                bt.setCurrentText(getString(R.string.tab_menu_upgrade));
                break;
            case 2:
                bt.setVisibility(View.VISIBLE);
                bt.setState(0);
                bt.setCurrentText(getString(R.string.share_download));
                break;
            case 3:
                bt.setVisibility(View.VISIBLE);
                bt.setState(4);
                bt.setCurrentText(getString(R.string.soft_renew));
                break;
            case 4:
                // The "open" state hides the button and shows the tv_open_money label with open
                // text instead; bindItem's click listener on that label then launches the package.
                bt.setVisibility(View.GONE);
                holder.setVisible(R.id.tv_open_money,true);
                holder.setTextColor(R.id.tv_open_money,getColor(R.color.color_ad2b31));
                holder.setBackgroundRes(R.id.tv_open_money, R.drawable.shape_button_corner_grey_4_bg);
                holder.setText(R.id.tv_open_money, R.string.soft_open);
                break;
            case 5:
                bt.setState(1);
                bt.setProgressText("",0);
                bt.setVisibility(View.VISIBLE);
                break;
            case 6:
                bt.setVisibility(View.VISIBLE);
                break;

            case 7:
                bt.setState(2);
                bt.setProgressText("",0);
                bt.setCurrentText(getString(R.string.waiting_loading));
                bt.setVisibility(View.VISIBLE);
                break;

            case 8:
                bt.setState(2);
                bt.setVisibility(View.VISIBLE);
                break;

        }
        return bt;
    }


    /**
     * Only request code 10003 with RESULT_OK is handled: the package id in the "s_p_id" extra is
     * launched and the host activity finishes. A result without data would fail at getStringExtra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003 && resultCode== Activity.RESULT_OK) {
            String softPackageId = data.getStringExtra("s_p_id");
            SnDiagnoseLauncher snLauncher = new SnDiagnoseLauncher();
            snLauncher.launch(mActivity, softPackageId);
            mActivity.finish();
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.activity_download_soft;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }


    /**
     * Reads the package name when the adapter is constructed, so the fragment must be attached to
     * an activity whenever initData or refreshIconList runs.
     */
    public class CarIconAdapter extends BaseQuickAdapter {
        String packageName = getActivity().getPackageName();
        public CarIconAdapter() {
            super(R.layout.mian_reset_item_check, new ArrayList<CarIcon>());
        }


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (CarIcon) item);
        }

        protected void bindItem(BaseViewHolder holder, CarIcon data) {
            // Holders are reused, so the label is hidden first and then shown again only by the
            // branches that need it.
            holder.setGone(R.id.tv_open_money,false);
            String name =data.getSoftPackageId();
            name = name.toLowerCase(Locale.ROOT);
            // The icon is the mipmap named after the lower-cased softPackageId plus "1"; for
            // example, "ABC" looks up "abc1". A missing name makes getIdentifier return 0.
            holder.setImageResource(skin.support.R.id.icon, getResources().getIdentifier(name + "1", "mipmap", packageName));
            holder.setText(R.id.car_name,data.getName_zh());
            holder.setText(R.id.version_code,data.getVersionNo()+" | "+CommonUtils.formatFileSize(data.getFileSize()));
            // This association is what every DownloadProgressListener callback checks before
            // drawing.
            holder.setAssociatedObject(data);
            DownloadProgressButton  bt = holder.getView(R.id.tCarDownload);
            bt.setBorderWidth(0);
            bt.setShowBorder(false);
            // Only the string "1" counts as purchased; any other value, including null, takes the
            // price branch below.
            if("1".equals(data.getIsPurchased())){
                holder.setBackgroundRes(R.id.rl_container, R.drawable.shape_raduse_bg_white_6dp);
                if(data.getIsDownload()){
                    applyButtonState(holder,STATE_OPEN);
                }else{
                    DownloadTask downloadTask = OkDownload.getInstance().getTask(data.getSerialNo() + data.getVersionDetailId());
                    if (downloadTask != null ) {
                        // A task gets one listener per key: the first bind registers one, and
                        // later binds repoint the existing one at this holder. Then bindProgress
                        // shows the task's current status.
                        if(!downloadTask.listeners.containsKey(data.getSerialNo() + data.getVersionDetailId())){
                            downloadTask.register(new DownloadProgressListener(data.getSerialNo() + data.getVersionDetailId(),holder));
                        }else if(downloadTask.listeners.get(data.getSerialNo() + data.getVersionDetailId()) instanceof DownloadProgressListener){
                            ((DownloadProgressListener) downloadTask.listeners.get(data.getSerialNo() + data.getVersionDetailId())).setHolder(holder);
                        }
                        bindProgress(holder,downloadTask.progress);
                    }else{
                        // No task yet, so the cell offers a plain download.
                        applyButtonState(holder,STATE_DOWNLOAD);
                    }
                }
            }else{
                // Unpurchased packages get a grey background, no button, and the price in the
                // label.
                holder.setBackgroundRes(R.id.rl_container, R.drawable.shape_raduse_bg_grey_6dp);
                bt.setVisibility(View.GONE);
                holder.setGone(R.id.tv_open_money,true);
                holder.setTextColor(R.id.tv_open_money, getColor(com.launch.core.R.color.white));
                holder.setBackgroundRes(R.id.tv_open_money, R.drawable.shape_button_log_in_bg);
                SpannableStringUtil.setUpMoneyText(holder.getView(R.id.tv_open_money), data.getPrice());
            }
            // Order of checks: no serial number opens the registration dialog; a bound device goes
            // to onIconSelected; an unpurchased package opens the detail page; otherwise a
            // download starts. Without a network connection the error is shown but startDownload
            // is still called.
            holder.setOnClickListener(R.id.tCarDownload, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils2.isEmpty(serialNo)) {
                        showSnRegisterDialog();
                        return;
                    } else if (AppConfig.isDeviceBound()) {
                        onIconSelected(data);
                        return;
                    }
                    if(data != null){
                        if (!data.getIsPurchased().equals("1")) {
                            ARouter.getInstance().build("/soft/detail")
                                    .withInt("flag", 1)
                                    .withString("soft_id",data.getSoftId())
                                    .withSerializable("car",data)
                                    .navigation();
                        }else{
                            AppConfig.beginLoading();
                            if (!NetworkUtils.isNetworkConnected(mContext)) {
                                showSnackErrorMessage(getString(R.string.Network_error));
                            }
                            //点击下载图标开始下载
                            if(iconManager != null){
                                iconManager.startDownload(data,serialNo,  new DownloadProgressListener(data.getSerialNo() + data.getVersionDetailId(),holder));
                            }
                            AppConfig.endLoading();
                        }

                    }


                }
            });
            // Shared by the price label and the whole cell; it differs from the button listener
            // only for a purchased, already downloaded package, which it launches.
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils2.isEmpty(serialNo))
                    {
                        showSnRegisterDialog();
                    }
                    else if (AppConfig.isDeviceBound())
                    {
                        onIconSelected(data);
                    }else{
                        if (!data.getIsPurchased().equals("1")) {
                            ARouter.getInstance().build("/soft/detail")
                                    .withInt("flag", 1)
                                    .withString("soft_id",data.getSoftId())
                                    .withSerializable("car",data)
                                    .navigation();
                        }else{
                            if(data.getIsDownload()){
                                // Repeated taps within FastClickUtil's window are ignored, so
                                // diagnosis is not launched twice.
                                if (FastClickUtil.isFastClick())
                                    return;
                                //进入诊断
                                new SnDiagnoseLauncher().launch(mActivity, data.getSoftPackageId());
                            }else{
                                //点击下载图标开始下载
                                AppConfig.beginLoading();
                                if (!NetworkUtils.isNetworkConnected(mContext)) {
                                    showSnackErrorMessage(getString(R.string.Network_error));
                                }
                                if(iconManager != null){
                                    iconManager.startDownload(data,serialNo,  new DownloadProgressListener(data.getSerialNo() + data.getVersionDetailId(),holder));
                                }
                                AppConfig.endLoading();
                            }
                        }
                    }
                }
            };

            holder.getView(R.id.tv_open_money).setOnClickListener(listener1);
            holder.getConvertView().setOnClickListener(listener1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DownloadProgressListener instances hold this fragment's view holders; this OkDownload
        // call runs as the fragment is destroyed.
        OkDownload.getInstance().removeListener();
    }
    @Override
    protected boolean useEventBus() {
        // Returning true makes receiveEvent below the main-thread handler for CommonEvent posts.
        return true;
    }
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Failed or null events are ignored. Type 132 reloads into the current adapter after
        // asking CarIconManager to refresh, and type 128 rebuilds the adapter.
        if (event != null && event.isSuccessful()) {
            if (event.getEventType() == 132) {
                // With or without a "flag" argument the list is the maintenance icons after the
                // refresh is asked for.
                if(getArguments() != null && getArguments().containsKey("flag")){
                    // The refresh request comes before getMaintenanceIcons, so the list is read
                    // after it.
                    iconManager.refreshCarIcons(serialNo);
                    iconAdapter.setNewData(iconManager.getMaintenanceIcons(serialNo));
                }else{
                    iconManager.refreshCarIcons(serialNo);
                    iconAdapter.setNewData(iconManager.getMaintenanceIcons(serialNo));
                }
            }else if (event.getEventType() == 128) {
                refreshIconList();
            }
        }
    }

    private void refreshIconList() {
        // Installs a fresh adapter rather than reusing the old one, so the list is rebuilt from
        // getMaintenanceIcons.
        CarIconAdapter carIconAdapter = new CarIconAdapter();
        iconAdapter = carIconAdapter;
        mRecyclerView.setAdapter(carIconAdapter);

        // Uses the serialNo field as last read, not a fresh preference value.
        List<CarIcon> iconList = CarIconManager.getInstance().getMaintenanceIcons(serialNo);
        carIconAdapter.setNewData(iconList);
    }
    /**
     * Stores the package id and its send value under "maintenance_package_id" and
     * "currentResetSendStete", then asks DiagnoseSession to start diagnosing. A send value equal
     * to 1 also sets DiagnoseConstants.IS_MAINTENANCE_DIAGNOSE, which is never cleared here. When
     * requestDiagnose returns 164, the software download screen opens with "AUTOSEARCH" and
     * request code 100, which onActivityResult does not handle.
     */
    private void onIconSelected(CarIcon data) {
        if (data == null) return;
        SharePreferenceUtils.saveString(mActivity,"maintenance_package_id",data.getSoftPackageId());
        SharePreferenceUtils.setInterger(mActivity,"currentResetSendStete",data.getIsSend());
        DiagnoseSession aDiagSession;
        if (data.getIsSend().equals(1)){
            DiagnoseConstants.IS_MAINTENANCE_DIAGNOSE = true;
            Logger.debug("wxt","进入保养诊断软件->packId:" + data.getSoftPackageId() + ";is_send:" + data.getIsSend());

            aDiagSession = DiagnoseSession.getInstance();
        }else {
            Logger.debug("wxt","进入保养诊断软件->packId:" + data.getSoftPackageId() + ";is_send:" + data.getIsSend());
            aDiagSession = DiagnoseSession.getInstance();
        }
        // Both branches take the same DiagnoseSession instance, so only the flag above differs
        // with the send value.
        if (aDiagSession.requestDiagnose(mActivity, 3, 0) == 164) {
            mActivity.startActivityForResult(new Intent(mActivity, DiagSoftDownloadActvitiy.class)
                    .putExtra("softPackageID","AUTOSEARCH"), 100);
        }
    }
    /**
     * Dialog choice 1 opens the serial number list with flag "1", choice 4 starts the TPMS demo,
     * and any other choice does nothing.
     */
    public void showSnRegisterDialog() {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 1, type -> {
            if (type == 1) {
                Intent intent=new Intent(mActivity, SnListActivity.class);
                intent.putExtra("flag","1");
                startActivity(intent);
            } else if (type == 4) {
                DemoTpmsUtils.startDemo(mActivity);
            }
        });
        dialog.show();
    }
}
