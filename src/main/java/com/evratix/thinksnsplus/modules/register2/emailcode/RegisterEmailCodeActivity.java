/*
 * Hosts registration step 2 and passes the launching intent's extras to the fragment as its
 * arguments. componentInject builds the Dagger component from the app-wide AppComponent, makes the
 * hosted fragment the presenter's view, and stores the presenter in mRegisterEmailCodePresenter.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

import javax.inject.Inject;

/**
 * Registration, step 2: hosts the e-mail (or phone) and code screen; the extras userName and
 * passWord come from step 1.
 */
public class RegisterEmailCodeActivity extends TSActivity<RegisterEmailCodePresenter, RegisterEmailCodeFragment> {
    @Inject
    RegisterEmailCodePresenter mRegisterEmailCodePresenter;

    @Override
    protected Fragment getFragment() {
        return RegisterEmailCodeFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
        // A new component is built on each call, so each call also creates a new presenter.
        DaggerRegisterEmailCodeComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .registerEmailCodePresenterModule(new RegisterEmailCodePresenterModule(mContanierFragment))
                .build().inject(this);
    }
}
