/*
 * Resets a forgotten password in two steps. sendCode checks the account and asks the backend to
 * send a code. resetPassword then checks the account, code and new password and sends all three.
 * AppConfig.isPhoneMode chooses which input row shows, which field getAccount reads and how
 * checkAccount validates, so these three must agree. Both requests go through
 * ServerException::unwrap and a BaseSubscriber that ends the loading state and shows a snackbar;
 * the countdown timer is cancelled in onDestroyView.
 */
package com.evratix.thinksnsplus.modules.password.findpassword;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;
import com.evratix.common.utils.RegexUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.base.ServerException;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;

import butterknife.BindView;

/**
 * Find password: the account's e-mail address (or phone number where AppConfig.isPhoneMode), a
 * code sent to it, and the new password twice; the backend resets the password.
 */
public class FindPasswordFragment extends TSFragment<Object> {
    /**
     * Phone input; only read in phone mode.
     */
    @BindView(R.id.et_phone)
    DeleteEditText mEtPhone;
    @BindView(R.id.bt_send_vertify_code)
    TextView mBtSendVertifyCode;
    @BindView(R.id.rl_send_vertify_code_container)
    View mRlSendVertifyCodeContainer;
    @BindView(R.id.iv_vertify_loading)
    ImageView mIvVertifyLoading;
    /**
     * Code input; resetPassword needs at least six characters from getInputContent.
     */
    @BindView(R.id.cvt_verification_code)
    VerificationCodeView mCvtVerificationCode;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.et_confirm_password)
    PasswordEditText mEtConfirmPassword;
    @BindView(R.id.bt_sure)
    View mBtSure;
    @BindView(R.id.ll_find_by_phone)
    LinearLayout mLlFindByPhone;
    /**
     * E-mail input; only read when not in phone mode.
     */
    @BindView(R.id.et_emial)
    DeleteEditText mEtEmial;
    @BindView(R.id.ll_find_by_email)
    View mLlFindByEmail;
    @BindView(R.id.input_one)
    TextInputLayout mInputOne;

    /**
     * Built in initView from the app component; both backend requests go through it.
     */
    private DiagRepositoryImpl mDiagRepository;
    /**
     * Null until the first successful send; onDestroyView cancels it so its ticks stop touching
     * the views.
     */
    private CountDownTimer mCountDownTimer;

    public static FindPasswordFragment newInstance() {
        return new FindPasswordFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_find_password;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        mDiagRepository = new DiagRepositoryImpl(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        // Exactly one of the two input rows shows, chosen by phone mode.
        mLlFindByPhone.setVisibility(AppConfig.isPhoneMode ? View.VISIBLE : View.GONE);
        mLlFindByEmail.setVisibility(AppConfig.isPhoneMode ? View.GONE : View.VISIBLE);
        mBtSendVertifyCode.setOnClickListener(v -> sendCode());
        mBtSure.setOnClickListener(v -> resetPassword());
    }

    private String getAccount() {
        // Reads the phone field in phone mode, otherwise the e-mail field, with surrounding spaces
        // trimmed.
        return (AppConfig.isPhoneMode ? mEtPhone : mEtEmial).getText().toString().trim();
    }

    /**
     * 0 when the account can be used, else the message that says why not.
     */
    private int checkAccount(String account) {
        // Phone mode only checks for empty, with no format check. For example, in e-mail mode an
        // empty account gives email_address_is_empty, a value that fails RegexUtils.isEmail gives
        // email_address_toast_hint, and anything else gives 0.
        if (AppConfig.isPhoneMode) {
            return StringUtils.isEmpty(account) ? R.string.phone_number_toast_hint : 0;
        }
        if (StringUtils.isEmpty(account)) {
            return R.string.email_address_is_empty;
        }
        return RegexUtils.isEmail(account) ? 0 : R.string.email_address_toast_hint;
    }

    private void sendCode() {
        String account = getAccount();
        int error = checkAccount(account);
        // An unusable account stops here, before any request, and leaves the button as it was.
        if (error != 0) {
            showSnackErrorMessage(getString(error));
            return;
        }
        // From here the button stays disabled until the timer finishes or the request fails.
        setCodeLoading(true);
        // The flag passed is true when the account is an e-mail address and false in phone mode.
        addSubscrebe(mDiagRepository.sendVerifyCode(account, !AppConfig.isPhoneMode).flatMap(ServerException::unwrap)
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // On success the button stays disabled; only the timer's onFinish
                        // re-enables it.
                        setCodeLoading(false);
                        startCountDown();
                        showSnackSuccessMessage(getString(R.string.mine_set_verify_phone_tips, account));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        setCodeLoading(false);
                        // setCodeLoading always disables the button, so each failure path
                        // re-enables it afterwards to allow a retry.
                        mBtSendVertifyCode.setEnabled(true);
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        setCodeLoading(false);
                        mBtSendVertifyCode.setEnabled(true);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }

    /**
     * While the code is being sent the button waits, with the loading icon in its place.
     */
    private void setCodeLoading(boolean loading) {
        // The button is disabled in both states, so whoever ends the loading must decide when to
        // re-enable it.
        mBtSendVertifyCode.setEnabled(false);
        mBtSendVertifyCode.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mIvVertifyLoading.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        // The cast needs the loading icon's drawable to be an AnimationDrawable; any other
        // drawable throws a ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) mIvVertifyLoading.getDrawable();
        if (loading) {
            animation.start();
        } else {
            animation.stop();
        }
        // Loading uses the countdown background, and ending restores the normal one; on success
        // startCountDown switches back to the countdown background straight away.
        mRlSendVertifyCodeContainer.setBackgroundResource(loading ? R.drawable.shape_button_countdown_bg : R.drawable.shape_button_log_in_bg);
    }

    /**
     * A new code can be asked for after 300 seconds.
     */
    private void startCountDown() {
        mRlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_countdown_bg);
        // Ticks once a second for 300000 ms in total.
        mCountDownTimer = new CountDownTimer(300000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 299500 ms left shows as 299s.
                mBtSendVertifyCode.setText((millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                // On the success path, this is the only place the button is re-enabled, now
                // labelled with the retry text.
                mBtSendVertifyCode.setEnabled(true);
                mBtSendVertifyCode.setText(R.string.retry);
                mRlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_log_in_bg);
            }
        }.start();
    }

    /**
     * Validates locally in a fixed order and only sends when every check passes.
     */
    private void resetPassword() {
        String account = getAccount();
        String code = mCvtVerificationCode.getInputContent();
        String password = mEtPassword.getText().toString();
        int error = checkAccount(account);
        // Checks run in order and only the first error shows: the account, then a code of at least
        // 6 characters, then the minimum password length from resources, then the confirmation
        // match. For example, a valid account, a 6-character code and a password shorter than
        // password_min_length gives password_toast_hint, and the confirmation is never compared.
        if (error == 0 && code.length() < 6) {
            error = R.string.vertify_code_input_hint;
        } else if (error == 0 && password.length() < getResources().getInteger(R.integer.password_min_length)) {
            error = R.string.password_toast_hint;
        } else if (error == 0 && !password.equals(mEtConfirmPassword.getText().toString())) {
            error = R.string.password_not_same;
        }
        if (error != 0) {
            showSnackErrorMessage(getString(error));
            // Any failed check stops before the loading dialog and the request.
            return;
        }
        showCenterLoading(getString(R.string.find_password));
        addSubscrebe(mDiagRepository.resetPassword(account, code, password).flatMap(ServerException::unwrap)
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        hideCenterLoading();
                        // Back to sign-in once the message has been read.
                        showSnackMessage(getString(R.string.password_reset_success), Prompt.SUCCESS, dialog -> mActivity.finish());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // On a server failure its message shows and the screen stays open for
                        // another try.
                        hideCenterLoading();
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }

    /**
     * Closes the hosting activity.
     */
    public void onViewClicked() {
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        // Null if no code was ever sent successfully; cancelling stops onTick and onFinish from
        // touching views that are gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
    }
}
