/*
 * Signs out by clearing the stored auth through the injected AuthRepository, then tells the view.
 */
package com.evratix.thinksnsplus.modules.settings;

import com.evratix.thinksnsplus.base.BasePresenter;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {
    @Inject
    public SettingsPresenter(SettingsContract.View rootView) {
        super(rootView);
    }

    /** Forgets the sign-in on this phone. */
    @Override
    public void logout() {
        // Cleared before logoutSuccess, whose handler closes every screen and opens home; in the
        // reverse order home would open while the sign-in was still stored.
        mAuthRepository.clearAuthBean();
        mRootView.logoutSuccess();
    }
}
