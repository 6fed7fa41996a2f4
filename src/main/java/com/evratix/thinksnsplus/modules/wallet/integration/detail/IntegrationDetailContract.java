package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.evratix.thinksnsplus.data.beans.IntegrationDetailBean;

/**
 * The points detail: the screen shows pages of the user's points records that the presenter loads.
 */
public interface IntegrationDetailContract {
    interface View extends ITSListView<IntegrationDetailBean, Presenter> {
    }

    interface Presenter extends ITSListPresenter<IntegrationDetailBean> {
    }
}
