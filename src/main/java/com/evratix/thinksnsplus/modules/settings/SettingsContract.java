package com.evratix.thinksnsplus.modules.settings;

import com.evratix.common.mvp.i.IBaseView;

/**
 * The settings screen: the app's version and signing out.
 */
public interface SettingsContract {
    interface View extends IBaseView<Presenter> {
        void logoutSuccess();
    }

    interface Presenter {
        void logout();
    }
}
