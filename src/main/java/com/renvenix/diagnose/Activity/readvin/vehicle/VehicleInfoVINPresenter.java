/*
 * Sends three purchase-related requests through the injected repository and reports each outcome
 * to the view. Each method subscribes at once and hands the Subscription to addSubscription. Each
 * answers through one view callback whatever happens: on success it passes the response cast to
 * its expected type, on a server failure a new object holding only the failure message (or the
 * bare message), and on an exception null. Every show...Result method must therefore accept null.
 * Only checkOrder shows and dismisses a loading message.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import android.util.Log;

import com.us.thinkcar.R;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import javax.inject.Inject;

import rx.Subscription;

public class VehicleInfoVINPresenter extends BasePresenter<PurchaseContract.View> implements PurchaseContract.PurchasePresenter{

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor and must be injected before any request method is called.
     */
    @Inject
    BaseDynamicRepository repository;

    @Inject
    public VehicleInfoVINPresenter(PurchaseContract.View rootView) {
        super(rootView);
    }

    @Override
    public void checkOrder(String vin, String carSeries, String carModel, String carSours, String fgsId) {
        // A fixed "1" goes first and the caller's five values follow in order. The loading message
        // appears as soon as the subscription starts, before any response.
        Subscription subscription = repository.checkOrder("1",vin,carSeries,carModel,carSours,fgsId)
                .doOnSubscribe(() -> mView.showSnackLoadingMessage(mContext.getString(R.string.interface_getting)))
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The cast assumes the repository emits a MessageResponse. Any other type
                        // throws ClassCastException here.
                        handleCheckOrder((MessageResponse) data);
                    }

                    protected void handleCheckOrder(MessageResponse data) {
                        // The loading message is dismissed only on this path. The failure and
                        // exception paths show an error message instead.
                        mView.dismissSnackBar();
                        Log.e("vinlog", "data=" + data.toString());
                        mView.showCheckOrderResult(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // The base subscriber's own failure handling runs before the view is
                        // touched.
                        super.onFailure(message, code);
                        mView.showSnackErrorMessage(message);
                        Log.e("vinlog", "message=" + message + " ,code=" + code);
                        // Wrapping the message in an otherwise empty response lets the view use
                        // one result path. For example, a failure with message "x" arrives as a
                        // MessageResponse whose message is "x".
                        MessageResponse response = new MessageResponse();
                        response.setMessage(message);
                        mView.showCheckOrderResult(response);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        mView.showSnackErrorMessage(mContext.getString(R.string.interface_getting_failed));
                        Log.e("vinlog", "throwable=" + throwable.getMessage());
                        // Null marks an exception and sets it apart from a failure, which always
                        // carries a response object.
                        mView.showCheckOrderResult(null);
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void ifBuyDevice(String serial,String code,String status) {
        // No loading message is shown here, so the view gets no signal until a result arrives.
        Subscription subscription = repository.ifBuyDevice(serial,code,status).subscribe(new BaseSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                handleIfBuy((IfBuyBean) data);
            }
            protected void handleIfBuy(IfBuyBean data) {
                Log.e("vinlog", "data=" + data.toString());
                mView.showIfBuyResult(data);
            }
            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                Log.e("vinlog", "message=" + message + " ,code=" + code);
                // As in checkOrder, a failure reaches the view as a bean that carries only the
                // message. An exception reaches it as null.
                IfBuyBean bean = new IfBuyBean();
                bean.setMessage(message);
                mView.showIfBuyResult(bean);
            }
            @Override
            protected void onException(Throwable throwable) {
                super.onException(throwable);
                Log.e("vinlog", "throwable=" + throwable.getMessage());
                mView.showIfBuyResult(null);
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void makeSaleOrder(String vin, String carSeries, String carModel, String carSours,String fgsId,String token) {
        // Here the fixed "1" is the sixth of seven arguments, between fgsId and token.
        Subscription subscription = repository.makeSaleOrder(vin,carSeries,carModel,carSours,fgsId,"1",token)
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleMakeSaleOrder((MessageBean) data);
                    }
                    protected void handleMakeSaleOrder(MessageBean data) {
                        Log.e("vinlog", "data=" + data.toString());
                        // Only the message string reaches the view. Success and failure both
                        // deliver a String, so the view cannot tell them apart by type, and an
                        // exception delivers null.
                        mView.showMakeSaleOrderResult(data.getMessage());
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("vinlog", "message=" + message + " ,code=" + code);
                        mView.showMakeSaleOrderResult(message);
                    }
                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("vinlog", "throwable=" + throwable.getMessage());
                        mView.showMakeSaleOrderResult(null);
                    }
                });
        addSubscription(subscription);
    }
}
