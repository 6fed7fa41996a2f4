/*
 * Hosts registration step 1, passing the intent's extras to the fragment as arguments.
 * componentInject makes the hosted fragment the presenter's view and stores the built presenter in
 * mRegisterNamePwdPresenter.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

import javax.inject.Inject;

/**
 * Registration, step 1: hosts the user name and password screen.
 */
public class RegisterNamePwdActivity extends TSActivity<RegisterNamePwdPresenter, RegisterNamePwdFragment> {
    @Inject
    RegisterNamePwdPresenter mRegisterNamePwdPresenter;

    @Override
    protected Fragment getFragment() {
        return RegisterNamePwdFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
        // Each call builds a fresh component and with it a new presenter.
        DaggerRegisterNamePwdComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .registerNamePwdPresenterModule(new RegisterNamePwdPresenterModule(mContanierFragment))
                .build().inject(this);
    }
}
