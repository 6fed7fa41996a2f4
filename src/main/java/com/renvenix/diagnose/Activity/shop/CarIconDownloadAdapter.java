/*
 * Binds downloadable car-software rows to a list and moves each row's download button through
 * download, progress, unzip and delete. bindItem fills a row from a CarIcon and stores that
 * CarIcon on the button. It then does one of three things: hides the button for installed
 * software, reattaches a CarDownloadListener to a running OkDownload task, or shows a download
 * button. A button click hands the item to CarIconManager.startDownload with a new listener.
 * Callbacks return through CarDownloadListener, which updates the button via updateProgress,
 * updateProgressDetail and setButtonState only while the button still shows the same item.
 * Long-pressing an installed row asks to delete it; the task, files and record are removed off the
 * main thread before the list refreshes.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.FileUtils2;
import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.diagnose.activity.sn.SnDiagnoseLauncher;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.diagnose.widget.dialog.DownloadProgressButton;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.us.thinkcar.R;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.CommonUtil;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.base.SearchCache;
import com.evratix.thinksnsplus.base.AppApplication;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarIconDownloadAdapter extends BaseQuickAdapter  {
    private static int  STATE_UPGRADE = 1;
    private static int  STATE_DOWNLOAD = 2;
    private static int  STATE_RENEW = 3;
    private static int  STATE_HIDDEN = 4;
    private static int  STATE_WAITING = 5;
    private static int  STATE_RETRY = 6;
    /**
     * Row badges cycle through these three backgrounds by position: with one header, layout
     * position 4 gives (4-1)%3 = 0, the first drawable.
     */
    private int[] iconBackgrounds = {R.drawable.shape_car_icon_red, R.drawable.shape_car_icon_org, R.drawable.shape_car_icon_blue};

    private CarIconManager iconStore;
    private OnSelectListener listener;

    /**
     * Device serial number, read from preferences once at construction. It is used to start
     * downloads, to look up tasks to delete and to refresh icons, so an adapter that already
     * exists does not see a later change in preferences.
     */
    private String serialNo;

    public CarIconDownloadAdapter(Context context) {
        super(R.layout.soft_down_mian_list_item, new ArrayList<>());
        // The context must be an Activity, because updateProgressDetail and the row click both
        // cast it to Activity.
        this.mContext = context;
        this.serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        iconStore = CarIconManager.getInstance();
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a CarIcon; any other type in the data list throws ClassCastException
        // here.
        CarIcon carIcon = (CarIcon)o;
        bindItem(baseViewHolder, carIcon);
    }

    protected void bindItem(final BaseViewHolder holder, final CarIcon car) {
        // A non-empty search keyword highlights the matching parts of the name in the theme color.
        String key = SearchCache.keyword;
        if(!TextUtils.isEmpty(key)){
            holder.setText(R.id.name, CommonUtil.getSpannable(AppApplication.getContext(), car.getName(), key, R.color.themeColor));
        }else{
            holder.setText(R.id.name, car.getName());
        }
        // The badge shows the first character of the name; an empty name throws
        // StringIndexOutOfBoundsException.
        holder.setText(R.id.icon_name, car.getName().substring(0,1));
        holder.setBackgroundRes(R.id.icon_name, iconBackgrounds[(holder.getLayoutPosition()-getHeaderLayoutCount()) % 3]);
        // These three package ids hide the expiry line, since setGone with false hides the view;
        // every other package shows its free-use end date. The package id must not be null.
        if(car.getSoftPackageId().equalsIgnoreCase("EOBD2") || car.getSoftPackageId().equalsIgnoreCase("DEMO") || car.getSoftPackageId().equalsIgnoreCase("AUTOSEARCH")) {
            holder.setGone(R.id.free_time, false);
        }else {
            holder.setGone(R.id.free_time, true);
            holder.setText(R.id.free_time, mContext.getString(R.string.expired_date) + ":" + car.getFreeUseEndTime());
        }

        holder.setText(R.id.version_code, car.getVersionNo() + " | " + CommonUtils.formatFileSize(car.getFileSize()));

        // The tag and the associated CarIcon are overwritten on each bind because recycled rows
        // reuse the button. Listeners compare against the associated CarIcon so that they ignore
        // events for a previous item.
        final DownloadProgressButton pb = holder.getView(R.id.tCarDownload);
        pb.setTag(car.getVersionDetailId());
        pb.setAssociatedObject(car);
        if(car.getIsDownload()) {
            setButtonState(pb, STATE_HIDDEN);
        }else {
            // Download tasks are keyed by serial number plus version detail id, e.g. "SN1" and
            // "42" give "SN142".
            DownloadTask task = OkDownload.getInstance().getTask(car.getSerialNo() + car.getVersionDetailId());
            if(task != null) {
                Object tag = car.getSerialNo() + car.getVersionDetailId() + car.getName();
                // A running task gets a fresh listener for this button. The button is set from the
                // task's current progress at once instead of waiting for the next callback.
                task.register(new CarDownloadListener(tag, pb));
                updateProgress(pb, task.progress);
            }else {
                setButtonState(pb, STATE_DOWNLOAD);
            }
        }

        holder.setOnClickListener(R.id.tCarDownload, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, event 146 is posted on the EventBus for a subscriber elsewhere,
                // and no download starts.
                if(!NetworkUtils.isNetworkConnected(AppApplication.getContext())) {
                    postEvent(146, null);
                    return;
                }
                if(car != null && iconStore != null) {
                    iconStore.startDownload(car, serialNo, new CarDownloadListener(car.getSerialNo() + car.getVersionDetailId()+car.getName(), pb));
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only installed software can be launched. The fast-click check drops repeated
                // taps so the launcher is not started twice.
                if(!car.getIsDownload()) {
                    return;
                }
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                SnDiagnoseLauncher diagnoseLauncher = new SnDiagnoseLauncher();
                diagnoseLauncher.launch((Activity) mContext, car.getSoftPackageId());
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(car.getIsDownload()) {
                    confirmDelete(car, holder.getLayoutPosition()-getHeaderLayoutCount());
                }
                // Returning true consumes the long press, so the row click does not also fire.
                return true;
            }
        });
    }

    /**
     * Wraps the type and data in a CommonEvent marked successful and posts it on the default
     * EventBus.
     */
    private void postEvent(int type, Object data) {
        CommonEvent ce = new CommonEvent();
        ce.setEventType(type);
        ce.setSuccessful(true);
        ce.setData(data);
        EventBus.getDefault().post(ce);
    }

    /**
     * Asks before deleting. On OK the deletion runs on an io thread and the result is delivered on
     * the main thread.
     */
    public void confirmDelete(final CarIcon car, final int pos) {
        final ConfirmDialog deleteDialog = new ConfirmDialog(mContext);
        deleteDialog.setMessage(mContext.getString(R.string.dialog_content_delthissoftfile, car.getName()));

        deleteDialog.setPositiveButton(R.string.ok, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe() {
                    @Override public void call(Object o) {
                        doDelete((Subscriber)o);
                    }

                    protected void doDelete(Subscriber<? super Object> subscriber) {
                        // Skips all work if the subscriber has already unsubscribed.
                        if(subscriber.isUnsubscribed()) {
                            return;
                        }
                        // The task is looked up with the adapter's serial number plus the version
                        // detail id and removed before any files are deleted.
                        DownloadTask task = OkDownload.getInstance().getTask(serialNo + car.getVersionDetailId());
                        if(task != null) {
                            task.remove();
                        }
                        com.renvenix.diagnose.module.icon.CarIconManager manager = com.renvenix.diagnose.module.icon.CarIconManager.getInstance(AppApplication.getContext());
                        FileUtils2.deleteFile(car.getVehiclePath());
                        manager.deleteCarIcon(car.getSerialNo(), car.getSoftPackageId());
                        // Clearing the flag and path on the shared CarIcon makes the next bind
                        // show the download button again.
                        car.setIsDownload(false);
                        car.setVehiclePath("");
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // The icons are reloaded and the list redrawn only on completion. An
                        // exception in doDelete reaches onError, which does nothing, so the list
                        // stays as it was.
                        iconStore.refreshCarIcons(serialNo);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        return;
                    }

                    @Override
                    public void onNext(Object ret) {
                        return;
                    }
                });
            }
        });
        deleteDialog.setNegativeButton(R.string.cancel, true, null);
        deleteDialog.show();
    }

    /**
     * Passes zero entry counts, so status 7 shows the bar without a percentage.
     */
    public void updateProgress(DownloadProgressButton pb, Progress progress) {
        updateProgressDetail(pb, progress, 0, 0);
    }

    /**
     * Maps a Progress status onto the button. currentEntryCount and totalEntryCount are only read
     * for status 7, as a done/total pair: 30 of 120 gives 25 percent. Nothing happens once the
     * activity is destroyed.
     */
    public void updateProgressDetail(DownloadProgressButton pb, Progress progress, int currentEntryCount, int totalEntryCount) {
        if(CommonUtils.isActivityFinishing((Activity) mContext)) {
            return;
        }

        // Status 2 and 6 show a running bar. Status 1 shows waiting and then a percentage. Status
        // 3 and 0 show a paused bar labelled to continue. Status 4 and 9 show retry, 5 and 8 hide
        // the button, and 7 shows progress by entry count.
        switch(progress.status) {
            case 2:
            case 6: {
                pb.setState(1);
                // The fraction is passed unrounded, e.g. 0.4237 gives 42.37.
                pb.setProgressText("", progress.fraction*100);
                pb.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                setButtonState(pb, 7);
                // A zero fraction keeps the waiting text set by setButtonState. Otherwise the
                // fraction is truncated, e.g. 0.375 gives 37.
                if(progress.fraction == 0 ) {
                    return;
                }
                int percent = (int)(progress.fraction*100);
                pb.setProgressText("", percent);
                break;
            }
            case 3:
            case 0: {
                // State 8 in setButtonState only switches the button to state 2 and shows it; the
                // text is then replaced with the continue label.
                setButtonState(pb, 8);
                pb.setProgressText("", progress.fraction*100);

                pb.setState(2);
                pb.setCurrentText(mContext.getString(R.string.download_continue));
                break;
            }
            case 4: {
                pb.setVisibility(View.VISIBLE);
                pb.setState(0);
                pb.setCurrentText(mContext.getString(R.string.retry));
                break;
            }
            case 5:
            case 8: {
                setButtonState(pb, STATE_HIDDEN);
                break;
            }
            case 7: {
                pb.setState(0);
                pb.setState(1);
                pb.setVisibility(View.VISIBLE);
                // A zero count on either side returns before the division, so a total of 0 is
                // never divided by.
                if(currentEntryCount == 0 || totalEntryCount == 0) {
                    return;
                }

                // currentEntryCount*100 is computed in int, so currentEntryCount must stay below
                // about 21.4 million.
                int per = currentEntryCount*100/totalEntryCount;
                pb.setProgressText("", per);
                break;
            }
            case 9: {
                // STATE_RETRY only makes the button visible, so the retry text and state 0 are set
                // here.
                setButtonState(pb, STATE_RETRY);
                pb.setVisibility(View.VISIBLE);
                pb.setState(0);
                pb.setCurrentText(mContext.getString(R.string.retry));
            }
        }
    }

    /**
     * Text color is reset to white on every call. States 1, 2, 3 and 5 fall through to set their
     * label at the end, and 4 hides the button. States 6, 7, 8 and any unknown state return early;
     * of these, only 7 sets its own text.
     */
    public void setButtonState(DownloadProgressButton pb, int state) {
        String text = "";
        int color = mContext.getResources().getColor(com.launch.core.R.color.white);
        pb.setTextColor(color);
        switch(state) {
            case 1: {
                pb.setVisibility(View.VISIBLE);
                pb.setState(0);
                text = mContext.getString(R.string.tab_menu_upgrade);
                break;
            }
            case 2: {
                pb.setVisibility(View.VISIBLE);
                pb.setState(0);
                text = mContext.getString(R.string.share_download);
                break;
            }

            case 7: {
                pb.setState(2);
                pb.setProgressText("", 0);
                pb.setCurrentText(mContext.getString(R.string.waiting_loading));
                pb.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                pb.setState(2);
                pb.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                pb.setVisibility(View.VISIBLE);
                pb.setState(4);
                text = mContext.getString(R.string.soft_renew);
                break;
            }
            case 4: {
                pb.setVisibility(View.GONE);
                return;
            }
            case 5: {
                pb.setState(1);
                pb.setProgressText("", 0);
                pb.setVisibility(View.VISIBLE);
                text = mContext.getString(R.string.waiting_loading);
                break;
            }
            case 6: {
                pb.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }

        pb.setCurrentText(text);
    }

    interface OnSelectListener{
        void onSelect(CarIcon car);
    }

    void refresh() {

    }

    /**
     * Download callbacks for one item, tagged with serial number plus version id plus name. Each
     * callback casts the tag to String and acts only while the button's associated CarIcon still
     * yields the same string. This keeps a recycled button from being updated for another item.
     */
    private class CarDownloadListener extends DownloadListener {
        private DownloadProgressButton button;
        
        @Override
        public void onFinish(Object data, Progress progress) {
            // The finished data is cast to File. onFileReady does nothing here; the row is marked
            // installed in zipFinish instead.
            onFileReady((File)data, progress);
        }

        CarDownloadListener(Object arg, DownloadProgressButton downloadProgressButton) {
            super(arg);
            this.button = downloadProgressButton;
        }

        @Override
        public String getCarName() {
            // Returns an empty string when the button holds no CarIcon.
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item == null) {
                return "";
            }

            return item.getName();
        }

        @Override
        public void onProgress(Progress progress) {
            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    updateProgress(button, progress);
                }
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            // Any exception is printed, and the button then shows the error status.
            if (throwable != null) throwable.printStackTrace();

            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    updateProgress(button, progress);
                }
            }
        }

        public void onFileReady(File paramFile, Progress progress) {

        }
        @Override
        public void onRemove(Progress progress) {

        }

        @Override
        public void startUnZip(Progress progress) {
            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    updateProgress(button, progress);
                }
            }
        }

        @Override
        public void onStart(Progress progress) {
            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    updateProgress(button, progress);
                }
            }
        }

        @Override
        public void startProgress(Progress progress, int currentEntryCount, int totalEntryCount) {
            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    // Passes the entry counts through so status 7 can show a percentage.
                    updateProgressDetail(button, progress, currentEntryCount, totalEntryCount);
                }
            }
        }

        @Override
        public void zipFinish(Progress progress) {
            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    if(item != null) {
                        // Marks the shared CarIcon installed and sets its max version to the
                        // installed version, so later binds hide the button.
                        item.setIsDownload(true);
                        item.setMaxversion(item.getVersionNo());
                    }
                    updateProgress(button, progress);
                }
            }
        }

        @Override
        public void zipFail(Progress progress) {
            String tagnew = (String) tag;
            CarIcon item = (CarIcon)button.getAssociatedObject();
            if(item != null) {
                if(tagnew.equals(item.getSerialNo() + item.getVersionDetailId()+item.getName())) {
                    // Shows whatever status the failed Progress carries, through updateProgress.
                    updateProgress(button, progress);
                }
            }
        }
    }
}
