/*
 * Collects an email address or phone number and a verification code to finish an account
 * registration whose user name and password arrive as fragment arguments. Clicks and code entry
 * check the account through the presenter, which then requests a code or registers. The presenter
 * calls back into the view methods here to drive the code button through three states: loading
 * spinner, countdown, and re-enabled. It also calls back to show the loading dialog and report the
 * register result. A successful registration shows a snackbar, and only its timeout dismissal
 * moves the user to the home screen.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.Activity.AppConfig;
import com.jakewharton.rxbinding.view.RxView;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.SoftKeyboardUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class RegisterEmailCodeFragment extends TSFragment<RegisterEmailCodeContract.Presenter>
        implements RegisterEmailCodeContract.View {

    /**
     * Argument keys read in onCreate; their values go unchanged into every register call.
     */
    public static final String USER_NAME_ARG = "userName";
    public static final String PASS_WORD_ARG = "passWord";
    @BindView(R.id.input_one)
    public TextInputLayout mInputOne;
    @BindView(R.id.et_register_email)
    public DeleteEditText etRegisterEmail;
    @BindView(R.id.bt_regist_send_vertify_code)
    public TextView btRegistSendVertifyCode;
    @BindView(R.id.iv_vertify_loading)
    public ImageView ivVertifyLoading;
    @BindView(R.id.rl_send_vertify_code_container)
    public View rlSendVertifyCodeContainer;
    @BindView(R.id.cvt_verification_code)
    public VerificationCodeView cvtVerificationCode;
    @BindView(R.id.bt_sure)
    public View btSure;
    private String userName;
    private String passWord;

    @Override
    protected int setToolBarBackgroud() {
        return R.color.color_fff8f8f8;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
        return false;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    public static RegisterEmailCodeFragment newInstance(Bundle arg) {

        RegisterEmailCodeFragment thirdPartBindEmailFragment = new RegisterEmailCodeFragment();
        thirdPartBindEmailFragment.setArguments(arg);
        return thirdPartBindEmailFragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_register_emailcode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments, userName and passWord stay null and are passed as null to register.
        if (getArguments()!=null){
            userName = getArguments().getString(USER_NAME_ARG);
            passWord = getArguments().getString(PASS_WORD_ARG);
        }
        // The presenter is used before super.onCreate, so mPresenter must already be set when
        // onCreate runs.
        mSystemConfigBean = mPresenter.getSystemConfigBean();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Phone mode uses the phone keypad and caps input at 11 characters. Email mode uses the
        // email keyboard with no length cap. The hint is set on both the layout and the field.
        if (AppConfig.isPhoneMode) {
            mInputOne.setHint(getResources().getString(R.string.phone_number_input_hint));
            etRegisterEmail.setHint(R.string.phone_number_input_hint);
            etRegisterEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            etRegisterEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mInputOne.setHint(getResources().getString(R.string.email_address_input_hint));
            etRegisterEmail.setHint(R.string.email_address_input_hint);
            etRegisterEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        etRegisterEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint is cleared on focus and not restored when focus leaves.
                if (hasFocus) {
                    etRegisterEmail.setHint("");
                }
            }
        });
        cvtVerificationCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Auto-registration fires only once at least 6 characters are entered; a
                // 5-character code returns here. An invalid account makes checkEmail show its own
                // error and skips registering.
                if (cvtVerificationCode.getInputContent().length() < 6) return;
                String account = etRegisterEmail.getText().toString().trim();
                if (mPresenter.checkEmail(account)) {
                    mPresenter.register(userName, passWord, account, cvtVerificationCode.getInputContent());
                    SoftKeyboardUtils.hide(getActivity());
                }
            }

            @Override
            public void deleteContent() {

            }

            @Override
            public void inputContent() {

            }
        });
        // throttleWithTimeout passes a click through only after 300 ms with no further click. A
        // quick burst of taps therefore gives one register attempt, 300 ms after the last tap.
        RxView.clicks(btSure)
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            SoftKeyboardUtils.hide(getActivity());
            String account = etRegisterEmail.getText().toString().trim();
            // Unlike the auto path above, any non-empty code is accepted here, so a 3-character
            // code is still sent to register.
            if (cvtVerificationCode.getInputContent().length() == 0) {
                showMessage(R.string.register_phone_code);
                return;
            }
            if (mPresenter.checkEmail(account)) {
                mPresenter.register(userName, passWord, account, cvtVerificationCode.getInputContent());
            }
        });

        // Debounced by one second the same way. The code is requested only for an account that
        // passes validation; the presenter then switches the button through setCodeLoadingStatus,
        // setCodeCountDownStatus and setCodeLoadEnable.
        RxView.clicks(btRegistSendVertifyCode)
                .throttleWithTimeout(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    String account = etRegisterEmail.getText().toString().trim();
                    if (mPresenter.checkEmail(account)) {
                        mPresenter.getCode(account);
                    }
                });
    }

    private int getTextLength(TextView tx) {
        return tx.getText().toString().trim().length();
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }


    @Override
    public void registerING() {
        // Paired with registerResult, which the presenter calls on success and on every failure
        // path, so the dialog is always hidden again.
        showCenterLoading("");
    }

    @Override
    public void registerResult(boolean isSuccess) {
        hideCenterLoading();
        // On failure nothing is shown here; the presenter has already shown the error text.
        if (isSuccess) {
            showRegisterSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown so its ticks no longer call into this destroyed view.
        mPresenter.release();
    }

    @Override
    public void goHome() {
        DeviceUtils.hideSoftKeyboard(getContext(), cvtVerificationCode);
        // Every tracked activity is finished before home starts, so back does not return to the
        // registration flow.
        ActivityHandler.getInstance().finishAllActivity();
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
    }

    /**
     * 显示注册成功提示,超时消失后进入首页
     */
    private void showRegisterSuccess() {
        // Any earlier snackbar is dismissed first, so only one is on screen.
        if (mSnackBar != null) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
        mSnackBar = TSnackbar.make(mSnackRootView, getString(R.string.congratulations_you_have_registered_successfully), TSnackbar.LENGTH_LONG)
                .setTextColor(getColor(com.launch.core.R.color.important_for_content))
                .setPromptThemBackground(Prompt.SUCCESS).setCallback(new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // Only a timeout dismissal leads home; swipe, action, manual and
                        // consecutive dismissals leave the user on this screen.
                        switch (event) {
                            case TSnackbar.Callback.DISMISS_EVENT_SWIPE:
                                break;
                            case TSnackbar.Callback.DISMISS_EVENT_ACTION:
                                break;
                            case TSnackbar.Callback.DISMISS_EVENT_TIMEOUT:
                                goHome();
                                break;
                            case TSnackbar.Callback.DISMISS_EVENT_MANUAL:

                                break;
                            case TSnackbar.Callback.DISMISS_EVENT_CONSECUTIVE:
                                break;
                            default:
                                break;
                        }
                    }
                });
        mSnackBar.show();
    }

    @Override
    public void showMessage(int message) {
        // The resource text goes through the String overload, which drops empty text.
        showMessage(getString(message));
    }

    /**
     * 显示正在发送验证码的图标(免费获取验证码按钮中显示)
     */
    @Override
    public void setCodeLoadingStatus() {
        // INVISIBLE keeps the button's space, so the container keeps its size while the spinner
        // shows in its place. If starting the animation throws, the error is printed and the
        // button stays disabled.
        btRegistSendVertifyCode.setEnabled(false);
        btRegistSendVertifyCode.setVisibility(View.INVISIBLE);
        rlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_countdown_bg);
        try {
            ivVertifyLoading.setVisibility(View.VISIBLE);
            startCodeLoadingAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示验证码倒计时
     */
    @Override
    public void setCodeCountDownStatus() {
        // The button is visible again but stays disabled; setCodeCountDownTime rewrites its text
        // every tick.
        btRegistSendVertifyCode.setEnabled(false);
        btRegistSendVertifyCode.setVisibility(View.VISIBLE);
        rlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_countdown_bg);

        ivVertifyLoading.setVisibility(View.INVISIBLE);
        stopCodeLoadingAnimation();
    }

    /**
     * 显示发送验证码
     */
    @Override
    public void setCodeLoadEnable() {
        // Used when the countdown finishes or a code request fails: the button becomes clickable
        // again with retry text and the normal background.
        btRegistSendVertifyCode.setEnabled(true);
        btRegistSendVertifyCode.setText(R.string.retry);
        btRegistSendVertifyCode.setVisibility(View.VISIBLE);
        rlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_log_in_bg);

        ivVertifyLoading.setVisibility(View.INVISIBLE);
        stopCodeLoadingAnimation();
    }

    @Override
    public void setCodeCountDownTime(int time) {
        // For example, time 42 shows "42s".
        btRegistSendVertifyCode.setText(time + "s");
    }

    private void startCodeLoadingAnimation() {
        // Expects the loading ImageView's drawable to be an AnimationDrawable. It starts only if
        // not already running, so repeated loading calls do not restart the frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVertifyLoading.getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void stopCodeLoadingAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) ivVertifyLoading.getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    public void showMessage(String msgStr) {
        if (!TextUtils.isEmpty(msgStr))
            showSnackErrorMessage(msgStr);
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @OnClick({R.id.iv_top_close, R.id.tv_have_account})
    public void onViewClicked(View view) {
        // Close just finishes the hosting activity. Have-account finishes every other activity,
        // opens login, then finishes this one, leaving only login.
        switch (view.getId()) {
            case R.id.iv_top_close:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tv_have_account:
                ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
