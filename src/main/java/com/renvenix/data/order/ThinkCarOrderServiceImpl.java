/*
 * Maps the ThinkCarOrderService interface onto OrderRemoteClient calls. Each public method starts
 * one asynchronous request, returns null at once and reports the outcome later through the
 * callback it was given. init must run first: it stores the Context and injects orderClient, and
 * without it the calls and the resource lookups in the exception branches have nothing to work
 * with. Each request is subscribed with a BaseSubscriber that logs, ignores a null callback and
 * turns success, server failure or exception into an integer code plus text. Because
 * OrderRemoteClient observes on the main thread, the callbacks run there.
 */
package com.renvenix.data.order;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.renvenix.diagnose.order.ThinkCarOrderService;
import com.renvenix.physics.utils.LogUtils;
import com.us.thinkcar.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;

import javax.inject.Inject;

/**
 * Description : 处理订单操作以及返回处理结果
 */
@Route(path = "/app/ThinkCarOrderServiceImpl")
public class ThinkCarOrderServiceImpl implements ThinkCarOrderService {

    /**
     * Package-visible so Dagger can set it; it stays null until init runs the injection.
     */
    @Inject
    OrderRemoteClient orderClient;
    /**
     * Used only to read the connect-failure string when a request throws.
     */
    private Context context;

    /**
     * Builds a SnFragmentComponent from the application-wide component and injects this object, so
     * the application component must already exist when init is called.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
    }

    /**
     * Runs ifBuyDevice with the type argument as the model and "ThinkCar_Pro" as the product.
     * Every branch reports status 1. Success passes the server message, days and content. Failure
     * passes the HTTP code as text with days -1, for example code 404 gives ("404", -1, message).
     * An exception passes "-100" with days -1.
     */
    @Override
    public String cancelOrder(String sn, String tcode, String type, final ResultCallback ifBuyDevice) {
        orderClient.ifBuyDevice(sn, tcode, type, "ThinkCar_Pro")
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleIfBuyResult((IfBuyBean) data);
                    }

                    protected void handleIfBuyResult(IfBuyBean ifBuyBean) {
                        LogUtils.debug("alice", "ThinkCarOrderServiceImpl  ifBuyBean == " + ifBuyBean.toString());
                        // A result without a message, or a missing callback, ends here without
                        // calling back.
                        if (ifBuyBean == null || ifBuyBean.getMessage() == null || ifBuyDevice == null) {
                            return;
                        }
                        ifBuyDevice.onResult(1, ifBuyBean.getMessage(), ifBuyBean.getDays(), ifBuyBean.getContent());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtils.debug("alice", "ThinkCarOrderServiceImpl ifBuyDevice()>>>>>>   message == " + message +" ,code="+code);
                        if (ifBuyDevice == null) {
                            return;
                        }
                        ifBuyDevice.onResult(1,String.valueOf(code), -1, message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtils.debug("alice", "ThinkCarOrderServiceImpl ifBuyDevice()>>>>>>  throwable == " + throwable.getMessage());
                        if (ifBuyDevice == null) {
                            return;
                        }
                        // -100 is the marker for a request that threw rather than a
                        // server-reported failure, and it comes paired with the localized
                        // connect-failure text.
                        ifBuyDevice.onResult(1, String.valueOf(-100),-1, context.getResources().getString(R.string.connect_failuer_toast));
                    }
                });
        // The real outcome arrives only through the callback, so this return value carries
        // nothing.
        return null;
    }

    /**
     * Sends a renewal check with tsn in the tcodeIds slot. On success the callback gets the server
     * code and the is_renew value. Any failure or exception reports (2, 0), so a caller cannot
     * tell those two cases apart by the values.
     */
    @Override
    public String placeOrder(String sn, String tsn, final ProgressCallback checkRenew) {
        orderClient.checkRenew(sn, tsn)
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleRenewResult((MessageBean) data);
                    }

                    protected void handleRenewResult(MessageBean messageBean) {
                        LogUtils.debug("alice", "checkOrder  MessageResponse == " + messageBean.toString());
                        if (checkRenew == null) {
                            return;
                        }
                        // The server's own code is passed through here, so the progress code on
                        // success is whatever checkRenew returned, not a fixed value.
                        checkRenew.onProgress(messageBean.getCode(), messageBean.getIs_renew());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtils.debug("alice", "checkOrder message == " + message + " ,code == " + code);
                        if (checkRenew == null) {
                            return;
                        }
                        checkRenew.onProgress(2,0);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtils.debug("alice", "checkOrder throwable == " + throwable.getMessage());
                        if (checkRenew == null) {
                            return;
                        }
                        checkRenew.onProgress(2,0);
                    }
                });
        return null;
    }

    /**
     * Runs checkOrder and reports status 2 in every branch, with the server message, the failure
     * message or the connect-failure text. The caller has to look at the text, not the code, to
     * tell the outcomes apart.
     */
    @Override
    public String refundOrder(String code, String sn, String tcode, String srcStage,
            String total_price, String type, final StringResultCallback checkOrder) {
        // Positional mapping onto checkOrder: orderStage "1", orderBatchNo code, sn sn, tcodeIds
        // tcode, tcodeSn total_price, SrcStage srcStage, pointId type, channel "1", product
        // "ThinkCar_Pro".
        orderClient.checkOrder("1", code, sn, tcode, total_price, srcStage,
                type, "1", "ThinkCar_Pro")
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleCheckOrderResult((MessageResponse) data);
                    }

                    protected void handleCheckOrderResult(MessageResponse messageResponse) {
                        LogUtils.debug("alice", "checkOrder  MessageResponse == " + messageResponse.toString());
                        if (checkOrder == null) {
                            return;
                        }
                        // Only the message text reaches the caller; other fields of the
                        // MessageResponse are dropped.
                        checkOrder.onResult(2,messageResponse.getMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtils.debug("alice", "checkOrder message == " + message + " ,code == " + code);
                        if (checkOrder == null) {
                            return;
                        }
                        checkOrder.onResult(2, message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtils.debug("alice", "checkOrder throwable == " + throwable.getMessage());
                        if (checkOrder == null) {
                            return;
                        }
                        checkOrder.onResult(2,
                                context.getResources().getString(R.string.connect_failuer_toast));
                    }
                });
        return null;
    }


    /**
     * 下单操作
     */
    @Override
    public String queryOrderStatus(String sn, String code, String SrcStage, String tcodeSn, String tcodeIds,
            String source, String pointId, final StringResultCallback makeSaleOrder) {
        // The source argument is not forwarded; "1" is sent in its place. Channel is also fixed to
        // "1" and product to "ThinkCar_Pro".
        orderClient.makeSaleOrder(sn, code, SrcStage, tcodeSn, tcodeIds, "1", pointId, "1", "ThinkCar_Pro")
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleSaleOrderResult((MessageBean) data);
                    }

                    protected void handleSaleOrderResult(MessageBean messageBean) {
                        LogUtils.debug("alice", "makeSaleOrder  MessageBean == " + messageBean.toString());
                        if (makeSaleOrder == null) {
                            return;
                        }
                        // Success reports 3, while failure and exception report 2, so the code
                        // alone tells a created sale order from an error.
                        makeSaleOrder.onResult(3,messageBean.getMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtils.debug("alice", "makeSaleOrder message == " + message + " ,code == " + code);
                        if (makeSaleOrder == null) {
                            return;
                        }
                        makeSaleOrder.onResult(2,
                                message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtils.debug("alice", "makeSaleOrder throwable == " + throwable.getMessage());
                        if (makeSaleOrder == null) {
                            return;
                        }
                        makeSaleOrder.onResult(2,
                                context.getResources().getString(R.string.connect_failuer_toast));
                    }
                });
        return null;
    }

    /**
     * Runs checkResetValid with tsn as main_serial and productId as type_code.
     */
    @Override
    public String payOrder(String sn, String tsn, String productId, String token,
            final StringResultCallback checkResetValid) {
        orderClient.checkResetValid(sn, tsn, productId, token)
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResetResult((MessageBean) data);
                    }

                    protected void handleResetResult(MessageBean messageBean) {
                        LogUtils.debug("alice", "checkResetValid  MessageBean == " + messageBean.toString());
                        if (checkResetValid == null) {
                            return;
                        }
                        // Success reports 4 with the server code turned into text, for example
                        // code 200 gives (4, "200"). Failure and exception report 2 with a message
                        // instead.
                        checkResetValid.onResult(4, String.valueOf(messageBean.getCode()));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtils.debug("alice", "checkResetValid message == " + message + " ,code == " + code);
                        if (checkResetValid == null) {
                            return;
                        }
                        checkResetValid.onResult(2, message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtils.debug("alice", "checkResetValid throwable == " + throwable.getMessage());
                        if (checkResetValid == null) {
                            return;
                        }
                        checkResetValid.onResult(2,
                                context.getResources().getString(R.string.connect_failuer_toast));
                    }
                });
        return null;
    }


    /**
     * The AutoCode is delivered only through the callback; the method always returns null.
     */
    @Override
    public AutoCode generateAutoCode(String serialNo, String vin, String make, String model,
            String year, String region, String logCode, int getAutoCodeOnly,
            final AutoCodeCallback autoCoeByVIN) {
        orderClient.getAutoCodeByVin(serialNo, vin, make, model, year, region, logCode, getAutoCodeOnly)
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The raw BaseResult is cast here, so a response of another shape would
                        // fail only at runtime inside the subscriber.
                        handleAutoCodeResult((BaseResult) data);
                    }

                    protected void handleAutoCodeResult(BaseResult<AutoCode> autoCodeDto) {
                        if (autoCoeByVIN == null) {
                            return;
                        }
                        // getData() is passed on as is, and may be null if the server sent no
                        // data.
                        autoCoeByVIN.onAutoCodeReady(autoCodeDto.getData());
                    }

                    // Failures and exceptions are only logged: the callback is never called for
                    // them, so a caller waiting on it gets no signal.
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtils.debug("bob", "getAutoCoeByVin message == " + message + " ,code == " + code);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtils.debug("bob", "getAutoCoeByVin throwable == " + throwable.getMessage());
                    }
                });

        return null;
    }
}
