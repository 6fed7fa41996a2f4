package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;

/**
 * The system notification list: the screen shows pages of notifications that the presenter loads.
 */
public interface NotificationContract {
    interface View extends ITSListView<TSPNotificationBean, Presenter> {
    }

    interface Presenter extends ITSListPresenter<TSPNotificationBean> {
    }
}
