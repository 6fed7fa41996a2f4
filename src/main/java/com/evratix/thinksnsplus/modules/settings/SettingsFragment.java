/*
 * Shows the app version and a sign-out button that is visible only while an auth bean is stored.
 * The click goes to the presenter's logout, which clears the auth and calls back logoutSuccess;
 * that callback closes every activity and opens home.
 */
package com.evratix.thinksnsplus.modules.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.us.thinkcar.R;

/**
 * The settings screen: the app's version, and signing out when someone is signed in.
 */
public class SettingsFragment extends TSFragment<SettingsContract.Presenter> implements SettingsContract.View {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.mine_setting);
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_settings_version)).setText(getString(R.string.settings_version, getString(R.string.app_version)));
        View logout = rootView.findViewById(R.id.bt_settings_logout);
        // Decided once, when the view is built, from whether AppApplication holds an auth bean; a
        // sign-in or sign-out while this screen is open does not update it.
        logout.setVisibility(AppApplication.getAuthBean() == null ? View.GONE : View.VISIBLE);
        // The listener is set even while the button is hidden, so it takes effect as soon as the
        // button is shown.
        logout.setOnClickListener(v -> mPresenter.logout());
    }

    @Override
    public void logoutSuccess() {
        // As after a sign-in: every screen closes and a new home opens, signed out.
        ActivityHandler.getInstance().finishAllActivity();
        startActivity(new Intent(mActivity, HomeActivity.class));
    }
}
