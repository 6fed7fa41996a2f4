/*
 * Hosts the settings screen. getFragment supplies a new SettingsFragment, and componentInject
 * builds the Dagger settings component from the application component, passing the container
 * fragment as the contract view before injecting this activity.
 */
package com.evratix.thinksnsplus.modules.settings

import android.support.v4.app.Fragment

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class SettingsActivity : TSActivity<SettingsPresenter, SettingsFragment>() {

    override fun getFragment(): Fragment = createFragment()


    override fun componentInject() {
        DaggerSettingsComponent
                .builder()
                .appComponent((AppApplication.AppComponentHolder.getAppComponent()))
                .settingsModule(SettingsModule(mContanierFragment as SettingsContract.View))
                .build()
                .inject(this)

    }


    protected fun createFragment(): SettingsFragment {
        return SettingsFragment.newInstance()
    }

}
