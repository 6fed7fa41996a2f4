/*
 * Checks the username and password input locally for the register screen and reports only the
 * first rule that fails. checkNamePwdAllow checks the username first, through validateUsername,
 * and then the password. Each failed check sends one string resource to the view through
 * showMessage(int) and returns false.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.us.thinkcar.R;
import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.common.utils.RegexUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.base.BasePresenter;

import javax.inject.Inject;

/**
 * @describe 用户名密码注册页面 presenter
 */
@FragmentScoped
public class RegisterNamePwdPresenter extends BasePresenter<RegisterNamePwdContract.View>
        implements RegisterNamePwdContract.Presenter {


    @Inject
    public RegisterNamePwdPresenter(RegisterNamePwdContract.View rootView) {
        super(rootView);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The order of checks decides which message the user sees. For example, an empty password with
     * a bad username reports only the username hint.
     */
    @Override
    public boolean checkNamePwdAllow(final String userName, final String passWord) {
        if (!validateUsername(userName)) {
            return false;
        }

        // StringUtils.isEmpty is checked before the length test, so an empty password gets its own
        // message rather than the length hint.
        if(StringUtils.isEmpty(passWord)){
            mView.showMessage(R.string.email_psw_is_empty);
            return false;
        }

        // The minimum length comes from an integer resource. With a minimum of 6, a five-character
        // password such as "abc12" fails here.
        if (passWord.length() < mContext.getResources()
                .getInteger(R.integer.password_min_length)) {
            mView.showMessage(R.string.password_toast_hint);
            return false;
        }
        return true;
    }

    private boolean validateUsername(String userName) {
        // The length bounds come from resources named for byte lengths.
        // RegexUtils.isUsernameLength compares the name against them.
        if (!RegexUtils.isUsernameLength(userName,
                mContext.getResources().getInteger(R.integer.username_min_byte_length),
                mContext.getResources().getInteger(R.integer.username_max_byte_length))) {
            mView.showMessage(R.string.username_toast_hint);
            return false;
        }
        // A name that starts with a digit is rejected, even though the fragment's key filter
        // allows digits.
        if (RegexUtils.isUsernameNoNumberStart(userName)) {
            mView.showMessage(R.string.username_toast_not_number_start_hint);
            return false;
        }
        // The reserved list comes from the system config fetched through getSystemConfigBean. A
        // name is refused if that value contains it.
        if (getSystemConfigBean().getSite().getReserved_nickname().contains(userName)) {
            mView.showMessage(R.string.can_not_use_protected_name);
            return false;
        }
        return true;
    }
}
