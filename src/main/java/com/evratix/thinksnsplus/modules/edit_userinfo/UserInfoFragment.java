/*
 * Shows the signed-in user's details each time the screen resumes. The auth state is read again on
 * every resume, so a sign-in made on another screen shows on return.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.us.thinkcar.R;

/**
 * Shows the signed-in user's name, e-mail address and phone number; nobody signed in is offered
 * the sign-in.
 */
public class UserInfoFragment extends TSFragment<Object> {
    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.user_info_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthBean auth = AppApplication.getAuthBean();
        // With no auth, or with an auth that has no user, the name shows the signed-out text and
        // the e-mail and phone are blank.
        UserInfoBean user = auth == null ? null : auth.getUser();
        ((TextView) mRootView.findViewById(R.id.tv_user_info_name)).setText(user == null ? getString(R.string.mine_signed_out) : user.getName());
        ((TextView) mRootView.findViewById(R.id.tv_user_info_email)).setText(user == null ? "" : user.getEmail());
        ((TextView) mRootView.findViewById(R.id.tv_user_info_phone)).setText(user == null ? "" : user.getPhone());
        View login = mRootView.findViewById(R.id.bt_user_info_login);
        // The sign-in button appears only when there is no auth at all. An auth without a user
        // hides the button even though the fields stay blank.
        login.setVisibility(auth == null ? View.VISIBLE : View.GONE);
        // Each resume sets a new listener that replaces the previous one, so a tap still starts a
        // single LoginActivity.
        login.setOnClickListener(v -> startActivity(new Intent(mActivity, LoginActivity.class)));
    }
}
