package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

/**
 * The VIN page and its presenter: whether the vehicle's diagnosis and the device are paid for, and
 * the order that renews them.
 */
public interface PurchaseContract {

    interface View extends IBaseView<PurchasePresenter> {
        void showSnackLoadingMessage(String message);

        void dismissSnackBar();

        /** The check's answer; null after an error. */
        void showCheckOrderResult(MessageResponse response);

        void showIfBuyResult(IfBuyBean bean);

        /** The order's message; null after an error. */
        void showMakeSaleOrderResult(String message);
    }

    interface PurchasePresenter {
        void checkOrder(String vin, String carSeries, String carModel, String carSours, String fgsId);

        void ifBuyDevice(String serial, String code, String status);

        void makeSaleOrder(String vin, String carSeries, String carModel, String carSours, String fgsId, String token);
    }
}
