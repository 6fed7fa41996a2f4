package com.renvenix.diagnose.activity.remote.start;

import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

/**
 * The remote diagnosis start page and its presenter: whether the device is bought and the remote
 * diagnosis paid for, the order for it, and the code that a remote technician enters.
 */
public interface RemoteDiagnoseContract {

    interface View extends IBaseView<PurchasePresenter> {
        void showSnackLoadingMessage(String message);

        /** The remote code; -1 when none came. */
        void onRemoteCodeResult(int remoteCode);

        /** The check's answer; null after an error. */
        void onCheckOrderResult(MessageResponse response);

        void onIfBuyDeviceResult(IfBuyBean bean);

        /** The order's message; null after an error. */
        void onSaleOrderResult(String message);
    }

    interface PurchasePresenter {
        void getRemoteCode(String json, String client_token, String dtoken, String client_type, String devsn);

        void checkOrder(String client_token, String dtoken, String client_type, String devsn, String timestamp);

        void ifBuyDevice(String client_token, String dtoken, String devsn);

        void makeSaleOrder(String client_type, String client_token, String dtoken, String devsn, String order_user_info, String timestamp);
    }
}
