/*
 * Hosts the integration detail list and builds its fragment from the config bean passed in the
 * launching intent's extras; componentInject does nothing.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail

import android.support.v4.app.Fragment

import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.base.TSActivity

class IntegrationDetailActivity : TSActivity<IntegrationDetailPresenter, IntegrationDetailListFragment>() {
    override fun componentInject() {}

    override fun getFragment(): Fragment = createFragment()

    protected fun createFragment(): IntegrationDetailListFragment {
        // Needs a serializable extra under "config"; if the intent has no extras, the !! throws.
        val config: SystemConfigBean.IntegrationConfigBean = intent.extras!!.getSerializable("config") as SystemConfigBean.IntegrationConfigBean
        return IntegrationDetailListFragment.newInstance(config)
    }

}
