/*
 * Sends purchase and payment requests to the injected ApiService and forwards each outcome to the
 * view. Every public method follows the same path: it calls one repository method, subscribes a
 * BaseSubscriber whose onSuccess hands the result to a local handler, and has onFailure and
 * onException call the base class before logging under the "paylog" tag. The two @Inject fields
 * are set after the constructor returns, so they must be filled before any request method runs.
 * The presenter keeps no state between requests; each call stands alone.
 */
package com.renvenix.diagnose.activity.purchase;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.utils.log.LogUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.ApiService;

import javax.inject.Inject;

/**
 * Purchase screen presenter. Each request is registered through addSubscription and ends in a
 * callback on mRootView. In every pay method a failure or exception becomes payFailed, and in
 * loadProductDetail it becomes showProductDetailFailed.
 */
public class PurchasePresenterImpl extends BasePresenter<PurchaseContract.PurchaseView> implements PurchaseContract.PurchasePresenter {

    @Inject
    BaseDynamicRepository dynamicRepository;
    /**
     * Every request in this presenter goes through this ApiService, so it must be injected before
     * any request method is called; it is still null inside the constructor.
     */
    @Inject
    ApiService payRepository;

    /**
     * Hands the view to BasePresenter; the callbacks below reach it through mRootView.
     */
    @Inject
    public PurchasePresenterImpl(PurchaseContract.PurchaseView rootView) {
        super(rootView);
    }


    /**
     * Delegates unchanged to the BasePresenter implementation.
     */
    @Override
    public SystemConfigBean getSystemConfigBean() {
        return super.getSystemConfigBean();
    }

    /**
     * Passes all four arguments straight to getProductDetail; on success the result is shown as
     * received, and any failure reaches the view only as showProductDetailFailed, without the
     * message or code.
     */
    @Override
    public void loadProductDetail(String serialNo, String platform, int type, String cc) {
        addSubscription(payRepository.getProductDetail(serialNo, platform, type, cc)
                .subscribe(new BaseSubscriber<ProductDetail>() {
                    @Override
                    protected void onSuccess(ProductDetail data) {
                        handleProductDetail(data);
                    }

                    protected void handleProductDetail(ProductDetail productDetail) {
                        LogUtil.d("paylog", "ProductDetail == " + productDetail);
                        mRootView.showProductDetail(productDetail);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // The base handler runs before the view is told, so whatever shared
                        // failure handling it does comes first.
                        super.onFailure(message, code);
                        LogUtil.d("paylog", "onFailure  message == " + message);
                        mRootView.showProductDetailFailed();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("paylog", "onException  message == " + throwable.getMessage());
                        mRootView.showProductDetailFailed();
                    }
                }));
    }

    /**
     * Forwards all eight arguments unchanged to getPayToken; a response counts as success only
     * when it carries a non-null pay token.
     */
    @Override
    public void requestPayToken(String productId, String platform, String orderId, int gateway, String tcode, String cc, String paySdk, String inAppPurchaseData) {
        addSubscription(payRepository.getPayToken(productId, platform, orderId, gateway, tcode, cc, paySdk, inAppPurchaseData)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        handlePayInfo(data);
                    }

                    protected void handlePayInfo(PayInfo payInfo) {
                        LogUtil.d("paylog", "payInfo == " + payInfo);
                        // A null pay token is reported as payFailed("pay failed").
                        if (payInfo.getPayToken() != null){
                            mRootView.onPayTokenReceived(payInfo);
                        } else
                            mRootView.payFailed("pay failed");
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("paylog", "onFailure  message == " + message);
                        mRootView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("paylog", "onException  message == " + throwable.getMessage());
                        // Here the exception's own message is passed on, which Throwable allows to
                        // be null; payWithPayPal and payWithTcode send a fixed "pay failed"
                        // instead.
                        mRootView.payFailed(throwable.getMessage());
                    }
                }));
    }

    /**
     * Any successful response counts as paid: the PayInfo is logged but not inspected, and
     * paySuccess takes no argument.
     */
    @Override
    public void payOrder(String serialNo, int gateway, String tcode) {
        addSubscription(payRepository.paying(serialNo, gateway, tcode)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        handlePayInfo(data);
                    }

                    protected void handlePayInfo(PayInfo payInfo) {
                        LogUtil.d("paylog", "支付成功 == " + payInfo);
                        mRootView.paySuccess();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("paylog", "onFailure  message == " + message);
                        mRootView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("paylog", "onException  message == " + throwable.getMessage());
                        mRootView.payFailed(throwable.getMessage());
                    }
                }));
    }

    /**
     * cc is read from AppApplication.getAuthBean() at call time rather than passed in; if that
     * bean is null the call throws before any request is made.
     */
    @Override
    public void payWithPayPal(String tcodeId) {
        String cc = AppApplication.getAuthBean().getCc();
        addSubscription(payRepository.payByPayPal(tcodeId, cc)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        handlePayInfo(data);
                    }

                    protected void handlePayInfo(PayInfo payInfo) {
                        LogUtil.d("paylog", "支付成功 == " + payInfo);
                        // The failure case here is a null PayInfo; a non-null one whose token is
                        // null is still passed to onPayPalTokenReceived.
                        if (payInfo != null){
                            mRootView.onPayPalTokenReceived(payInfo.getPayToken());
                        } else
                            mRootView.payFailed("pay failed");
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("paylog", "onFailure  message == " + message);
                        mRootView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("paylog", "onException  message == " + throwable.getMessage());
                        // The exception text is replaced with a fixed "pay failed", while
                        // onFailure above passes the server message through.
                        mRootView.payFailed("pay failed");
                    }
                }));
    }

    /**
     * The parameter order differs from the call: this method takes tcode first, but tcodePay
     * receives serialNo first.
     */
    @Override
    public void payWithTcode(String tcode, String serialNo) {
        addSubscription(payRepository.tcodePay(serialNo, tcode)
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    protected void onSuccess(MessageBean data) {
                        handleMessage(data);
                    }

                    protected void handleMessage(MessageBean message) {
                        LogUtil.d("paylog", "tcodePay 支付成功 == " + message.toString());
                        // Success depends on the body's code, not only on the transport. Code 0
                        // gives onTcodePayResult(true, message), and any other code, for example
                        // 1, is reported through payFailed with the server's text.
                        if (message.getCode() == 0)
                            mRootView.onTcodePayResult(true, message.getMessage());
                        else
                            mRootView.payFailed(message.getMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        LogUtil.d("paylog", "onFailure  message == " + message);
                        mRootView.payFailed(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        LogUtil.d("paylog", "onException  message == " + throwable.getMessage());
                        mRootView.payFailed("pay failed");
                    }
                }));
    }
}
