/*
 * The view shows messages, the registration's progress and result, the move home, and the code
 * button's states (loading, counting down with seconds left, enabled again). The presenter checks
 * the account with or without tips, requests a code, registers with user name, password, account
 * and code, and is released or destroyed.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBaseView;

/**
 * Registration, step 2: the e-mail address (or phone number), its code, and the registration.
 */
public interface RegisterEmailCodeContract {
    interface View extends IBaseView<Presenter> {
        void showMessage(int message);

        void showMessage(String message);

        void registerING();

        void registerResult(boolean isSuccess);

        void goHome();

        void setCodeLoadingStatus();

        void setCodeCountDownStatus();

        void setCodeLoadEnable();

        void setCodeCountDownTime(int time);
    }

    interface Presenter {
        SystemConfigBean getSystemConfigBean();

        boolean checkEmail(String account);

        boolean checkEmailWithoutTips(String account);

        void release();

        void getCode(String account);

        void register(String userName, String passWord, String account, String code);

        void onDestroy();
    }
}
