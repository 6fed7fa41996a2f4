/*
 * Finds newer diagnostic software for a device and announces the outcome over EventBus.
 * queryLatestSofts resets the shared softList, records the serial and target package id, and
 * queues task 11 through AsyncTaskManager. doInBackground runs the network query and picks what to
 * offer, then onSuccess or onFailure adds it to softList and posts event 17 (found) or 18
 * (nothing). Task 10, the public downloadbin check, runs only through runTask(10) and then chains
 * into task 11 unless the target is the TDrive downloadbin package.
 */
package com.renvenix.diagnose.utils.upgrade;

import android.content.Context;
import android.util.Log;

import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.license.UpgradeApi;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.diagnose.module.upgrade.model.LatestPublicSoftsResponse;
import com.renvenix.framework.network.async.AsyncTaskManager;
import com.renvenix.framework.network.async.OnDataListener;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.utils.language.LanguageConstants;
import com.renvenix.framework.utils.language.LanguageHolder;
import com.renvenix.physics.utils.LogUtils;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Soft update manager
 */
public class SoftUpdateManager implements OnDataListener {
    private static final String TAG = SoftUpdateManager.class.getSimpleName();

    // soft list
    private List<X431PadDtoSoft> softList;
    private Context context;

    /**
     * When true, the single-target diag query yields nothing unless the matched package is newer
     * than the installed one.
     */
    private boolean requireUpToDate = false;
    /**
     * languageCode and regionCode are resolved once in init and sent with the public and diag
     * queries.
     */
    private String languageCode;
    private String regionCode;
    private static SoftUpdateManager instance;
    private AsyncTaskManager requestManager;
    private SoftVersionHelper softVersionHelper;
    private UpgradeApi upgradeApi;
    /**
     * Sent with the diag query; init replaces this default with DeviceUtils.getAppBit().
     */
    String appBit = "32";

    private SoftUpdateManager(Context context) {
        this.context = context;
        init();
    }

    /**
     * Double-checked lazy creation, where the context from the first call is kept for the
     * singleton's lifetime and later context arguments are ignored.
     */
    public static synchronized SoftUpdateManager getInstance(Context context) {
        if (null == instance) {
            synchronized (SoftUpdateManager.class) {
                if (null == instance) {
                    instance = new SoftUpdateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference, so the next getInstance builds a fresh manager and runs
     * init again.
     */
    public void release() {
        instance = null;
    }

    private void init() {
        requestManager = AsyncTaskManager.getInstance(context);
        upgradeApi = new UpgradeApi(context);
        softVersionHelper = new SoftVersionHelper(context);
        appBit = DeviceUtils.getAppBit();

        // Traditional Chinese locales (TW, HK) get their own language id with the default region.
        // Other Chinese locales use the simplified Chinese id for both codes. Any other language
        // uses its own id with the default region.
        if (LanguageHolder.getLanguage().equalsIgnoreCase("zh")) {
            if (LanguageHolder.getCountry().equalsIgnoreCase("TW")) {
                languageCode = LanguageHolder.getLanguageId(LanguageConstants.ZH_TW);
                regionCode = LanguageHolder.getLanguageId(LanguageConstants.DEFAULT_LANGUAGE);
            } else if (LanguageHolder.getCountry().equalsIgnoreCase("HK")) {
                languageCode = LanguageHolder.getLanguageId(LanguageConstants.ZH_HK);
                regionCode = LanguageHolder.getLanguageId(LanguageConstants.DEFAULT_LANGUAGE);
            } else {
                languageCode = LanguageHolder.getLanguageId(LanguageConstants.ZH_CN);
                regionCode = languageCode;
            }
        } else {
            languageCode = LanguageHolder.getLanguageId(LanguageHolder.getLanguage());
            regionCode = LanguageHolder.getLanguageId(LanguageConstants.DEFAULT_LANGUAGE);
        }
    }

    /**
     * When true, task 11 collects every newer package instead of only the target one, and
     * onSuccess expects a list.
     */
    private boolean multiSelect = false;

    /**
     * Must run before the task callbacks, since onSuccess and postEvent use softList and onSuccess
     * reads targetPackageId. Clearing keeps the same list object that earlier events carried as
     * data.
     */
    public void queryLatestSofts(String deviceSN, String softPackageId, boolean isUpToDate) {
        this.requireUpToDate = isUpToDate;
        if (null != softList) {
            softList.clear();
        } else {
            softList = new ArrayList<>();
        }
        this.serialNo = deviceSN;
        this.targetPackageId = softPackageId;
        runTask(11);
    }

    public void querySofts(String deviceSN, String softPackageId) {
        queryLatestSofts(deviceSN, softPackageId, false);
    }

    /**
     * Set by queryLatestSofts and read by doInBackground and onSuccess.
     */
    private String serialNo;
    private String targetPackageId;

    /**
     * AsyncTaskManager calls doInBackground and then onSuccess or onFailure on this object with
     * the same taskId.
     */
    public void runTask(int taskId) {
        requestManager.request(taskId, true, this);
    }

    @Override
    public Object doInBackground(int taskId) throws HttpException {
        Object result = null;
        switch (taskId) {
            // query the lastest downloadbin software.
            case 10: {
                // Each entry overwrites result as it is scanned, so without a DOWNLOADBIN_ entry
                // the last soft in the list is offered. The first DOWNLOADBIN_ entry ends the
                // scan. If it is newer than the installed downloadbin, it is marked as a mandatory
                // type-2 download from the China or US server; otherwise the task returns null.
                LatestPublicSoftsResponse response = upgradeApi.queryLatestPublicSofts(serialNo, languageCode, regionCode);
                if (response != null && response.getCode() == 0) {
                    List<X431PadDtoSoft> softList = response.getX431PadSoftList();
                    if (softList != null && softList.size() > 0) {
                        for (int i = 0; i < softList.size(); i++) {
                            X431PadDtoSoft soft = softList.get(i);
                            // the last entry stays the result when no downloadbin entry is found
                            result = soft;
                            if (soft != null && (soft.getSoftPackageID().equals("DOWNLOADBIN_TDrive_A") || soft.getSoftPackageID().contains("DOWNLOADBIN_"))) {
                                String currentVersion = softVersionHelper.getDownloadBinVersion();
                                if (StringUtils2.isNewerVersion(soft.getVersionNo(), currentVersion)) { // new
                                    soft.setUrl(AppConfig.isChinaServer ? "https://cn-download.example/public/downloadPublicSoftWsNew.action?" : "https://us-download.example/public/downloadPublicSoftWsNew.action?");
                                    soft.setType(2);
                                    soft.setMust(true);
                                } else {
                                    LogUtils.log(TAG, TAG + " current downloadbin version is new");
                                    return null;
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            // query the lastest diag software
            case 11: {
                LatestDiagSoftsResponse response = null;
                // A failed query is only printed, so response stays null and the task returns
                // null, which onSuccess turns into event 18.
                try {
                    response = upgradeApi.queryLatestDiagSofts(serialNo, languageCode, appBit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("jdoe", response != null ? "queryLatestDiagSofts=" + response.toString() : "queryLatestDiagSofts is null");
                if (response != null && response.getCode() == 0) {
                    List<X431PadDtoSoft> softList = response.getX431PadSoftList();
                    List<X431PadDtoSoft> avaibleList = new ArrayList<>();
                    if (softList != null && softList.size() > 0) {
                        for (X431PadDtoSoft item : softList) {
                            // Multi-select keeps every entry newer than the installed version for
                            // its package and language, and marks each one checked, type 3, with
                            // the download URL.
                            if (multiSelect) {
                                String maxOldVersion = softVersionHelper.getMaxOldVersion(serialNo, item.getSoftPackageID(), item.getLanId());
                                item.setMaxOldVersion(maxOldVersion);

                                if (StringUtils2.isNewerVersion(item.getVersionNo(), maxOldVersion)) {
                                    item.setChecked(true);
                                } else {
                                    item.setChecked(false);
                                }
                                item.setType(3);
                                item.setUrl("https://us-download.example/diagpointdown");
                                if (item.isChecked()) {
                                    avaibleList.add(item);
                                }
                            } else {
                                // Returns the first entry whose id equals targetPackageId. For
                                // example, with requireUpToDate true and an installed version that
                                // is not older, it returns null, softList stays empty and event 18
                                // follows. When no entry matches, result stays null as well.
                                if (item.getSoftPackageID().equals(targetPackageId)) {
                                    String maxOldVersion = softVersionHelper.getMaxOldVersion(serialNo, item.getSoftPackageID(), item.getLanId());
                                    item.setMaxOldVersion(maxOldVersion);
                                    item.setType(3);
                                    item.setUrl("https://us-download.example/diagpointdown");
                                    if (StringUtils2.isNewerVersion(item.getVersionNo(), maxOldVersion)) {
                                        item.setChecked(true);
                                    } else {
                                        item.setChecked(false);
                                    }
                                    if (requireUpToDate && !item.isChecked()) {
                                        return null;
                                    } else {
                                        return item;
                                    }
                                }
                            }
                        }
                        // An empty list is still a non-null result, so onSuccess posts 17 with
                        // nothing added.
                        if (multiSelect) {
                            result = avaibleList;
                        }
                    }
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        switch (taskId) {
            case 10:
                if (result != null) {
                    // softList is the same object handed out with events, so additions are made
                    // while holding its monitor.
                    synchronized (softList) {
                        softList.add((X431PadDtoSoft) result);
                    }
                }

                // The TDrive downloadbin target stops after the public check. Any other target
                // continues with the diag query, so both results can end up in softList.
                if (targetPackageId.equalsIgnoreCase("DOWNLOADBIN_TDrive_A")) {
                    postEvent(17);
                } else {
                    runTask(11);
                }
                break;
            case 11:
                if (result != null) {
                    synchronized (softList) {
                        // The cast has to match how doInBackground built the result: a list in
                        // multi-select, a single soft otherwise.
                        if (multiSelect) {
                            softList.addAll((List<X431PadDtoSoft>) result);
                        } else {
                            softList.add((X431PadDtoSoft) result);
                        }
                    }
                    postEvent(17);
                } else {
                    postEvent(18);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskId, int errCode, Object result) {
        // A failed public check does not stop the flow, because the diag query still runs.
        switch (taskId) {
            case 10:
                runTask(11);
                break;
            case 11:
                postEvent(18);
                break;
            default:
                break;
        }
    }

    /**
     * setSuccessful is true for both 17 and 18, so subscribers must tell them apart by event type.
     * The data is the live softList, not a copy.
     */
    private void postEvent(int eventType) {
        CommonEvent<List<X431PadDtoSoft>> event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);
        event.setData(softList);
        EventBus.getDefault().post(event);
    }
}
