/*
 * Loads a full order for a view defined by MyOrderDetailContract and drives its payments. Each
 * method issues one ApiService request, keeps the subscription with addSubscription, and turns the
 * result into a view callback. It works like the mini presenter, with two differences: order data
 * comes from the getOrderInfo endpoint, and tcodePay settles an order with a code and judges
 * success by the code in the response body. orderRepository is filled by field injection after
 * construction, so requests must wait until injectMembers has run.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.utils.log.LogUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.renvenix.data.beans.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.ApiService;

import javax.inject.Inject;

public class MyOrderDetailPresenter extends BasePresenter<MyOrderDetailContract.View> implements MyOrderDetailContract.Presenter {

    /**
     * Package-private so the members injector can assign it; it is null between construction and
     * injection.
     */
    @Inject
    ApiService orderRepository;

    @Inject
    public MyOrderDetailPresenter(MyOrderDetailContract.View rootView) {
        // The view passed here is the one every callback below reaches through mView.
        super(rootView);
    }

    @Override
    public void getOrderInfo(String orderId) {
        // Uses getOrderInfo rather than the mini endpoint. Server failures and exceptions both end
        // in loadAllError, without the super handlers.
        addSubscription(orderRepository.getOrderInfo(orderId).subscribe(new BaseSubscriber<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo data) {
                mView.setOrderInfo(data);
            }

            @Override
            protected void onFailure(String message, int code) {
                mView.loadAllError();
            }

            @Override
            protected void onException(Throwable throwable) {
                mView.loadAllError();
            }
        }));
    }

    @Override
    public void getPayToken(String orderId, String payWay, String cardType, int dataType, String currency, String dataId,
                            String orderDesc, String successUrl) {
        // The arguments go to ApiService.getPayToken in the order they are declared here.
        addSubscription(orderRepository.getPayToken(orderId, payWay, cardType, dataType,currency,dataId,orderDesc,successUrl)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        LogUtil.d("devuser","payInfo == " + data);
                        // Without a token the request counts as failed, so setPayToken never
                        // receives a null token.
                        if (data.getPayToken() != null) {
                            mView.setPayToken(data);
                        } else {
                            mView.payFailed("pay failed");
                        }
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        // Super runs before the view is told, so the base subscriber's default
                        // failure handling still happens.
                        super.onFailure(message, code);
                        LogUtil.d("devuser","onFailure  message == " + message);
                        mView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("devuser","onException  message == " + throwable.getMessage());
                        // The view gets the fixed text "pay failed"; the throwable's message only
                        // reaches the log.
                        mView.payFailed("pay failed");
                    }
                }));
    }

    @Override
    public void paying(String orderId, int payType, String card) {
        addSubscription(orderRepository.paying(orderId, payType, card)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        LogUtil.d("devuser","\u652f\u4ed8\u6210\u529f == " + data);
                        // Any success response means paid; PayInfo is logged and not inspected.
                        mView.paySuccess();
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("devuser","onFailure  message == " + message);
                        mView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("devuser","onException  message == " + throwable.getMessage());
                        mView.payFailed("pay failed");
                    }
                }));
    }

    @Override
    public void delOrder(String orderId) {

    }


    @Override
    public void payByPayPal(String orderId) {
        // cc is taken from the current auth bean at call time and sent with the order id.
        String cc = AppApplication.getAuthBean().getCc();
        addSubscription(orderRepository.payByPayPal(orderId,cc)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        LogUtil.d("devuser","\u652f\u4ed8\u6210\u529f == " + data);
                        // Only a null body fails here. A non-null body forwards its token field as
                        // the URL even if that token is null.
                        if (data != null) {
                            // the PayPal URL is carried in the pay token field
                            mView.setPayPalURL(data.getPayToken());
                            return;
                        }
                        mView.payFailed("pay failed");
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("devuser","onFailure  message == " + message);
                        mView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("devuser","onException  message == " + throwable.getMessage());
                        mView.payFailed("pay failed");
                    }
                }));
    }

    @Override
    public void tcodePay(String orderId, String code) {
        // Sends the order id with the entered code. The reply is a MessageBean, not a PayInfo.
        addSubscription(orderRepository.tcodePay(orderId,code)
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    protected void onSuccess(MessageBean data) {
                        LogUtil.d("devuser","tcodePay \u652f\u4ed8\u6210\u529f == " + data.toString());
                        // Transport success is not enough; only a body code of 0 counts as paid.
                        // For example, code 0 calls tcodePayState(true, message), while code 1 or
                        // any other nonzero value falls through to payFailed with the server's
                        // message.
                        if (data.getCode() == 0) {
                            mView.tcodePayState(true, data.getMessage());
                            return;
                        }
                        // Passes the server's own message to the view, so the user sees why the
                        // code was refused.
                        mView.payFailed(data.getMessage());
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("devuser","onFailure  message == " + message);
                        mView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("devuser","onException  message == " + throwable.getMessage());
                        // As in the other payment calls, an exception shows the fixed text "pay
                        // failed", and its message is only logged.
                        mView.payFailed("pay failed");
                    }
                }));
    }
}
