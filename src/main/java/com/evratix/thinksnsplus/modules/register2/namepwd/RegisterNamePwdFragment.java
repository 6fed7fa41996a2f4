/*
 * Shows the registration screen for a username and password and checks the input in two stages
 * before it moves on. A click on the register button first goes to the presenter's
 * checkNamePwdAllow, which checks the input locally. If that passes, the username is sent to
 * RegisterRepository.getCheckUserName. The reply either shows an error or opens
 * RegisterEmailCodeActivity, carrying the name and password as extras. The other clicks close the
 * screen or switch to login. The repository is injected in initView, so it is set before any click
 * can reach checkUsernameAndProceed.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.jakewharton.rxbinding.view.RxView;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.source.repository.RegisterRepository;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/***
 * 用户名密码界面
 */
public class RegisterNamePwdFragment extends TSFragment<RegisterNamePwdContract.Presenter>
        implements RegisterNamePwdContract.View {
    @BindView(R.id.et_regist_username)
    DeleteEditText etRegistUsername;
    @BindView(R.id.et_regist_sure_password)
    PasswordEditText etRegistSurePassword;
    @BindView(R.id.bt_regist_regist)
    View btRegistRegist;
    @BindView(R.id.tv_have_account)
    View tvHaveAccount;
    /**
     * Set only by the DaggerSnFragmentComponent injection in initView. It stays null until that
     * runs.
     */
    @Inject
    RegisterRepository registerRepository;

    /**
     * @param registerBean 传递注册信息的bean
     */
    public static RegisterNamePwdFragment newInstance(Bundle registerBean) {
        RegisterNamePwdFragment registerNamePwdFragment = new RegisterNamePwdFragment();
        registerNamePwdFragment.setArguments(registerBean);
        return registerNamePwdFragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_register_namepwd;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Must run before the click subscription below can fire, because checkUsernameAndProceed
        // dereferences registerRepository.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap sends one check request. bindToLifecycle ends the subscription with the fragment's
        // lifecycle.
        RxView.clicks(btRegistRegist)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> {
                    String userName = etRegistUsername.getText().toString().trim();
                    String passWord = etRegistSurePassword.getText().toString().trim();
                    // Validation messages come back through showMessage(int). Only a true result
                    // starts the network check, and it uses the same trimmed values.
                    if (mPresenter.checkNamePwdAllow(etRegistUsername.getText().toString().trim(),
                            etRegistSurePassword.getText().toString().trim())) {
                        checkUsernameAndProceed(userName, passWord);
                    }
                });
        // Typing is limited to ASCII letters, digits and space. Leading and trailing spaces are
        // removed by trim() on click, and the presenter rejects a leading digit.
        etRegistUsername.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });

    }

    //检查用户名是否已被使用，未被使用则进入邮箱验证页
    private void checkUsernameAndProceed(final String userName, final String passWord) {
        // The subscription goes to addSubscrebe. Each path through the callbacks below ends either
        // in a message or in starting the next activity.
        addSubscrebe(registerRepository.getCheckUserName(userName).subscribe(new BaseSubscriber<Object>() {
            @Override
            protected void onSuccess(Object o) {
                handleCheckResult((BaseResult<Object>) o);
            }

            protected void handleCheckResult(BaseResult<Object> baseResult) {
                // Only result code 10001 counts as a taken name. Any other code in a successful
                // reply lets the user continue.
                if (baseResult.getCode() == 10001) {
                    showSnackErrorMessage(getResources().getString(R.string.username_already_exists));
                } else {
                    // The extras use the keys "userName" and "passWord", and the password goes
                    // along as plain text.
                    Intent intent = new Intent(getContext(), RegisterEmailCodeActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("passWord", passWord);
                    startActivity(intent);
                }
            }

            // Server-side failures show the server's message. If that message is empty,
            // showMessage(String) shows nothing.
            @Override
            protected void onFailure(String message, int code) {
                showMessage(message);
            }

            // Thrown errors, such as a dropped connection, show a fixed network error string
            // instead of the exception text.
            @Override
            protected void onException(Throwable throwable) {
                showMessage(R.string.err_net_not_work);
            }
        }));
    }

    @Override
    public void showMessage(int stringMessageId) {
        showMessage(getString(stringMessageId));
    }

    @Override
    public void showMessage(String message) {
        // Null or empty text is dropped, so no empty snackbar appears.
        if (!TextUtils.isEmpty(message)) {
            showSnackErrorMessage(message);
        }
    }

    @OnClick({R.id.iv_top_close, R.id.tv_have_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_close:
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tv_have_account:
                // The other activities are cleared first, then LoginActivity starts, and last the
                // host activity finishes. This leaves the login screen in front.
                ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                mActivity.finish();
                break;
        }
    }

    @Override
    protected boolean showToolBarDivider() {
        return false;
    }

    @Override
    protected int setToolBarBackgroud() {
        return R.color.color_fff8f8f8;
    }
}
