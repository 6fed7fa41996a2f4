/*
 * Shows the purchasable HML diagnostic software list and drives each item's download, renewal,
 * purchase and launch. initView reads the serial number and sets up the RecyclerView, then
 * initData loads the icons from CarIconManager, sorts purchased ones first and hands them to
 * HmlAdapter. The toolbar's right button switches between starting every eligible download and
 * pausing all OkDownload tasks. Both run off the main thread and end with a full list refresh. On
 * each bind the adapter looks up any running task for the item, registers a ProgressListener
 * tagged with the item's identity, and maps the task's status to the DownloadProgressButton's
 * state and text.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.thinkcar.baselib.utils.DrawableUtils;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * HML 诊断软件商城列表
 */

public class HMLMainSoftFragment extends TSFragment  {
    /**
     * Action codes for setButtonAction, matched by its cases 1 to 6; its cases 7 and 8 are reached
     * only through literal values passed from updateButtonProgress.
     */
    private static int ACTION_UPGRADE = 1;
    private static int ACTION_DOWNLOAD = 2;
    private static int ACTION_RENEW = 3;
    private static int ACTION_HIDE = 4;
    private static int ACTION_WAITING = 5;
    private static int ACTION_RETRY = 6;
    /**
     * Serial number read once in initView; an empty value makes every button, row and price tap
     * open the registration dialog instead of acting.
     */
    private String serialNo;
    /**
     * Toolbar toggle state: 0 while the right button shows the download icon, 1 after it has
     * started all downloads and shows the pause icon.
     */
    private int downloadState = 0;
    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initData, so startAllDownloads and pauseAllDownloads return early if they are
     * called before that.
     */
    HmlAdapter adapter;
    /**
     * Shared CarIconManager used to start downloads both from the bulk toolbar action and from
     * single button taps.
     */
    CarIconManager downloadManager;
    //传递参数
    public static HMLMainSoftFragment newInstance(Bundle bundle) {

        HMLMainSoftFragment fragment = new HMLMainSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String setCenterTitle() {
        return getString(R.string.shop_hml_software);
    }
    @Override
    protected void setRightClick() {
        // Each tap flips downloadState and swaps the icon before the work starts, so the next tap
        // runs the opposite branch even if the background call has not finished.
        if(downloadState==0){
            downloadState=1;
            mToolbarRight.setCompoundDrawables(null, null, DrawableUtils.getDrawable(getContext(), R.mipmap.pic_pause), null);
            startAllDownloads();
        }else {
            downloadState=0;
            mToolbarRight.setCompoundDrawables(null, null, DrawableUtils.getDrawable(getContext(), R.mipmap.pic_down), null);
            pauseAllDownloads();
        }

    }
    @Override
    protected int setRightImg() {
        return R.mipmap.pic_down;
    }
    @Override
    protected boolean showToolbar() {
        return true;
    }
    @Override
    protected boolean useEventBus() {
        return true;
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
    protected boolean setToolbarView() {
        return false;
    }
    @Override
    protected int getBodyLayoutId() {
        return R.layout.activity_main_hml_soft;
    }
    @Override
    protected void initView(View rootView) {
        // setupRecyclerView gives the list only its layout manager and caching here; the adapter
        // itself is attached later in initData.
        serialNo = PreferenceHelper.getInstance(mActivity)
                .getString("serialNo");
        downloadManager=CarIconManager.getInstance();
        setupRecyclerView();
    }
    @Override
    protected void initData() {
        // The list is sorted in place; when it is null or empty the adapter is still attached but
        // holds no data.
        List<CarIcon> list=CarIconManager.getInstance().getHmlIcons();
        adapter=new HmlAdapter();
        mRecyclerView.setAdapter(adapter);
        if(list!= null&&list.size()>0){
            //排序：购买过的放在前面
            Collections.sort(list, new Comparator<CarIcon>() {
                @Override
                public int compare(CarIcon o1, CarIcon o2) {
                    return compareByPurchase(o1, o2);
                }

                // isPurchased must be a numeric string or Integer.valueOf throws. A positive
                // result puts o2 first, e.g. o1 "0" and o2 "1" gives 1, so purchased items lead
                // the list; equal states compare as 0.
                private int compareByPurchase(CarIcon o1, CarIcon o2) {
                    int purchase1 = Integer.valueOf(o1.getIsPurchased());
                    int purchase2 = Integer.valueOf(o2.getIsPurchased());
                    if (purchase2 > purchase1) {
                        return Integer.valueOf(o2.getIsPurchased()).compareTo(Integer.valueOf(o1.getIsPurchased()));
                    } else {
                        return purchase2 == purchase1 ? 0 : -1;
                    }
                }
            });
            adapter.setNewData(list);
        }

    }
    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // Vertical single-column list; up to 10 off-screen item views are kept in the cache beyond
        // the visible ones.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * start all
     */
    public void startAllDownloads() {
        if(adapter==null) return;
        // Reads the serial number again instead of using the field, so a value stored after
        // initView is picked up.
        String serialNo = PreferenceHelper.getInstance(getContext()).getString("serialNo");
        // The scan and the task starts run on an IO thread; adapter.getData() must be an ArrayList
        // or the cast throws.
        Observable<Boolean> startObservable = Observable.fromCallable(() -> {
            @SuppressWarnings("unchecked")
            final ArrayList<CarIcon> list = (ArrayList<CarIcon>) adapter.getData();
            boolean result = false;
            if (list == null || list.isEmpty()) {
                return false;
            }
            int n = 0;
            int size = list.size();
            for (int x = 0; x < size; x++) {
                CarIcon carIcon = list.get(x);
                //Before starting a task, perform expiration verification. Items past the validity period are skipped and not downloaded.
                if (StringUtils2.isEmpty(carIcon.getVersionDetailId())
                        || carIcon.isExpired()) {
                    continue;
                }
                // A not-yet-downloaded item always starts; a downloaded one starts again only when
                // isNewerVersion reports its version newer than maxversion. n counts started tasks,
                // so the result is true only if at least one started.
                boolean mIsDownload = carIcon.getIsDownload();
                if (!mIsDownload) {
                    // Tasks start with no listener; a true result refreshes the list, and the
                    // rebind in bindItem then finds each new task and registers a ProgressListener
                    // on it.
                    downloadManager.startDownload(carIcon, serialNo, null);
                    n++;
                } else if (StringUtils2.isNewerVersion(carIcon.getVersionNo(), carIcon.getMaxversion())) {
                    downloadManager.startDownload(carIcon, serialNo, null);
                    n++;
                }
            }

            if (n > 0) {
                result = true;
            }

            return result;
        });
        startObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An exception from the callable ends up here and is dropped, so the list is
                    // not refreshed in that case.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onStartResult(aBoolean);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    public void onStartResult(Boolean startResult) {
                        // A false result, meaning nothing was started or the list was empty,
                        // leaves the rows as they are.
                        if (startResult) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    public void pauseAllDownloads() {
        if(adapter==null) return;

        Observable<Boolean> pauseObservable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // pauseAll acts on every OkDownload task, including tasks that were started
                // outside this list.
                OkDownload.getInstance().pauseAll();
                // Always true, so the list is always refreshed after pausing and the rows pick up
                // the paused status from their tasks.
                return true;
            }
        });
        pauseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onPauseResult(aBoolean);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    public void onPauseResult(Boolean pauseResult) {
                        if (pauseResult) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    /**
     * Binds each CarIcon to a row with a letter badge, version and size, a download button and a
     * price. It also owns the click handling and the progress callbacks that keep the button in
     * step with the item's download task.
     */
    public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        public HmlAdapter() {
            super(R.layout.shop_main_hml_item);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, CarIcon carIcon) {
            bindItem(baseViewHolder, carIcon);
        }
        protected void bindItem(BaseViewHolder baseViewHolder, CarIcon carIcon) {
            baseViewHolder.setText(R.id.name, carIcon.getName());
            // The name must be non-empty, since substring(0,1) throws on an empty string; its
            // first character becomes the badge text.
            baseViewHolder.setText(R.id.icon_name, carIcon.getName().substring(0,1));
            // Colour and icon cycle every five rows by layout position, e.g. position 7 gives 7 %
            // 5 = 2, which selects the third colour and icon.
            int index = baseViewHolder.getLayoutPosition() % 5;
            switch (index) {
                case 0:
                    baseViewHolder.setTextColor(R.id.icon_name, Color.parseColor("#3296DF"));
                    baseViewHolder.setImageResource(R.id.iv_icon,R.mipmap.ic_hml_one);
                    break;
                case 1:
                    baseViewHolder.setTextColor(R.id.icon_name, Color.parseColor("#E7800E"));
                    baseViewHolder.setImageResource(R.id.iv_icon,R.mipmap.ic_hml_two);

                    break;
                case 2:
                    baseViewHolder.setTextColor(R.id.icon_name, Color.parseColor("#22219C"));
                    baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_three);

                    break;
                case 3:
                    baseViewHolder.setTextColor(R.id.icon_name, Color.parseColor("#F2BD1D"));
                    baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_four);

                    break;
                case 4:
                    baseViewHolder.setTextColor(R.id.icon_name,Color.parseColor("#B33033"));
                    baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.ic_hml_five);

                    break;
            }
            // Shows the version and the formatted file size, separated by a bar.
            baseViewHolder.setText(R.id.version_code,carIcon.getVersionNo()+ " | "+ CommonUtils.formatFileSize(carIcon.getFileSize()));

            DownloadProgressButton pb = baseViewHolder.getView(R.id.tCarDownload);
            // The tag and associated object record which item the button currently shows;
            // ProgressListener checks them before it touches a recycled button.
            pb.setTag(carIcon.getVersionDetailId());
            pb.setAssociatedObject(carIcon);
            // Purchased means exactly the string "1"; any other value, including null, takes the
            // unpurchased branch.
            if("1".equals(carIcon.getIsPurchased())){
                baseViewHolder.getView(R.id.price).setVisibility(View.GONE);
                baseViewHolder.setBackgroundRes(R.id.cl_item,R.drawable.shape_raduse_bg_white_6dp);
                // An expired item changes only the button text, and only when it is free; the rest
                // of the button's state is left as it was.
                if (carIcon.isExpired()) {
                    if (carIcon.getIsFree() == 1) {
                        pb.setCurrentText(getString(R.string.free));
                    }
                } else {
                    if (carIcon.getIsDownload()) {
                        // An installed item offers an upgrade only when isNewerVersion reports
                        // versionNo as newer than maxversion; otherwise the button is hidden.
                        if (StringUtils2.isNewerVersion(carIcon.getVersionNo(),carIcon.getMaxversion())) {
                            // Tasks are keyed by serialNo plus versionDetailId, and the listener
                            // tag adds the name to that key. An existing task gets a listener for
                            // this button and shows its current progress at once; with no task the
                            // Upgrade action is shown.
                            DownloadTask task = OkDownload.getInstance().getTask(carIcon.getSerialNo() + carIcon.getVersionDetailId());
                            if(task==null){
                                setButtonAction(pb,ACTION_UPGRADE);
                            }else {
                                task.register(new ProgressListener(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName(), pb));
                                updateButtonState(pb,task.progress);

                            }
                        } else {
                            setButtonAction(pb, ACTION_HIDE);

                        }
                    }else{
                        // Same lookup for an item that is not yet downloaded: an existing task
                        // keeps reporting to this button, otherwise Download is shown.
                        DownloadTask task = OkDownload.getInstance().getTask(carIcon.getSerialNo() + carIcon.getVersionDetailId());
                        if(task==null){
                            setButtonAction(pb,ACTION_DOWNLOAD);
                        }else {
                            task.register(new ProgressListener(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName(), pb));
                            updateButtonState(pb,task.progress);
                        }
                    }
                }
            }else {

                // Unpurchased rows use the grey background, hide the download button and show the
                // price instead.
                baseViewHolder.setBackgroundRes(R.id.cl_item,R.drawable.shape_raduse_bg_grey_6dp);
                pb.setVisibility(View.GONE);
                baseViewHolder.getView(R.id.price).setVisibility(View.VISIBLE);
                SpannableStringUtil.setUpMoneyText((TextView) baseViewHolder.getView(R.id.price), carIcon.getPrice());

            }
            // Button taps: with no serial number the registration dialog opens. An expired
            // purchase opens the renewal detail screen with request code 1000, a valid purchase
            // starts the download with a listener tied to this button, and an unpurchased item
            // opens the /soft/detail route.
            baseViewHolder.setOnClickListener(R.id.tCarDownload, new View.OnClickListener() {

                @Override
                public void onClick( View v) {
                    if (StringUtils2.isEmpty(serialNo)) {
                        showSnRegisterDialog();
                        return;
                    }
                    if (carIcon != null) {
                        if (carIcon.getIsPurchased().equals("1")) {
                            if (carIcon.isExpired()) {//是否过期 true过期
                                startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                                        .putExtra("is_renew", true)
                                        .putExtra("car", carIcon), 1000);
                            } else {
                                // With no network the error message is shown, and the
                                // startDownload call below still runs.
                                if (!NetworkUtils.isNetworkConnected(mContext)) {
                                    showSnackErrorMessage(getString(R.string.Network_error));
                                }
                                if (downloadManager != null) {
                                    downloadManager
                                            .startDownload(carIcon,
                                                    serialNo,
                                                    new HmlAdapter.ProgressListener(carIcon.getSerialNo() + carIcon.getVersionDetailId()+ carIcon.getName(), pb));
                                }


                            }
                        } else {
                            ARouter.getInstance().build("/soft/detail")
                                    .withInt("flag", 1)
                                    .withString("soft_id",carIcon.getSoftId())
                                    .withSerializable("car", carIcon).navigation();
                        }
                    }
                }
            });
            // Row and price taps share one handler that routes missing serial, expired and
            // unpurchased items the same way as the button. For a valid purchase it launches
            // diagnosis only when the item is downloaded and the tap is not a fast repeat.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    if (StringUtils2.isEmpty(serialNo)) {
                        showSnRegisterDialog();
                        return;
                    }
                    if (carIcon != null) {
                        if (carIcon.getIsPurchased().equals("1")) {
                            if (carIcon.isExpired()) {//是否过期 true过期
                                startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                                        .putExtra("is_renew", true)
                                        .putExtra("car", carIcon), 1000);
                            } else {
                                if (!carIcon.getIsDownload()) {
                                    return;
                                }
                                //过滤连点功能
                                if (FastClickUtil.isFastClick()) {
                                    return;
                                }
                                // mContext must be an Activity for this cast; the launcher is
                                // given the item's softPackageId.
                                new SnDiagnoseLauncher().launch((Activity) mContext, carIcon.getSoftPackageId());

                            }
                        } else {
                            ARouter.getInstance().build("/soft/detail")
                                    .withInt("flag", 1)
                                    .withString("soft_id",carIcon.getSoftId())
                                    .withSerializable("car", carIcon).navigation();
                        }
                    }
                }
            };
            baseViewHolder.getView(R.id.price).setOnClickListener(onClickListener);
            baseViewHolder.getConvertView().setOnClickListener(onClickListener);
        }

        public void showSnRegisterDialog(){
            // Action 1 opens SnListActivity with flag "1" and action 4 starts the demo; any other
            // action does nothing here.
            SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 1, action -> {
                if (action == 1) {
                    startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag","1"));
                } else if(action==4){
                    DemoTpmsUtils.startDemo(mActivity);
                }
            });
            dialog.show();
        }
        /**
         * Forwards download and unzip callbacks to one row's button. Its tag is serialNo +
         * versionDetailId + name of the item it was created for. Each callback compares the tag
         * with the item now associated with the button and ignores the event when they differ,
         * since a scrolled row may have been rebound to another item.
         */
        private class ProgressListener extends DownloadListener {
            private DownloadProgressButton button;

            @Override
            public void onFinish(Object o, Progress progress) {
                // The finished object is cast to File and passed to onFileReady, whose body is
                // empty.
                onFileReady((File) o, progress);
            }

            ProgressListener(Object tag, DownloadProgressButton button) {
                super(tag);
                this.button = button;
            }

            @Override
            public String getCarName() {
                // Returns an empty string when the button has no associated item.
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon == null) {
                    return "";
                }
                return carIcon.getName();
            }

            @Override
            public void onStart(Progress progress) {
                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment
                        updateButtonState(button, progress);

                    }
                }
            }

            @Override
            public void onProgress(final Progress progress) {
                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment

                        updateButtonState(button, progress);

                    }
                }


            }

            @Override
            public void onError(final Progress progress) {
                // The exception, if any, is printed before the status is shown on the button.
                Throwable throwable = progress.exception;
                if (throwable != null)
                    throwable.printStackTrace();
                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment

                        updateButtonState(button, progress);

                    }
                }
            }

            @Override
            public void onRemove(final Progress progress) {
            }

            public void onFileReady(File file, Progress progress) {
            }

            @Override
            public void startUnZip(final Progress progress) {
                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment

                        updateButtonState(button, progress);

                    }
                }
            }

            @Override
            public void startProgress(final Progress progress, final int currentEntryCount, final int totalEntryCount) {


                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment
                        // The entry counts are forwarded so that a status 7 update can show unzip
                        // progress as a percentage.
                        updateButtonProgress(button, progress, currentEntryCount, totalEntryCount);
                    }
                }


            }

            @Override
            public void zipFinish(final Progress progress) {
                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment
                        if (carIcon != null) {
                            // Marks the item as installed at its current version: maxversion
                            // becomes versionNo, so the next bind's upgrade check compares the
                            // version with itself.
                            carIcon.setIsDownload(true);
                            carIcon.setMaxversion(carIcon.getVersionNo());
                        }

                        updateButtonState(button, progress);
                    }
                }

            }

            @Override
            public void zipFail(final Progress progress) {

                String id = (String) this.tag;
                CarIcon carIcon = (CarIcon) button.getAssociatedObject();
                if (carIcon != null) {
                    if (id.equals(carIcon.getSerialNo() + carIcon.getVersionDetailId() + carIcon.getName())) {//Prevent slide misalignment

                        updateButtonState(button, progress);

                    }
                }
            }
        }
        /**
         * Passing 0 for currentEntryCount and totalEntryCount makes the status 7 branch leave the
         * progress text unchanged.
         */
        public void updateButtonState(
                DownloadProgressButton pb, Progress progress) {
            updateButtonProgress(pb, progress, 0, 0);
        }

        public void updateButtonProgress(final DownloadProgressButton pb, final Progress progress, final int currentEntryCount, final int totalEntryCount) {
            // Does nothing once the activity is finishing, so late callbacks leave the views
            // alone.
            if (CommonUtils.isActivityFinishing(mActivity)) {
                return;
            }
            // Maps the task's status number to a button look; a status outside 0 to 9 leaves the
            // button unchanged.
            switch (progress.status) {
                case 0:
                    // no break
                case 3:

                    // Statuses 0 and 3 share this branch: the button takes action 8's look and
                    // shows the continue text over the fraction reached, e.g. 0.42 shows 42.
                    setButtonAction(pb, 8);
                    pb.setProgressText("",progress.fraction * 100);
                    pb.setState(2);
                    pb.setCurrentText(getString(R.string.download_continue));
                    break;
                case 1:
                    setButtonAction(pb, 7);
                    // Status 1 shows the waiting look and replaces its zero progress only when
                    // some fraction was already reached, truncated to an int, e.g. 0.426 gives 42.
                    if (progress.fraction != 0)
                        pb.setProgressText("",(int) (100 * progress.fraction));
                    break;
                case 4:
                    // Status 4 shows the retry text without going through setButtonAction, so the
                    // text colour is not reset here.
                    pb.setVisibility(View.VISIBLE);
                    pb.setState(0);
                    pb.setCurrentText(getString(R.string.retry));
                    break;
                case 5:
                    setButtonAction(pb,ACTION_HIDE);
                    break;
                case 2:
                    // Statuses 2 and 6 both show the progress state with the fraction as a float
                    // percent.
                    pb.setState(1);
                    pb.setProgressText("",progress.fraction * 100);
                    pb.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    pb.setState(1);
                    pb.setProgressText("",progress.fraction * 100);
                    pb.setVisibility(View.VISIBLE);
                    break;
                case 7:

                    // Status 7 uses the entry counts; when either count is zero only the state and
                    // the visibility change.
                    pb.setState(0);
                    pb.setState(1);
                    pb.setVisibility(View.VISIBLE);
                    if (totalEntryCount != 0 && currentEntryCount != 0) {
                        // Integer arithmetic: currentEntryCount 30 of totalEntryCount 120 gives
                        // 100 * 30 / 120 = 25.
                        // Both must be non-zero to avoid division by zero and a misleading 0.
                        pb.setProgressText("",(int) (100 * currentEntryCount / totalEntryCount));

                    }
                    break;
                case 8:
                    // Status 8 hides the button like status 5; status 9 shows the retry text after
                    // action 6 has made the button visible.
                    setButtonAction(pb, ACTION_HIDE);
                    break;
                case 9:
                    setButtonAction(pb, ACTION_RETRY);
                    pb.setVisibility(View.VISIBLE);
                    pb.setState(0);
                    pb.setCurrentText(getString(R.string.retry));
                    break;
            }

        }

        public void setButtonAction(DownloadProgressButton pb, int action) {
            // Every action first sets white text; visibility, state and text then follow per
            // action, and codes outside 1 to 8 change nothing else.
            pb.setTextColor(getResources().getColor(com.launch.core.R.color.white));
            switch (action) {
                case 1:
                    pb.setVisibility(View.VISIBLE);
                    // Upgrade and Download differ only in their text; both use state 0.
                    pb.setState(0);
                    pb.setCurrentText(getString(R.string.tab_menu_upgrade));
                    break;

                case 2:
                    pb.setVisibility(View.VISIBLE);
                    pb.setState(0);
                    pb.setCurrentText(getString(R.string.share_download));
                    break;
                case 3:
                    pb.setVisibility(View.VISIBLE);
                    pb.setState(4);
                    pb.setCurrentText(getString(R.string.soft_renew));
                    break;
                case 4:
                    pb.setVisibility(View.GONE);

                    break;
                case 5://waiting
                    // Actions 5 and 7 both show the waiting text with zero progress and differ
                    // only in button state, 1 against 2.
                    pb.setState(1);
                    pb.setProgressText("",0.0F);
                    pb.setVisibility(View.VISIBLE);
                    pb.setCurrentText(getString(R.string.waiting_loading));
                    break;
                case 6:
                    pb.setVisibility(View.VISIBLE);
                    // Action 6 only makes the button visible; the caller sets its state and text.
                    break;
                case 7:
                    pb.setState(2);
                    pb.setProgressText("",0.0F);
                    pb.setCurrentText(getString(R.string.waiting_loading));
                    pb.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    pb.setState(2);
                    // Action 8 sets only state and visibility, leaving text and progress to the
                    // caller.
                    pb.setVisibility(View.VISIBLE);
                    break;
            }
        }


    }
}
