/*
 * Identifies the vehicle before diagnosis by collecting a VIN, a software package id and vehicle
 * details, then choosing a purchased package and passing the result to the package check that
 * starts diagnosis. The details come from a pending session bundle, an auto-search result or a VIN
 * decode. The shared fields (vin, autoCode, carBrand, carModel, year and the engine details) are
 * written by onActivityCreated, onVinFound, the decode callback and package selection, and
 * proceedToDiagnose reads them later. The main path runs onSearchResult, onVinFound, decodeVin,
 * checkSoftwareAndProceed, then resolvePackageChoice or selectSoftPackage. A delayed handler
 * message times out a stalled auto-search and falls back to onVinFound with whatever VIN is held.
 * Subclasses supply the display hooks and exitAutoSearch, and the host activity must implement
 * FragmentCallback.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.renvenix.common.tools.CommonTools;
import com.renvenix.common.tools.model.AutoSearchSoftInfo;
import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.Activity.BaseFragment;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;
import com.renvenix.diagnose.Activity.diagnose.callback.FragmentCallback;
import com.renvenix.diagnose.Activity.diagnose.callback.FragmentParent;
import com.renvenix.diagnose.Activity.diagnose.callback.OnAutoSearchListener;
import com.renvenix.diagnose.Activity.diagnose.callback.OnDiagnoseStateListener;
import com.renvenix.diagnose.Activity.diagnose.callback.OnKeyEventListener;
import com.renvenix.diagnose.Activity.diagnose.callback.VinDecodeCallback;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.module.cloud.model.AutoCodeBean;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.dao.VinInfoDao;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.utils.DiagnoseUtils;
import com.renvenix.diagnose.widget.dialog.CarIconSelectDialog;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.framework.log.Logger;
import com.renvenix.physics.PhysicsManager;
import com.renvenix.physics.utils.LogUtils;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the diagnose entry screens. Once its activity is created it registers itself with the
 * host as the auto-search and key-event listener, and it removes those registrations in
 * onDestroyView.
 */
public abstract class BaseDiagnoseFragment extends BaseFragment implements OnKeyEventListener, OnDiagnoseStateListener,
        OnAutoSearchListener {

    /**
     * Candidate vehicles read from the pending bundle's "vehicles_list" entry. Beans with an empty
     * model or year can be completed from autoSearchResult before the list goes back to the
     * session.
     */
    protected ArrayList<AutoCodeBean> vehicleList;
    /**
     * Parsed in onSearchResult and null until then; onActivityCreated and updateVinRecord read it
     * to fill in a missing model or year.
     */
    private ResultFromAutoSearch autoSearchResult;
    /**
     * Displacement, camshaft and cylinders are copied from the pending or decoded bundle, then
     * written into the saved VIN record and the next-step bundle.
     */
    private String displacement;
    private String camshaft;
    private String cylinders;
    /**
     * Single slot for the exit and message dialogs. postDelayedNextStep and onDestroyView dismiss
     * whatever it holds, and creating a new dialog overwrites it.
     */
    private ConfirmDialog dialog;
    /**
     * Kept from onAttach so selectSoftPackage can reach CarIconManager with the host activity.
     */
    public Activity activity;

    /** 自动搜索超时消息 */
    protected final int autoSearchTimeoutMsg = 0x2100;
    /** 软件下载提示消息 */
    private final int softDownloadMsg = 0x2101;
    /** 延时进入下一步的消息 */
    private final int nextStepMsg = 0x2102;

    /** 默认超时 */
    private final int defaultTimeout = 10000;

    /** 自动搜索超时 */
    private final int autoSearchTimeout = 30000;
    /** 自动搜索的超时类型 */
    private final String timeOutTag = "AUTOSEARCH_TIME_OUT";

    /**
     * Parent callback mechanism
     */
    protected FragmentCallback parentCallback = null;

    /**
     * VIN request code
     */
    private final int vinScanRequestCode = 0x1301;
    /**
     * Extern parent mechanism
     */
    private FragmentParent parentListener = null;
    /**
     * Vehicle VIN code, plate, brand, model, year
     */
    protected String vin = "", plate = "", carBrand = "", carModel = "", year = "";
    /**
     * Auto code, engine, secondary code
     */
    protected String autoCode = "", engine = "", secondaryCode = "";
    /** Is searching auto info now */
    protected boolean searching = false;

    protected boolean idleFlag = false;

    protected boolean cancelled = false;

    protected boolean isDialogShowing = false;

    protected boolean isLocked = false;

    /**
     * Default entry mode; onAttach replaces it with the "input_type" argument when one is given,
     * and openDiagnoseByMode passes it on when there is no pending bundle.
     */
    public String inputType = "8";
    private boolean isPaused = false;
    /** 是否有多个车型 **/
    public boolean hasMultipleVehicles = false;

    /**
     * When true, forwarded bundles get a "corrected" key, and a one-entry vehicle list still
     * counts as multiple vehicles.
     */
    private boolean isCorrected = false;

    // 判断是否是扫描车牌进入诊断流程的
    public boolean isScanPlateIn = false;

    /**
     * Written as "diagnose_mode" into every vehicle-list bundle this class forwards to the
     * session.
     */
    public int diagnoseMode = 0;

    /**
     * The base calls this with true when the search connection drops or no new package exists, and
     * with false after an exit or message dialog is confirmed or when a package check returns
     * false.
     */
    public abstract void exitAutoSearch(boolean isCancel);

    /**
     * Called at the end of onActivityCreated and again on every configuration change.
     */
    public abstract void updateLayout();

    /**
     * 更新软件包状态显示
     * @param isValid true表示软件包可用，false表示不可用
     */
    public abstract void onPackageReady(boolean isValid);

    /**
     * 更新VIN获取状态显示
     * @param isValid
     */
    public abstract void setVinStatus(boolean isValid);

    /**
     * 处理车牌扫描返回的结果
     * @param bundle
     */
    public void handleScanPlate(Bundle bundle) {

    }

    /**
     * 更新搜索状态显示
     * @param isValid
     */
    public abstract void updateCheckStatus(boolean isValid);

    /**
     * Handles the timeout, download-tip and next-step messages. Messages that arrive after the
     * fragment is detached are ignored, since the handling calls getString and subclass views.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case autoSearchTimeoutMsg:
                    // The tag is the one given to scheduleTimeOut. Only the auto-search tag leads
                    // to the fallback below; any other tag is only logged.
                    String tag = msg.obj.toString();
                    LogUtils.debug("XEE", "超时类型:" + tag);
                    if (timeOutTag.equals(tag)) {
                        // While the session is still in the auto-search state, the timeout is
                        // dropped with no fallback.
                        if (DiagnoseSession.getInstance().isState(
                                DiagnoseSession.STATE_AUTO_SEARCH)) {
                            return;
                        }
                        // Any running diagnosis is stopped before the fallback, so the decode
                        // started through onVinFound does not overlap it.
                        if (DiagnoseUtils
                                .isDiagnosing()) {
                            DiagnoseSession.getInstance().stopDiagnose();
                        }
                        // 超时后按当前VIN继续
                        onVinFound(vin, "", "");
                    }
                    break;
                // Shows the download tip for the current autoCode; confirming it cancels pending
                // timeouts and exits auto-search.
                case softDownloadMsg:
                    showMessageDialog(getString(R.string.soft_download_tip,
                            autoCode), false);
                    break;
                case nextStepMsg:
                    postDelayedNextStep();
                    break;
            }
        }
    };

    /** 异步方法添加超时检测 */
    public void scheduleTimeOut(String tag) {
        // Every timeout shares the same what value, so a single
        // removeMessages(autoSearchTimeoutMsg) cancels all pending ones whatever their tag. For
        // example, tag "AUTOSEARCH_TIME_OUT" waits 30000 ms and any other tag waits 10000 ms.
        Message msg = new Message();
        msg.what = autoSearchTimeoutMsg;
        msg.obj = tag;
        int delayTime;
        if (!timeOutTag.equals(tag)) {
            delayTime = defaultTimeout;
        } else {
            delayTime = autoSearchTimeout;
        }
        handler.sendMessageDelayed(msg, delayTime);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // firstly, connect to the parent
        try {
            // The host must implement FragmentCallback; if it does not, attaching fails with a
            // ClassCastException that names the activity.
            parentCallback = (FragmentCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentCallback.OnMenuOnClickListener");
        }
        // secondly connect the extern parent
        try {
            // FragmentParent is optional. If the cast fails the error is only logged; if it
            // succeeds the fragment registers as current, and onDestroyView clears that.
            parentListener = (FragmentParent) activity;
            if (parentListener != null) {
                parentListener.setCurrentFragment(this);
            }
        } catch (Exception e) {
            LogUtils.debug("XEE", "BaseDiagnoseFragment infaceFragmentParent Error:"
                    + e.toString());
        }
        // Only a non-null "input_type" argument replaces the default.
        if (getArguments() != null && getArguments().getString("input_type") != null) {
            inputType = getArguments().getString("input_type");

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the session active and busy. checkSoftwareAndProceed or onDestroyView clears busy,
        // and onDestroyView clears active.
        DiagnoseSession.getInstance().setActive(true);
        DiagnoseSession.getInstance().setBusy(true);

        // These registrations route search and key events to this fragment; onDestroyView sets
        // both back to null.
        parentCallback.setOnAutoSearchListener((OnAutoSearchListener) this);
        parentCallback.setOnKeyEventListener((OnKeyEventListener) this);

        setTitle(R.string.intelligent_identification_vehicles);
        setRightImages(new int[]{R.drawable.select_right_top_btn_home});
        showBackButton(false);
        // reset the diagnose state
        DiagnoseSession.getInstance().resetState();
        /** Handle the auto search */
        Bundle data = DiagnoseSession.getInstance().getPendingBundle();
        // A pending bundle means vehicle data came from an earlier step. With none, the screen
        // chosen by inputType is opened instead.
        if (data != null) {
            // A forwarded vehicle list starts out counted as multiple vehicles; the checks below
            // can reverse that.
            if (data.containsKey("vehicles_list")) {
                Logger.info("wxt", "解析根据车牌查询的vin码结果");
                hasMultipleVehicles = true;
                vehicleList = data.getParcelableArrayList("vehicles_list");
                // With plate auto-detect enabled and no correction, a one-entry list clears
                // hasMultipleVehicles. For example, a list of size 1 makes the flag false, so the
                // completion block below is skipped and no vehicle bundle is stored.
                if (PreferenceHelper.getInstance(context).getBoolean("is_enable_license_plate_auto_detect",
                        false)) {
                    if (isCorrected) {
                        data.putString("corrected", "");
                        data.putInt("diagnose_mode", diagnoseMode);
                    } else {
                        if (vehicleList != null && vehicleList.size() == 1) {
                            hasMultipleVehicles = false;
                        }
                    }
                }
                // 针对根据车牌查到多车型情况，通过autoSearch返回结果补全车型和年款。
                if (hasMultipleVehicles && vehicleList != null) {
                    // For each bean with no model, every id in its comma-separated autoCode is
                    // compared, ignoring case, with each soft ID from the search. For example,
                    // bean "A1,b2" matches softID "B2". When several entries match, the last one
                    // with a non-empty model wins.
                    if (autoSearchResult != null
                            && autoSearchResult.getAutoSearchSoftInfoArrayList().size() > 0) {
                        for (AutoCodeBean bean : vehicleList) {
                            if (CommonTools
                                    .isEmpty(bean.getCarModel())) {
                                for (AutoSearchSoftInfo softInfo : autoSearchResult
                                        .getAutoSearchSoftInfoArrayList()) {
                                    String[] autoCodeArray = bean.getAutoCode()
                                            .split(",");
                                    for (String code : autoCodeArray) {
                                        if (code.equalsIgnoreCase(softInfo
                                                .getSoftID())) {
                                            if (!CommonTools
                                                    .isEmpty(softInfo.getModel())) {
                                                bean.setCarModel(softInfo
                                                        .getModel());
                                                Logger.warn(
                                                        "wxt",
                                                        "采用了AUTOSEARCH返回的车型:"
                                                                + softInfo
                                                                        .getModel());
                                            }
                                        }
                                    }
                                }
                            }
                            // Fills a missing year by the same id matching as the model, so again
                            // the last matching non-empty year wins.
                            if (CommonTools.isEmpty(bean.getYear())) {
                                for (AutoSearchSoftInfo softInfo : autoSearchResult
                                        .getAutoSearchSoftInfoArrayList()) {
                                    String[] autoCodeArray = bean.getAutoCode()
                                            .split(",");
                                    for (String code : autoCodeArray) {
                                        if (code.equalsIgnoreCase(softInfo
                                                .getSoftID())) {
                                            if (!CommonTools
                                                    .isEmpty(softInfo.getYear())) {
                                                bean.setYear(softInfo.getYear());
                                                Logger.warn(
                                                        "wxt",
                                                        "采用AUTOSEARCH返回的年款:"
                                                                + softInfo
                                                                        .getModel());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Writes the completed list back together with diagnoseMode and stores the
                    // whole bundle as the session's vehicle bundle.
                    data.putParcelableArrayList("vehicles_list", vehicleList);
                    data.putInt("diagnose_mode", diagnoseMode);
                    DiagnoseSession.getInstance().setVehicleBundle(data);
                }
            }
            // Bundle.getString gives null for an absent key, so any missing field here replaces
            // the empty-string default with null.
            autoCode = data.getString("autoCode");

            carBrand = data.getString("carBrand");
            carModel = data.getString("market_car_model");
            year = data.getString("year");
            plate = data.getString("plate");
            engine = data.getString("engine");

            cylinders = data.getString("cylinders");
            camshaft = data.getString("camshaft");
            displacement = data.getString("displacement");

            // Only logs the candidate vehicles that have a package id; nothing is changed.
            if (vehicleList != null) {
                Logger.debug("wxt", "车型列表返回多个结果，初始化品牌车型/年款列表");
                for (AutoCodeBean bean : vehicleList) {
                    if (!CommonTools.isEmpty(bean.getAutoCode())) {
                        Logger.debug("wxt", "brand:" + bean.getCarBrand() + " model:"
                                + bean.getCarModel() + " year:" + bean.getYear());
                    }
                }
            }
            // 如果是扫描车牌进入
            if (data.containsKey("isScanPlateIN")) {
                isScanPlateIn = true;
                // The log shows the plate held before the assignment. The session plate is then
                // copied into the static field and cleared in the session, so it is used once.
                Logger.debug("wxt", "扫描车牌进入" + " 车牌:" + DiagnoseConstants.LICENSEPLATE);
                DiagnoseConstants.LICENSEPLATE = DiagnoseSession.getInstance().getLicensePlate();
                DiagnoseSession.getInstance().setLicensePlate("");
                handleScanPlate(data);
            }
        } else {
            // AutoDiagnoseFragment and ResetDiagnoseFragment skip opening the input screen when no
            // pending bundle exists.
            if (!(this instanceof AutoDiagnoseFragment)
                    && !(this instanceof ResetDiagnoseFragment)) {
                //判断进入方式：输入VIN、输入车型
                openDiagnoseByMode();
            }
        }
        LogUtils.debug("XEE", "进入方式:" + inputType);
        // Runs after either branch, so subclasses lay out with whatever fields were loaded.
        updateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Starts the VIN or model input flow that matches inputType.
     */
    public void openDiagnoseByMode() {
        CommonUtils.openDiagnose(getActivity(), inputType);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * A reset arms the 30-second auto-search timeout.
     */
    @Override
    public void onReset() {
        scheduleTimeOut(timeOutTag);
    }

    /**
     * Repeated "connected" reports during a search are ignored. A disconnect cancels pending
     * timeouts and exits with isCancel true, and updateCheckStatus then receives the searching
     * flag, which this method does not clear.
     */
    @Override
    public void onSearchStatusChanged(boolean isConnected) {
        if (searching && isConnected) {
            return;
        }
        if (isConnected) {
            searching = true;
        } else {
            handler.removeMessages(autoSearchTimeoutMsg);
            exitAutoSearch(true);
        }
        updateCheckStatus(searching);
    }

    /**
     * Pending timeouts are cancelled first, because the timeout handler itself calls this method.
     * An empty VIN only updates the status, and no decode or package step follows from here.
     */
    @Override
    public void onVinFound(String vinParam, String ecu, String softId) {
        LogUtils.debug("haizhi", "getVinByAutoSearch vin:" + vinParam + " softid:" + softId);
        handler.removeMessages(autoSearchTimeoutMsg);// 确认得到vin号，移除超时处理
        vin = vinParam;
        autoCode = softId;
        secondaryCode = ecu;
        if (CommonTools.isEmpty(vin)) {
            setVinStatus(false);
        } else {
            setVinStatus(true);
            decodeVin();
        }
    }

    /**
     * Both the success and failure callbacks continue to checkSoftwareAndProceed. On failure the
     * fields keep their current values, such as the package ids from the search.
     */
    public void decodeVin() {
        DiagnoseSession.getInstance().decodeVin(
                context, vin,
                new VinDecodeCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // Applies the same multiple-vehicle rules as onActivityCreated, but stores
                        // the bundle only while hasMultipleVehicles stays true.
                        if (bundle.containsKey("vehicles_list")) {
                            hasMultipleVehicles = true;
                            LogUtils.debug("XEE", "智能识别到的VIN力洋查询后也返回多个结果，进入车型选择界面");
                            if (PreferenceHelper.getInstance(context).getBoolean("is_enable_license_plate_auto_detect",
                                    false)) {
                                if (isCorrected) {
                                    bundle.putString("corrected", "");
                                } else {
                                    List<AutoCodeBean> list = bundle.getParcelableArrayList("vehicles_list");
                                    if (list.size() == 1) {
                                        hasMultipleVehicles = false;
                                    }
                                }
                            }
                            if (hasMultipleVehicles) {
                                DiagnoseSession.getInstance().setVehicleBundle(bundle);
                            }
                        }
                        // Success overwrites every field, autoCode included, and keys absent from
                        // the decoded bundle become null.
                        autoCode = bundle.getString("autoCode");
                        carBrand = bundle.getString("carBrand");
                        carModel = bundle.getString("market_car_model");
                        year = bundle.getString("year");
                        plate = bundle.getString("plate");
                        engine = bundle.getString("engine");

                        cylinders = bundle.getString("cylinders");
                        camshaft = bundle.getString("camshaft");
                        displacement = bundle.getString("displacement");

                        LogUtils.debug("liubo", "BaseAIDiagnoseFragment  decodeVin完成 >>>>>>>>>>>>>>> "
                                + "m_PackageID == " + autoCode + " m_Brand == "
                                + carBrand + " m_Model == "
                                + carModel + " m_Year == " + year);
                        checkSoftwareAndProceed();
                    }

                    @Override
                    public void onFailed() {
                        checkSoftwareAndProceed();
                    }
                });
    }

    /**
     * Publishes the parsed VIN to the shared constant, then continues through onVinFound with the
     * soft ids as the package id. That id may be a comma-separated list, resolved later by
     * resolvePackageChoice.
     */
    @Override
    public void onSearchResult(String result) {
        autoSearchResult = CommonTools.parseAutoSearch(result);
        DiagnoseConstants.VIN_CODE = autoSearchResult.getVin();
        onVinFound(autoSearchResult.getVin(), "", autoSearchResult.getSoftIds());
    }

    @Override
    public void onSoftwareCheck(String isSerialNo, String softPkgId, String sumData, boolean isNew) {
        // Only isNew decides the outcome here. Without a new package, pending timeouts are
        // cancelled and auto-search ends as cancelled.
        if (isNew) {
            onPackageReady(true);
        } else {
            onPackageReady(false);
            // 没有下载的软件包，移除超时。
            handler.removeMessages(autoSearchTimeoutMsg);
            exitAutoSearch(true);
        }
    }

    /** 根据软件包ID决定是直接进入下一步，还是先选择软件包 */
    public void checkSoftwareAndProceed() {
        // The decode callback can arrive after the fragment is detached; in that case nothing
        // further happens.
        if (!isAdded()) {
            return;
        }
        // Clears the busy flag set in onActivityCreated before any package decision.
        DiagnoseSession.getInstance().setBusy(false);
        // With no package id the package is marked not ready, and control goes to the delayed next
        // step, which checks autoCode and vin again.
        if (CommonTools.isEmpty(autoCode)) {
            LogUtils.debug("liubo", "BaseAIDiagnoseFragment  updataCheckStatus == flase >>>>>>>>>>>>>>> ");
            onPackageReady(false);
            postDelayedNextStep();
            return;
        }
        // The session may map the id to another value, including a comma-separated list.
        autoCode = DiagnoseSession.getInstance().resolveSoftPackageId(context,
                autoCode);
        resolvePackageChoice();
    }

    // 检测软件包选择
    private void resolvePackageChoice() {
        // A comma-separated id such as "X,Y" goes to selectSoftPackage as ["X","Y"], and the
        // listener replaces autoCode with the chosen package. A single id is ready at once.
        if (!CommonTools.isEmpty(autoCode) && autoCode.contains(",")) {
            selectSoftPackage(autoCode.split(","), new CarIconSelectDialog.OnCarIconSelectListener() {

                @Override
                public void onSelected(CarIcon carIcon) {
                    if (carIconDialog != null) {
                        carIconDialog.dismiss();
                    }
                    autoCode = carIcon.getSoftPackageId();

                    onPackageReady(true);
                }

            });
        } else {
            onPackageReady(true);
        }
    }

    /**
     * Car icon selection dialog; selectSoftPackage replaces it, and the listener and onDestroyView
     * dismiss it.
     */
    private CarIconSelectDialog carIconDialog = null;

    /**
     * 有VIN时进入下一步，否则检查软件包
     */
    private void handleMissingVin() {
        if (!CommonTools.isEmpty(vin)) {
            postDelayedNextStep();
        } else {
            boolean tipSelectPackage = CommonUtils.checkSoftPackage(getActivity(), "", autoCode);
            if (!tipSelectPackage) {
                handler.removeMessages(autoSearchTimeoutMsg);
                exitAutoSearch(false);
            }
        }
    }

    /** 用AutoSearch返回的车型/年款补全车辆信息并更新VIN数据库 */
    private void updateVinRecord() {
        // Uses only the first soft info whose ID equals autoCode, ignoring case, and fills
        // carModel and year only where they are empty. For example, with carModel "" and year
        // "2015" the model is taken from the search and the record is saved with year 2015.
        // Nothing is saved without a VIN.
        if (autoSearchResult != null && autoSearchResult.getAutoSearchSoftInfoArrayList().size() > 0) {
            for (AutoSearchSoftInfo softInfo : autoSearchResult.getAutoSearchSoftInfoArrayList()) {
                if (softInfo.getSoftID().equalsIgnoreCase(autoCode)) {

                    boolean update = false;
                    if (CommonTools.isEmpty(carModel)) {
                        carModel = softInfo.getModel();
                        update = true;
                    }
                    if (CommonTools.isEmpty(year)) {
                        year = softInfo.getYear();
                        update = true;
                    }
                    if (update && !CommonTools.isEmpty(vin)) {
                        CloudVINInfo info = new CloudVINInfo();
                        info.setVin(vin);
                        info.setPlate(plate);
                        info.setPackage_id(autoCode);
                        info.setModel(carModel);
                        info.setYear(year);
                        info.setCar_brand(carBrand);
                        info.setEngine(engine);

                        info.setCylinders(cylinders);
                        info.setCamshaft(camshaft);
                        info.setDisplacement(displacement);
                        LogUtils.debug("XEE", "力洋没有返回车型或年款 但是AutoSearch返回了，更新一下VIN数据库："
                                + vin + " " + autoCode + " " + plate + " " + carBrand + " "
                                + carModel + " " + year);
                        VinInfoDao.getInstance(context).saveVinInfo(info);
                    }
                    break;
                }
            }
        }
    }

    /** 关闭对话框后延时进入下一步 */
    private void postDelayedNextStep() {
        // Dismisses any open dialog, then waits 500 ms before moving on.
        if (dialog != null) {
            dialog.dismiss();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToDiagnose();
            }
        }, 500);
    }

    /** 进入诊断的下一步 */
    private void proceedToDiagnose() {
        // Both a package id and a VIN are required; without either, nothing happens.
        if (CommonTools.isEmpty(autoCode) || CommonTools.isEmpty(vin)) {
            return;
        }
        // Runs first so the fields can pick up a model or year from the auto-search.
        updateVinRecord();
        // The profile path in the else branch is taken in one-key mode (unless the plate was
        // scanned), in simple mode, or when the session diagnose type is 9 or 10.
        if ((!CommonUtils.isOneKeyMode(context) || isScanPlateIn)
                && DiagnoseSession.getInstance().getDiagnoseType() != 9
                && DiagnoseSession.getInstance().getDiagnoseType() != 10
                && !CommonUtils.isSimpleMode(context)) {
            // 填充车型信息
            Bundle data = new Bundle();
            data.putString("vin", vin);
            data.putString("plate", plate);
            data.putString("carBrand", carBrand);
            data.putString("market_car_model", carModel);
            data.putString("year", year);
            data.putString("engine", engine);

            data.putString("displacement", displacement);
            data.putString("cylinders", cylinders);
            data.putString("camshaft", camshaft);

            data.putString("autoCode", autoCode);
            boolean resetFlag = hasMultipleVehicles;
            // The package check receives the VIN and package id; if it returns false, auto-search
            // ends as not cancelled.
            boolean tipSelectPackage = CommonUtils.checkSoftPackage(getActivity(), vin, autoCode);
            if (!tipSelectPackage) {
                exitAutoSearch(false);
            }
        } else {
            // Resets the diagnose type and names OneKeyProfileSelectFragment as the next fragment
            // before running the mode-specific package check.
            DiagnoseSession.getInstance().setDiagnoseType(0);
            DiagnoseSession.getInstance().setNextFragmentName(OneKeyProfileSelectFragment.class.getName());
            boolean tipSelectPackage = CommonUtils.checkSoftPackageForMode(getActivity(), "", autoCode, 9);
            if (!tipSelectPackage) {
                exitAutoSearch(false);
            }
        }

    }

    /**
     * 在已购买的软件包中筛选，多于一个时弹出选择框，否则直接使用
     * @param softPackages
     */
    public void selectSoftPackage(String[] softPackages, CarIconSelectDialog.OnCarIconSelectListener removeListener) {
        // A null array does nothing, not even a status update. Each non-empty id is upper-cased
        // before the lookup, so "ab12" matches purchased package "AB12". Purchases are looked up
        // under the stored "serialNo" preference.
        if (softPackages == null)
            return;
        List<CarIcon> resultLst = new ArrayList<CarIcon>();
        List<CarIcon> buyIconList = CarIconManager.getInstance(activity).getPurchasedIcons(
                PreferenceHelper.getInstance(context).getString("serialNo",
                        ""));
        for (String sPkg : softPackages) {
            if (!CommonTools.isEmpty(sPkg)) {
                String tempPkg = sPkg.toUpperCase();
                if (CarIconManager.getInstance(activity).containsSoftPackage(buyIconList,
                        tempPkg))
                {
                    resultLst.add(CarIconManager.getInstance(context).getCarIconByPackage(tempPkg));
                }
            }
        }
        // More than one purchased match opens a non-cancelable dialog, replacing any earlier one,
        // and the listener gets the choice. One match is used directly; with none bought the
        // package is not ready.
        if (CollectionUtils.isEmpty(resultLst)) {
            onPackageReady(false);
        } else if (resultLst.size() != 1) {
            if (carIconDialog != null) {
                carIconDialog.dismiss();
            }
            carIconDialog = new CarIconSelectDialog(context, resultLst,
                    removeListener);
            carIconDialog.setCancelable(false);
            carIconDialog.show();
        } else {
            // The single match becomes autoCode without any dialog.
            autoCode = resultLst.get(0).getSoftPackageId();
            onPackageReady(true);
        }
    }

    /**
     * Only the VIN scan request is handled. If the scan is not OK, vin keeps its earlier value,
     * and a non-empty earlier VIN still starts VIN diagnosis.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case vinScanRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        vin = extras.getString("result");
                    }
                }
                if (!CommonTools.isEmpty(vin)) {
                    // Saves the VIN to history, marks the VIN status valid and publishes it before
                    // diagnosis is started with it.
                    CommonUtils.saveHistory(context, vin, "vin_list");
                    setVinStatus(true);
                    DiagnoseConstants.VIN_CODE = vin;
                    CommonUtils.startVinDiagnose(getActivity(), vin);
                }
                break;
        }
    }

    /**
     * Undoes the registrations from onAttach and onActivityCreated, closes both dialogs, and
     * resets the session's diagnose type, busy and active state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiagnoseSession.getInstance().setBusy(false);
        if (carIconDialog != null) {
            carIconDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (parentCallback != null) {
            parentCallback.setOnAutoSearchListener((OnAutoSearchListener) null);
            parentCallback.setOnKeyEventListener((OnKeyEventListener) null);
        }
        if (parentListener != null) {
            parentListener.setCurrentFragment(null);
        }
        DiagnoseSession.getInstance().setDiagnoseType(0);// 结束退出的时候每次重置一下
        DiagnoseSession.getInstance().setActive(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    /**
     * A back press always consumes the event. With no diagnosis running and no search active, it
     * disconnects and finishes the activity; otherwise it asks for confirmation first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!DiagnoseUtils.isDiagnosing() && searching == false) {
                PhysicsManager.getInstance().disconnect();
                getActivity().finish();
            } else {
                showExitDialog();
            }
            return true;
        }
        return false;
    }

    /** 提示退出自动诊断 */
    private void showExitDialog() {
        // Choosing "yes" stops diagnosis, cancels pending timeouts and exits auto-search as not
        // cancelled; "no" only closes the dialog.
        dialog = new ConfirmDialog(this.getActivity(), R.string.dialog_diagnose_exit);
        dialog.setButtonStyle(2);
        dialog.setNegativeButton(
                R.string.no,
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });

        dialog.setPositiveButton(R.string.yes,
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        DiagnoseSession.getInstance().stopDiagnose();
                        handler.removeMessages(autoSearchTimeoutMsg);
                        exitAutoSearch(false);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /** 显示提示对话框，确认后退出自动搜索 */
    private void showMessageDialog(String message, boolean cancelable) {
        // Closes any earlier dialog before this one takes the shared slot.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ConfirmDialog(this.getActivity(), getString(R.string.dialog_title_default),
                message, true);
        dialog.setPositiveButton(
                R.string.btn_confirm, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.removeMessages(autoSearchTimeoutMsg);
                        exitAutoSearch(false);
                    }
                });
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public abstract void onPrepare();

    @Override
    public long getDuration() {
        // Reports a duration of zero.
        return 0;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Host key events are not consumed here; the back key is handled in onKeyDown.
        return false;
    }

    @Override
    public void onRefresh() {
    }

}
