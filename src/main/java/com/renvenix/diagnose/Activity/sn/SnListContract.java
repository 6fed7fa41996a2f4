package com.renvenix.diagnose.activity.sn;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.renvenix.data.beans.DeviceAllListBean;
import com.renvenix.data.beans.DeviceInfo;

import java.util.List;

/**
 * My devices: the user's devices and TPMS guns in sections, or the devices to buy when there are
 * none.
 */
public interface SnListContract {
    interface View extends ITSListView<DeviceAllListBean, Presenter> {
        void showLoadError();

        void showDeviceList(List<DeviceInfo> data);
    }

    interface Presenter extends ITSListPresenter<DeviceAllListBean> {
        void requestSnListData(Long maxId, boolean isLoadMore);
    }
}
