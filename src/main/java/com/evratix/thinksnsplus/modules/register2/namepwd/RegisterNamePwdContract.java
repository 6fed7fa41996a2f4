package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.common.mvp.i.IBaseView;

/**
 * Registration, step 1: the user name and password.
 */
public interface RegisterNamePwdContract {
    interface View extends IBaseView<Presenter> {
        void showMessage(int stringMessageId);

        void showMessage(String message);
    }

    interface Presenter {
        /** Whether the name and password pass the local rules; shows why not. */
        boolean checkNamePwdAllow(String userName, String passWord);

        void onStart();

        void onDestroy();
    }
}
