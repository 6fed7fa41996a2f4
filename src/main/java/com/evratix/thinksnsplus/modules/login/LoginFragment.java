/*
 * Signs a user in. The button runs login, which checks both fields and sends the credentials. It
 * then saves the returned sign-in and fetches the current user. On success it saves both, asks
 * ActivityHandler to finish all activities and opens home. The three repositories are built in
 * initView from the app component rather than injected, so the button only works after initView.
 * Errors show as a snackbar: the server's message for a rejected request, or a generic network
 * message for an exception.
 */
package com.evratix.thinksnsplus.modules.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.password.findpassword.FindPasswordActivity;
import com.evratix.thinksnsplus.modules.register.rule.UserRuleActivity;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdActivity;
import com.us.thinkcar.R;

/**
 * Sign in with the user name, e-mail or phone and the password; the sign-in and the user are kept
 * and home opens. Links lead to sign-up, find password and the user terms.
 */
public class LoginFragment extends TSFragment<Object> {
    private EditText mEtAccount;
    private EditText mEtPassword;
    /**
     * Set in initView, not injected: AuthRepository2 makes the two requests, AuthRepository keeps
     * the sign-in and ApiDataSource keeps the user.
     */
    private AuthRepository2 mAuthRepository2;
    private AuthRepository mAuthRepository;
    private ApiDataSource mApiDataSource;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.login_title);
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        // Lets login show the centre loading dialog while its requests run.
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // The repositories are created again from the app component each time the view is built.
        AppComponent appComponent = AppApplication.AppComponentHolder.getAppComponent();
        mAuthRepository2 = new AuthRepository2(appComponent.serviceManager());
        mAuthRepository = new AuthRepository(appComponent.serviceManager(), appComponent.Application());
        mApiDataSource = new ApiDataSource(appComponent.Application());
        mEtAccount = rootView.findViewById(R.id.et_login_account);
        mEtPassword = rootView.findViewById(R.id.et_login_password);
        rootView.findViewById(R.id.bt_login_login).setOnClickListener(v -> login());
        rootView.findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(mActivity, RegisterNamePwdActivity.class)));
        rootView.findViewById(R.id.tv_forget_password).setOnClickListener(v -> startActivity(new Intent(mActivity, FindPasswordActivity.class)));
        rootView.findViewById(R.id.tv_user_rule).setOnClickListener(v -> startActivity(new Intent(mActivity, UserRuleActivity.class)));
    }

    private void login() {
        // The account is trimmed but the password is sent as typed, so leading or trailing spaces
        // count as part of the password.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // An empty field stops here with a snackbar and no request; the account is checked first,
        // so with both fields empty only the account message shows.
        if (TextUtils.isEmpty(account)) {
            showSnackErrorMessage(getString(R.string.login_account_is_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showSnackErrorMessage(getString(R.string.email_psw_is_empty));
            return;
        }
        showCenterLoading(getString(R.string.login));
        // The sign-in is kept first: the user's own request that follows carries its token.
        addSubscrebe(mAuthRepository2.login(account, password)
                .flatMap(authBean -> {
                    mAuthRepository.saveAuthBean(authBean);
                    // The fetched user is attached to the same AuthBean, along with its user id,
                    // so what onSuccess saves carries both the token and the user.
                    return mAuthRepository2.getCurrentLoginUserInfo().map(userInfoBean -> {
                        authBean.setUser(userInfoBean);
                        authBean.setUser_id(userInfoBean.getUser_id());
                        return authBean;
                    });
                })
                .subscribe(new BaseSubscriber<AuthBean>() {
                    @Override
                    protected void onSuccess(AuthBean data) {
                        // Saved a second time, now with the user attached; if the user request
                        // fails, the earlier save from the flatMap stays in place.
                        mAuthRepository.saveAuthBean(data);
                        mApiDataSource.saveUserInfo(data.getUser());
                        hideCenterLoading();
                        // All activities are finished before home starts, so pressing back from
                        // home does not return to sign-in.
                        ActivityHandler.getInstance().finishAllActivity();
                        startActivity(new Intent(mActivity, HomeActivity.class));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Both failure paths hide the dialog first, so the fields can be edited
                        // and login retried.
                        hideCenterLoading();
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // An exception, as opposed to a server answer, shows the generic network
                        // message rather than its own text.
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }
}
