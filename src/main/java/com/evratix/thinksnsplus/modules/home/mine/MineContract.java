/*
 * Defines what the Mine tab's screen accepts and what its presenter offers. The presenter loads
 * the user, the points and the devices, and pushes each result into the matching View method.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.renvenix.data.beans.DeviceListBean;

import java.util.List;

/**
 * The Mine tab: the signed-in user, the user's points and devices.
 */
public interface MineContract {
    /**
     * getShareCodeSuceess and getShareCodeError report the outcome of the points request: either
     * the value or an error.
     */
    interface View extends IBaseView<Presenter> {
        void getShareCodeError();

        void getShareCodeSuceess(String shareCodePoints);

        void setDeviceList(List<DeviceListBean> deviceListBeans);

        void updateCertification(UserCertificationInfo certifiationInfo);

        void setNewFriendsTip(int newFriends);

        void setNewSystemInfo(boolean hasNoReadSystemInfo);

        void setNewFollowTip(int newFollowsCount);

        void setNewPersonalPageMessage(boolean hasNoReadPersonalMessage);

        void setUserInfo(UserInfoBean userInfoBean);
    }

    /**
     * Unlike View, Presenter extends no base interface and offers only these six calls.
     */
    interface Presenter {
        void getUserPoint();

        void getUserInfoFromDB();

        void updateUserNewMessage();

        void updateUserInfo();

        void getCertificationInfo();

        SystemConfigBean getSystemConfigBean();
    }
}
