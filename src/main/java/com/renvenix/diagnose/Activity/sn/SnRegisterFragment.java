/*
 * Activates a device from a serial number and an 8-character verification code typed into two
 * fields. The confirm button, wired by the companion binding class, calls onViewClicked, which
 * checks the input locally and then posts the serial, code, location and signed-in account details
 * to the repository injected in initView. The reply is handled on the main thread. On success the
 * product is saved, the serial is marked registered and a dialog opens whose choices finish the
 * host activity or open an installation guide. A server error code is turned into a snackbar text
 * by showRegisterError.
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.diagnose.utils.DeviceSerialUtils;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.session.CarIconManager;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.SerialNoHelper;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.ProductDTO;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.utils.ActivityHelper;
import com.renvenix.utils.ProductHelper;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.utils.LocationUtil;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.SoftKeyboardUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 激活设备
 *
 */
public class SnRegisterFragment extends TSFragment {
    /**
     * Filled by SnRegisterFragment_ViewBinding. The field is also cleared and refocused when the
     * server reports a wrong code (655).
     */
    @BindView(R.id.et_vertify_code)
    DeleteEditText etVertifyCode;
    @BindView(R.id.et_sn)
    DeleteEditText etSn;
    @BindView(R.id.bt_sure)
    LoadingButton btSure;
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;

    /**
     * Stays null until the Dagger injection at the start of initView, so a click before initView
     * would fail on this field.
     */
    @Inject
    DiagRepositoryImpl snRegisterApi;

    /**
     * The given bundle becomes the fragment's arguments, so it is kept when the fragment is
     * recreated.
     */
    public static SnRegisterFragment newInstance(Bundle bundle) {
        SnRegisterFragment snRegisterFragment = new SnRegisterFragment();
        snRegisterFragment.setArguments(bundle);
        return snRegisterFragment;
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
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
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

    @Override
    protected int getBodyLayoutId() {
        return R.layout.sn_register_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Injection must come first in initView, because onViewClicked calls snRegisterApi
        // directly.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        // Gives the code field the same typeface as the serial field, so both inputs look alike.
        etVertifyCode.setTypeface(etSn.getTypeface());
        etVertifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Eight characters is the only code length onViewClicked accepts, so the keyboard
                // closes as soon as a complete code has been typed.
                if (editable.length() == 8) {
                    DeviceUtils.hideSoftKeyboard(getContext(), etVertifyCode);
                }
            }
        });

    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked(View view) {
        // Only the first failed check sets the message. For example, serial "ABC" with code
        // "12345678" passes the empty and code checks, then fails the 12-character check and shows
        // connector_serialno_wrong.
        String sn = etSn.getText().toString();
        String code = etVertifyCode.getText().toString();
        String message = "";
        if (TextUtils.isEmpty(sn)) {
            message = mActivity.getString(R.string.connector_fill_in_serialno);
        } else if (TextUtils.isEmpty(code) || code.length() != 8) {
            message = mActivity.getString(R.string.connector_fill_in_vercode);
        } else if (sn.length() != 12 || !StringUtils2.isAlphanumeric(sn)) {
            message = mActivity.getString(R.string.connector_serialno_wrong);
        } else if (!AppConfig.isSupportedSerialNo(sn)) {
            message = mActivity.getString(R.string.connector_serialno_wrong);
        } else {
            StatisticsUtils.click("key_home_activate_device");
            SoftKeyboardUtils.hide(getActivity());
            showCenterLoading(com.fenrerix.video.R.string.loading);

            HashMap<String, String> maps = new HashMap<>();
            maps.put("serialNo", sn);
            maps.put("password", code);
            maps.put("venderCode", "86X");
            // When no location is available, "0" is sent for both coordinates so the request
            // always has lat and lon.
            Location location = LocationUtil.getInstance(AppApplication.getContext()).showLocation();
            if (location != null) {
                maps.put("lat", location.getLatitude() + "");
                maps.put("lon", location.getLongitude() + "");
            } else {
                maps.put("lat", "0");
                maps.put("lon", "0");
            }
            // cc and token are sent only when a user is signed in. Otherwise the request goes out
            // without them.
            if (AppApplication.getAuthBean() != null) {
                maps.put("cc", AppApplication.getAuthBean().getCc());
                maps.put("token", AppApplication.getAuthBean().getGoloToken());
            }
            maps.put("client_type", "1");
            maps.put("device_type", "3");
            maps.put("app_name", "ThinkCar_Pro");
            // The call runs on the io scheduler and is composed with the fragment's lifecycle
            // binding. Results are delivered on the main thread because the handlers touch views
            // and dialogs.
            snRegisterApi.registerProductForPad(maps)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<CommonResponse>() {
                        @Override
                        protected void onSuccess(CommonResponse data) {
                            handleResponse(data);
                        }

                        protected void handleResponse(CommonResponse response) {
                            // A null response shows nothing. The loading indicator is hidden in
                            // onCompleted, onFailure and onException.
                            if (response != null) {
                                if (response.isSuccess()) {
                                    SoftKeyboardUtils.hide(getActivity());
                                    ProductDTO productDTO = new ProductDTO();
                                    productDTO.setSerialNo(sn);
                                    productDTO.setRegTime(TimeUtils.millis2String(System.currentTimeMillis()));
                                    // The 12-character check in the validation guarantees that
                                    // substring(0, 5) cannot throw. A serial starting with
                                    // DeviceSerialUtils.PREFIX_MINI is typed "TD_MINI" and any
                                    // other serial "EASYDIAG4".
                                    productDTO.setPdtType(sn.substring(0, 5).equals(DeviceSerialUtils.PREFIX_MINI) ? "TD_MINI" : "EASYDIAG4");
                                    productDTO.setRegTime(TimeUtils.millis2String(System.currentTimeMillis()));
                                    // The product is saved under the account's cc, only when a
                                    // user is signed in.
                                    AuthBean authBean = AppApplication.getAuthBean();
                                    if (authBean != null) {
                                        ProductHelper.saveProduct(mActivity, authBean.getCc(), productDTO);
                                    }
                                    // Marks the serial as registered locally, then shows the
                                    // dialog with isNeedFinishActivity true, so leaving the dialog
                                    // through its buttons finishes the host activity.
                                    new SerialNoHelper().setRegistered(sn, true);
                                    showRegisterDialog(true, "");
                                    AppApplication.isSnRegistered = true;
                                    CarIconManager.getInstance().setCallback((CarIconManager.Callback) null);
                                } else {
                                    // A server rejection is recorded in statistics with its code
                                    // and message before showRegisterError turns the code into a
                                    // user-facing text.
                                    MessageBean messageBean = new MessageBean();
                                    messageBean.setStatus(String.valueOf(response.getCode()));
                                    messageBean.setErrorMsg(response.getMessage());
                                    StatisticsUtils.click("key_register_failed", messageBean);
                                    showRegisterError(response.getCode(), response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            hideCenterLoading();
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            super.onFailure(message, code);
                            hideCenterLoading();
                            MessageBean messageBean = new MessageBean();
                            messageBean.setStatus(String.valueOf(code));
                            messageBean.setErrorMsg(message);
                            StatisticsUtils.click("key_register_failed", messageBean);
                        }

                        @Override
                        protected void onException(Throwable throwable) {
                            super.onException(throwable);
                            hideCenterLoading();
                            showSnackErrorMessage(getString(R.string.err_net_not_work));
                        }
                    });
            // Returning here keeps the snackbar below for validation messages only. Server replies
            // show their own messages from the callbacks.
            return;
        }
        showSnackErrorMessage(message);
    }

    /**
     * Builds a dialog of type 2 whose listener acts on clickType 1 and 3 only.
     * isNeedFinishActivity decides whether either choice closes the host activity with RESULT_OK.
     */
    public void showRegisterDialog(boolean isNeedFinishActivity, String message) {
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 2, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int clickType) {
                // Choice 1 also clears the per-account "user_first_login" flag (keyed by cc) and
                // refreshes car icons for the serial stored under "serialNo" in PreferenceHelper.
                if (clickType == 1) {
                    if (isNeedFinishActivity) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        if (AppApplication.getAuthBean() != null) {
                            SharePreferenceUtils.saveBoolean(AppApplication.getContext(), "user_first_login" + AppApplication.getAuthBean().getCc(), false);
                        }
                        CarIconManager.getInstance().refreshCarIcons(PreferenceHelper.getInstance(AppApplication.getContext()).getString("serialNo"));
                    }
                } else if (clickType == 3) {
                    StatisticsUtils.click("key_installation_guide");
                    if (isNeedFinishActivity) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    AuthBean authBean = AppApplication.getAuthBean();
                    if (authBean != null) {
                        UserInfoBean userInfoBean = authBean.getUser();
                        if (userInfoBean != null) {
                            String email = userInfoBean.getEmail();
                            if (email != null) {
                                CustomWEBActivity.start(getActivity(), new String[]{ApiConfig.H5ApiConfig.HOW_TO_INSTALL + LanguageUtils.getLanguage() + "&email=" + email + "&em=" + (AppConfig.isThinkDiagMini ? "thinkdiagmini" : "ThinkAll") + "&country=" + CommonUtils.getCountry()});
                            } else {
                                CustomWEBActivity.start(getActivity(), new String[]{ApiConfig.H5ApiConfig.HOW_TO_INSTALL + LanguageUtils.getLanguage() + "&em=" + (AppConfig.isThinkDiagMini ? "thinkdiagmini" : "ThinkAll") + "&country=" + CommonUtils.getCountry()});
                            }
                        }
                    }
                }
            }
        });
        snRegsterDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ActivityHelper held for the host activity once the fragment is destroyed.
        ActivityHelper.getInstance(getActivity()).release();
    }

    @Override
    protected void initData() {
    }

    /**
     * Server result codes that showRegisterError switches on. They must stay compile-time
     * constants for use as case labels.
     */
    private final int codeUnauthorized = 401;
    private final int codeNotAllowed = 405;
    private final int codeServerError = 500;
    private final int codeNoSalesRecord = 650;
    private final int codeAlreadyRegistered = 651;
    private final int codeInvalidState = 652;
    private final int codeVerifyCodeWrong = 655;
    private final int codeVendorCodeWrong = 656;
    private final int codeProductNotFound = 658;
    private final int codeRegisteredByOthers = 659;
    private final int codeConfigMissing = 660;
    private final int codeReserved851 = 851;

    // Maps the server's error code to a message shown to the user.
    private void showRegisterError(int errorCode, String message) {
        // For 401 and unknown codes the server's text is kept unless it is empty. For 405 a
        // non-empty server text is replaced by activate_joint_fail and an empty one by
        // connector_product_notexists. All other listed codes always use a fixed local string.
        switch (errorCode) {
            case codeUnauthorized:
                if (StringUtils2.isEmpty(message)) {
                    message = getString(R.string.cy_error_code_tips_401);
                }
                break;
            case codeNotAllowed:
                if (!StringUtils2.isEmpty(message)) {
                    message = getString(R.string.activate_joint_fail);
                } else {
                    message = getString(R.string.connector_product_notexists);
                }
                break;
            case codeServerError:
                message = getString(R.string.server_error);
                break;
            case codeNoSalesRecord:
                message = getString(R.string.connector_no_sales_record);
                break;
            case codeAlreadyRegistered:
                message = getString(R.string.connector_registered);
                break;
            // Clears the code and moves focus to it so the user can retype it at once.
            case codeVerifyCodeWrong:
                etVertifyCode.setText("");
                etVertifyCode.requestFocus();
                message = getString(R.string.connector_vercode_error);
                break;
            case codeVendorCodeWrong:
                message = getString(R.string.vendercode_incorrect);
                break;
            case codeProductNotFound:
                message = getString(R.string.connector_product_notexists);
                break;
            case codeRegisteredByOthers:
                message = getString(R.string.connector_registered_by_others);
                break;
            case codeConfigMissing:
                message = getString(R.string.connector_config_null);
                break;
            default:
                if (StringUtils2.isEmpty(message)) {
                    message = getString(R.string.activate_joint_fail);
                }
                break;
        }
        showSnackErrorMessage(message);
    }
}
