/*
 * Screen that registers a tire-pressure tool to the user. It checks the typed serial and verify
 * code, gathers the diagnose serial, user id and location, and sends them through
 * DiagRepositoryImpl.bindPressureDevice off the main thread. initView builds
 * DaggerSnFragmentComponent to inject the repository, so no request can start before initView has
 * run. Code 0 stores the serial as "TpmsGunSerialNo" and refreshes CarIconManager. It then shows a
 * popup that WeakFragmentHandler closes, along with the activity, three seconds later. Other codes
 * are turned into messages by showRegisterError.
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.diagnose.utils.DeviceSerialUtils;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.diagnose.model.ProductDTO;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.LocationUtil;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.SoftKeyboardUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.widget.popwindow.RegisterSnTpmsSuccessPopupWindow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SnTpmsRegisterFragment extends TSFragment {

    /**
     * Null until initView runs the component's inject; onViewClicked relies on it being set.
     */
    @Inject
    DiagRepositoryImpl registerService;
    @BindView(R.id.et_vertify_code)
    DeleteEditText etVertifyCode;
    @BindView(R.id.et_sn)
    DeleteEditText etSn;
    @BindView(R.id.bt_sure)
    LoadingButton btSure;
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;

    /**
     * Result codes returned in BaseResult.getCode() that showRegisterError turns into specific
     * messages.
     */
    private final int errorCodeUnauthorized = 401;
    private final int errorCodeProductNotFound = 405;
    private final int errorCodeServerError = 500;
    private final int errorCodeNoSalesRecord = 650;
    private final int errorCodeAlreadyRegistered = 651;
    private final int errorCodeConflict = 652;
    private final int errorCodeVerifyCodeWrong = 655;
    private final int errorCodeVendorCodeWrong = 656;
    private final int errorCodeProductMissing = 658;
    private final int errorCodeRegisteredByOthers = 659;
    private final int errorCodeConfigNull = 660;
    private final int errorCodeSerialWrong = 10001;

    /**
     * Kept so dismissAndFinish can close the popup; it stays null unless a registration has
     * succeeded.
     */
    private RegisterSnTpmsSuccessPopupWindow successPopupWindow;

    public static SnTpmsRegisterFragment newInstance(Bundle bundle) {
        SnTpmsRegisterFragment fragment = new SnTpmsRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.sn_register_tpms_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.device_activi);
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;
    }

    @Override
    protected void initView(View rootView) {
        // A new component is built on every initView, which sets registerService before any click
        // can reach onViewClicked.
        DaggerSnFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().inject(this);
        etVertifyCode.setTypeface(etSn.getTypeface());
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
        return true;
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked(View view) {
        // Checks run in order: empty serial, then a verify code that is empty or not exactly 8
        // characters, then a serial not exactly 12 characters. The first failure shows its message
        // and nothing is sent; a 10-character serial with a valid 8-character code stops at the
        // third check.
        final String serialNumberString = etSn.getText().toString();
        String vertifyCodeString = etVertifyCode.getText().toString();
        if (TextUtils.isEmpty(serialNumberString)) {
            showSnackErrorMessage(mActivity.getString(R.string.connector_fill_in_serialno));
            return;
        }
        if (TextUtils.isEmpty(vertifyCodeString) || vertifyCodeString.length() != 8) {
            showSnackErrorMessage(mActivity.getString(R.string.connector_fill_in_vercode));
            return;
        }
        if (serialNumberString.length() != 12) {
            showSnackErrorMessage(mActivity.getString(R.string.connector_serialno_wrong));
            return;
        }
        StatisticsUtils.click("key_home_activate_device");
        SoftKeyboardUtils.hide(getActivity());
        // The loading dialog stays up until onCompleted or onError hides it.
        showCenterLoading(com.fenrerix.video.R.string.loading);
        // first saved product serial starting with "97986" is sent as the diagnose serial
        String diagSn = "";
        // The saved product list is keyed by "sns" plus the auth bean's getCc(); a missing or
        // empty entry leaves diagSn empty.
        List<ProductDTO> productDTOList = (List<ProductDTO>) SharePreferenceUtils.getObject(
                getContext(), "sns" + AppApplication.getAuthBean().getCc());
        if (productDTOList != null && !productDTOList.isEmpty()) {
            for (ProductDTO productDTO : productDTOList) {
                if (productDTO.getSerialNo().startsWith(DeviceSerialUtils.PREFIX_DIAG)) {
                    diagSn = productDTO.getSerialNo();
                    break;
                }
            }
        }
        // cc_user_id carries the stored "user_id" preference, not the getCc() value used for the
        // product-list key.
        String cc = PreferenceHelper.getInstance(getContext()).getString("user_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("cc_user_id", cc);
        params.put("pressure_serial_number", serialNumberString);
        // For the diagnose serial, AppConfig.currentDevice wins when useCurrentDevice is set,
        // otherwise diagSn is used if found; with neither, the key is left out of the request.
        if (AppConfig.useCurrentDevice) {
            params.put("diagnose_serial_number", AppConfig.currentDevice.getDevice_sn());
        } else if (!TextUtils.isEmpty(diagSn)) {
            params.put("diagnose_serial_number", diagSn);
        }
        params.put("verify_code", vertifyCodeString);
        // Without a location fix, lat and lon are sent as the string "0" rather than being left
        // out.
        Location location = LocationUtil.getInstance(AppApplication.getContext()).showLocation();
        if (location != null) {
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lon", String.valueOf(location.getLongitude()));
        } else {
            params.put("lat", "0");
            params.put("lon", "0");
        }
        // The request runs on the io scheduler and callbacks run on the main thread, which the
        // dialog, popup and snackbar calls below require.
        addSubscrebe(registerService.bindPressureDevice(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult>() {

                    // Set once a result has been handled, so onCompleted can show the failure
                    // message for a stream that completes without one.
                    private boolean responded = false;

                    @Override
                    protected void onSuccess(BaseResult response) {
                        handleResult(response);
                    }

                    // Any non-zero code goes to showRegisterError with the generic failure text as
                    // its fallback message; on code 0 the popup is shown before the serial is
                    // stored and the icons refreshed.
                    protected void handleResult(BaseResult<Object> result) {
                        responded = true;
                        if (result.getCode() == 0) {
                            showRegisterSuccess();
                            PreferenceHelper.getInstance(mActivity).putString("TpmsGunSerialNo", serialNumberString);
                            CarIconManager.getInstance().refresh(null, 2);
                        } else {
                            showRegisterError(result.getCode(), getString(R.string.register_sn_tpsm_failed));
                        }
                    }

                    // The loading dialog is hidden on every normal completion, and the generic
                    // failure is shown only when no result was handled first.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                        if (!responded) {
                            showSnackErrorMessage(getString(R.string.register_sn_tpsm_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In Rx, onError ends the stream without onCompleted, so the loading
                        // dialog must be hidden here as well.
                        super.onError(e);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.register_sn_tpsm_failed));
                    }

                })
        );
    }

    public void showRegisterSuccess() {
        // Each success makes a new popup and overwrites the field, so only the latest one is
        // dismissed later.
        successPopupWindow = new RegisterSnTpmsSuccessPopupWindow(getActivity());
        successPopupWindow.show();
        // the handler closes the popup and the screen after the delay
        new WeakFragmentHandler(this).postDelayed(null, 3000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread from WeakFragmentHandler; finish is skipped when the activity is
     * already finishing.
     */
    public void dismissAndFinish() {
        if (successPopupWindow != null) {
            successPopupWindow.dismiss();
        }
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * Fixed codes always replace errorMessage. For errorCodeProductNotFound, the non-empty text
     * passed by handleResult becomes connector_product_notexists, while empty text becomes
     * activate_joint_fail.
     */
    private void showRegisterError(int errorCode, String errorMessage) {
        switch (errorCode) {
            case errorCodeUnauthorized:
                if (StringUtils2.isEmpty(errorMessage))
                    errorMessage = getString(R.string.cy_error_code_tips_401);
                break;
            case errorCodeProductNotFound:
                if (StringUtils2.isEmpty(errorMessage))
                    errorMessage = getString(R.string.activate_joint_fail);
                else
                    errorMessage = getString(R.string.connector_product_notexists);
                break;
            case errorCodeServerError:
                errorMessage = getString(R.string.server_error);
                break;
            case errorCodeNoSalesRecord:
                errorMessage = getString(R.string.connector_no_sales_record);
                break;
            case errorCodeAlreadyRegistered:
                errorMessage = getString(R.string.connector_registered);
                break;
            case errorCodeVerifyCodeWrong:
                // The wrong code is cleared and the field focused so it can be retyped straight
                // away.
                etVertifyCode.setText("");
                etVertifyCode.requestFocus();
                errorMessage = getString(R.string.connector_vercode_error);
                break;
            case errorCodeVendorCodeWrong:
                errorMessage = getString(R.string.vendercode_incorrect);
                break;
            case errorCodeProductMissing:
                errorMessage = getString(R.string.connector_product_notexists);
                break;
            case errorCodeConfigNull:
                errorMessage = getString(R.string.connector_config_null);
                break;
            case errorCodeRegisteredByOthers:
                errorMessage = getString(R.string.connector_registered_by_others);
                break;
            case errorCodeSerialWrong:
                errorMessage = getString(R.string.serial_incorrect);
                break;
            // Unlisted codes keep the text passed in, falling back to activate_joint_fail only
            // when it is empty.
            default:
                if (StringUtils2.isEmpty(errorMessage))
                    errorMessage = getString(R.string.activate_joint_fail);
                break;
        }
        showSnackErrorMessage(errorMessage);
    }

    /**
     * Holds the fragment weakly so the pending three-second message does not keep a destroyed
     * fragment alive.
     */
    private static class WeakFragmentHandler extends Handler {

        private WeakReference<SnTpmsRegisterFragment> fragmentRef;

        public WeakFragmentHandler(SnTpmsRegisterFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is dropped when the fragment has been collected or is no longer attached
            // to an activity.
            SnTpmsRegisterFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.getActivity() != null) {
                    fragment.dismissAndFinish();
                }
            }
        }
    }
}
