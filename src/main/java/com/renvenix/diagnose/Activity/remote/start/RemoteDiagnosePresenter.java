/*
 * Forwards remote-diagnosis and purchase requests from the view to the injected
 * BaseDynamicRepository, and turns each RxJava result back into a call on that view. Each of the
 * four request methods builds an observable from the repository. It subscribes a BaseSubscriber to
 * it and registers the result with addSubscription from BasePresenter. Success, server failure and
 * exception all end in the same view callback for that request, with a different kind of value for
 * each path. The constructor only receives the view, so dynamicRepository must be injected before
 * any request method runs.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.util.Log;

import com.us.thinkcar.R;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import javax.inject.Inject;

public class RemoteDiagnosePresenter extends BasePresenter<RemoteDiagnoseContract.View> implements RemoteDiagnoseContract.PurchasePresenter {

    /**
     * Filled in by field injection after construction. It stays null until then, and every request
     * method dereferences it.
     */
    @Inject
    BaseDynamicRepository dynamicRepository;

    @Inject
    public RemoteDiagnosePresenter(RemoteDiagnoseContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getRemoteCode(String json, String client_token, String dtoken, String client_type, String devsn) {
        addSubscription(dynamicRepository.getRemoteDiagnoseCode(
                json, client_token, dtoken, client_type, devsn)
                .doOnSubscribe(() -> mView.showSnackLoadingMessage(mContext.getString(R.string.interface_getting)))
                .subscribe(new BaseSubscriber<RemoteCode>() {
                    @Override
                    protected void onSuccess(RemoteCode data) {
                        handleRemoteCode(data);
                    }

                    // The success snack is shown before the code is handed to the view.
                    protected void handleRemoteCode(RemoteCode data) {
                        mView.showSnackSuccessMessage(mContext.getString(R.string.interface_getting_succ));
                        Log.e("tester", "data=" + data);
                        mView.onRemoteCodeResult(data.getRemote_code());

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        mView.showSnackErrorMessage(message);
                        Log.e("tester", "message=" + message + " ,code=" + code);
                        mView.onRemoteCodeResult(-1);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        mView.showSnackErrorMessage(mContext.getString(R.string.interface_getting_failed));
                        mView.onRemoteCodeResult(-1);
                        Log.e("tester", "throwable=" + throwable.getMessage());
                    }
                }));

    }

    @Override
    public void checkOrder(String client_token, String dtoken, String client_type, String devsn, String timestamp) {
        addSubscription(dynamicRepository.checkOrder("1", client_token, dtoken, client_type, devsn, timestamp)
                .subscribe(new BaseSubscriber<MessageResponse>() {
                    @Override
                    protected void onSuccess(MessageResponse data) {
                        handleResponse(data);
                    }

                    protected void handleResponse(MessageResponse data) {
                        Log.e("tester", "data=" + data.toString());
                        mView.onCheckOrderResult(data);

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("tester", "message=" + message + " ,code=" + code);
                        // A response object is built just to carry the message, so the view
                        // handles failures through the same type as a success.
                        MessageResponse data = new MessageResponse();
                        data.setMessage(message);
                        mView.onCheckOrderResult(data);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("tester", "throwable=" + throwable.getMessage());
                        // Null marks the exception path, as opposed to a server failure, which
                        // still produces an object.
                        mView.onCheckOrderResult(null);
                    }
                }));

    }

    @Override
    public void ifBuyDevice(String client_token, String dtoken, String devsn) {
        addSubscription(dynamicRepository.ifBuyDevice(
                client_token, dtoken, devsn)
                .subscribe(new BaseSubscriber<IfBuyBean>() {
                    @Override
                    protected void onSuccess(IfBuyBean data) {
                        handleIfBuy(data);
                    }

                    protected void handleIfBuy(IfBuyBean data) {
                        Log.e("tester", "data=" + data.toString());
                        mView.onIfBuyDeviceResult(data);

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("tester", "message=" + message + " ,code=" + code);
                        // On failure, only the message is set on this bean.
                        IfBuyBean data = new IfBuyBean();
                        data.setMessage(message);
                        mView.onIfBuyDeviceResult(data);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("tester", "throwable=" + throwable.getMessage());
                        mView.onIfBuyDeviceResult(null);
                    }
                }));

    }

    @Override
    public void makeSaleOrder(String client_type, String client_token, String dtoken, String devsn, String order_user_info, String timestamp) {

        addSubscription(dynamicRepository.makeSaleOrder(
                client_type, client_token, dtoken, devsn, order_user_info, "1", timestamp)
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    protected void onSuccess(MessageBean data) {
                        handleMessage(data);
                    }

                    protected void handleMessage(MessageBean data) {
                        Log.e("tester", "data=" + data.toString());
                        // Only the message is forwarded, and the rest of the MessageBean is
                        // dropped.
                        mView.onSaleOrderResult(data.getMessage());

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Log.e("tester", "message=" + message + " ,code=" + code);
                        mView.onSaleOrderResult(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        Log.e("tester", "throwable=" + throwable.getMessage());
                        mView.onSaleOrderResult(null);
                    }
                }));

    }
}
