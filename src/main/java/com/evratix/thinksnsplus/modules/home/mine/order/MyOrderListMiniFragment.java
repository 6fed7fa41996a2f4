/*
 * Lists the user's orders in a refreshable list and takes unpaid orders through payment, then
 * marks bought software as purchased and queues its download. The presenter fills the list through
 * requestNetData and calls back into goPay, showSureDialog, the delete callbacks and the pay
 * callbacks. goPay picks a route: Alipay or WeChat through DiagRepositoryImpl, credit card or
 * PayPal through activities started for a result, or a T-code popup handled by the presenter. The
 * order being paid is held in the static OrderDetailFragment.orderInfo, which goPay and item
 * clicks set, activatePurchasedIcons reads and onDestroy clears. WeChat completion arrives later
 * as a WxPayEvent, so payByWechat keeps the order number in pendingOrderNo for receiveEvent.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.OrderInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.shop.OrderDetailFragment;
import com.renvenix.diagnose.activity.shop.PayActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.framework.utils.Logger;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.SessionManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trycatch.mysnackbar.Prompt;
import com.us.ThinkCarTD.wxapi.WxPayEvent;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.baseproject.widget.popwindow.TCodePayPopupWindow;
import com.evratix.common.base.BaseConfig;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.common.utils.recycleviewdecoration.CommItemDecoration;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.WxPayBean;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniActivity;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AliPayUtils;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderListMiniFragment extends TSListFragment<MyOrderListMiniContract.Presenter, OrderInfo> implements MyOrderListMiniContract.View {

    /**
     * Request code for the PayPal web page. onActivityResult only reacts to 1001, so a result for
     * this code just hides the loading indicator.
     */
    public final int webRequestCode = 1002;
    /**
     * Rebuilt on every getAdapter call over the shared mListDatas, and given orderPresenter so row
     * actions can reach the presenter.
     */
    private OrderListAdapter adapter;

    /**
     * Filled by Dagger inside onCreate and null until then. The adapter and showSureDialog use
     * this field, while list loading and T-code payment go through mPresenter.
     */
    @Inject
    public MyOrderListMiniPresenter orderPresenter;


    /**
     * Used only to request the PayPal payment link.
     */
    @Inject
    ApiService paymentRepository;
    /**
     * Supplies the service for the Alipay and WeChat payment calls and for their server-side
     * status checks.
     */
    @Inject
    DiagRepositoryImpl payApi;
    /**
     * Shared by both payment choosers. Each show replaces it, and the click lambdas read the field
     * at click time to hide whichever popup is current.
     */
    private ActionPopupWindow actionPopupWindow;
    /**
     * Kept so paySuccess can dismiss the popup once the presenter confirms a T-code payment.
     */
    TCodePayPopupWindow tCodePayWindow;

    /**
     * Order number of the most recent WeChat request. receiveEvent verifies this number, so
     * starting a second WeChat payment before the first event arrives overwrites it.
     */
    private String pendingOrderNo;

    public static MyOrderListMiniFragment newInstance(Bundle params) {
        MyOrderListMiniFragment fragment = new MyOrderListMiniFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.orders);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseConfig.enabled = false;
        // Observable.create with no scheduler runs the Dagger injection on the calling thread
        // before onCreate returns. Any injection error is printed by printStackTrace and is not
        // rethrown.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                DaggerMyOrderListMiniComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).myOrderListMiniModule(new MyOrderListMiniModule(MyOrderListMiniFragment.this)).build().inject(MyOrderListMiniFragment.this);
                subscriber.onCompleted();
            }
        }).subscribe(o -> {

        }, Throwable::printStackTrace);


    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
        return false;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Silently skipped while mPresenter is null. Calls from this class always pass 0L and false,
     * which reload from the start after a delete, a payment, onResume and becoming visible.
     */
    @Override
    protected void requestNetData(Long maxId, boolean isLoadMore) {
        if (mPresenter != null) {
            mPresenter.getOrderListData(maxId, isLoadMore);
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new OrderListAdapter(getContext(), mListDatas, orderPresenter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen receives the order through the static
                // OrderDetailFragment.orderInfo, not through the intent; the bundle added to the
                // intent carries nothing.
                OrderInfo orderInfo = mListDatas.get(position);
                if (orderInfo != null) {
                    Intent intent = new Intent(getActivity(), MyOrderDetailMiniActivity.class);
                    Bundle bundle = new Bundle();
                    OrderDetailFragment.orderInfo = orderInfo;
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Vertical divider whose thickness is the base class spacing converted from dp to pixels.
        return CommItemDecoration.createVertical(getActivity(), getColor(R.color.general_for_line_light), ConvertUtils.dp2px(getContext(), getItemDecorationSpacing()));
    }

    @Override
    public void loadAllError() {
        hideCenterLoading();
        showLoadViewLoadError();
    }

    @Override
    public void delError(String msg) {
        hideCenterLoading();
        Logger.debug("wxt", msg);
        showSnackErrorMessage(msg);
    }

    /**
     * Reloads from the start so the deleted order leaves the list.
     */
    @Override
    public void delSuceess(String msg) {
        hideCenterLoading();
        showSnackSuccessMessage(msg);
        requestNetData(0L, false);
    }

    /**
     * Stores the order statically first, even when offline, because activatePurchasedIcons reads
     * it after any payment. payMethod 1 uses Alipay/WeChat in the China build and card elsewhere.
     * Example: payMethod 2 with order_freight 5 takes the same route as payMethod 1, but with
     * order_freight 0 it opens the T-code popup.
     */
    @Override
    public void goPay(OrderInfo orderInfo, int payMethod, int order_score, int order_freight, String url) {
        OrderDetailFragment.orderInfo = orderInfo;
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showSnackErrorMessage(getString(R.string.Network_error));
        } else {
            if (payMethod == 1) {
                if (AppConfig.isChinaVersion) {
                    showPayMethodDialog(orderInfo.getOrder_no());
                } else {
                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                    intent.putExtra("order_no", orderInfo.getOrder_no());
                    intent.putExtra("payType", 1);
                    // 1001 is the code onActivityResult treats as a card payment; a RESULT_OK
                    // return triggers activatePurchasedIcons.
                    startActivityForResult(intent, 1001);
                }
            } else if (payMethod == 2) {
                if (order_freight > 0) {
                    if (AppConfig.isChinaVersion) {
                        showPayMethodDialog(orderInfo.getOrder_no());
                    } else {
                        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                        intent.putExtra("order_no", orderInfo.getOrder_no());
                        intent.putExtra("payType", 1);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    showTCodePayDialog(orderInfo.getOrder_no(),url);
                }
            } else {
                // Any payMethod other than 1 or 2 offers card or PayPal in every region.
                showCreditOrPayPalDialog(orderInfo.getOrder_no(), order_score, order_freight, url);
            }
        }
    }

    @Override
    public void showSureDialog(String order_no) {
        // FastClickUtil drops repeated taps so one confirmation sends one delete; the outcome
        // returns through delSuceess or delError.
        showDeleteTipPopupWindow(getString(R.string.delete_order), () -> {
            if (!FastClickUtil.isFastClick()) {
                orderPresenter.delOrder(order_no, false);
            }
        }, true);
    }

    /**
     * Hides loading for every result. Only a card payment returning RESULT_OK activates icons; the
     * list itself is reloaded by onResume when the fragment comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideCenterLoading();
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            activatePurchasedIcons();
        }
    }

    /**
     * Item 2 starts Alipay and item 1 starts WeChat; each hides the popup after starting its
     * payment.
     */
    private void showPayMethodDialog(String orderNo) {
        actionPopupWindow = ActionPopupWindow.builder()
                .item2Str("支付宝")
                .item2ClickListener(() -> {
                    payByAlipay(orderNo);
                    actionPopupWindow.hide();
                })
                .item1Str("微信支付")
                .item1ClickListener(() -> {
                    payByWechat(orderNo);
                    actionPopupWindow.hide();
                })
                .bottomStr(getString(R.string.cancel))
                .bottomColor(SkinUtils.getColor(R.color.themeColor))
                .bottomClickListener(() -> actionPopupWindow.hide())
                .isOutsideTouch(true)
                .isFocus(true)
                .with(getActivity())
                .build();

        actionPopupWindow.show();
    }

    private void payByAlipay(String orderNo) {
        // Hidden again by onCompleted on success, or by doOnError when the first request fails.
        showCenterLoading(com.fenrerix.video.R.string.loading);
        // Three steps run in order: payDiagMini returns a BaseResult whose data string is handed
        // to AliPayUtils.alipay, and then checkAliOrder asks the server for the order status. An
        // error at any step skips the rest and reaches onError.
        payApi.getApiService().payDiagMini(orderNo, "ThinkDiag_MINI").compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError((e1) -> {
            this.hideCenterLoading();
        }).flatMap((baseResult) -> {
            return AliPayUtils.alipay(mActivity, ((BaseResult<String>) baseResult).getData()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }).flatMap((map) -> {
            // Whether the order is paid is decided by checkAliOrder, not by the value the Alipay
            // step emits.
            return payApi.getApiService().checkAliOrder(orderNo).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }).subscribe(new BaseSubscriber() {
            @Override
            protected void onSuccess(Object result) {
                this.handleAlipayResult((BaseResult) result);
            }

            protected void handleAlipayResult(BaseResult<Object> result1) {
                // Result code 0 means the server records the order as paid; any other code only
                // shows the failure text.
                if (result1.getCode() == 0) {
                    activatePurchasedIcons();
                } else {
                    MyOrderListMiniFragment.this.showSnackSuccessMessage(MyOrderListMiniFragment.this.getString(R.string.pay_status_fail));
                }
            }

            @Override
            public void onError(Throwable e1) {
                super.onError(e1);
                MyOrderListMiniFragment.this.showSnackErrorMessage(MyOrderListMiniFragment.this.getString(R.string.pay_fail));
            }

            @Override
            public void onCompleted() {
                MyOrderListMiniFragment.this.hideCenterLoading();
            }
        });
    }

    private void payByWechat(String orderNo) {
        // Stored before the request because the WeChat outcome arrives later in receiveEvent,
        // which needs this number for its check.
        pendingOrderNo = orderNo;
        // On success the data string is JSON that handleWechatResult parses into WxPayBean.
        payApi.getApiService().payWeiMini(orderNo, "ThinkDiag_MINI").compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError((e1) -> {
            this.showSnackSuccessMessage(this.getString(R.string.pay_fail));
            this.hideCenterLoading();

        }).subscribe(new BaseSubscriber() {
            @Override
            protected void onSuccess(Object result) {
                this.handleWechatResult((BaseResult) result);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            protected void handleWechatResult(BaseResult<String> result) {
                WxPayBean wxPayBean = (new Gson()).fromJson(result.getData(), WxPayBean.class);
                // If WeChat is not installed the user only sees a message and no request is sent.
                // Otherwise PayReq is filled field by field from the parsed bean, and sendReq
                // hands control to WeChat.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(MyOrderListMiniFragment.this.mActivity, "YOUR_WECHAT_APP_ID");
                boolean isInstallWX = msgApi.isWXAppInstalled();
                if (!isInstallWX) {
                    MyOrderListMiniFragment.this.showSnackErrorMessage(MyOrderListMiniFragment.this.getString(R.string.wx_not_install));
                } else {
                    PayReq request = new PayReq();
                    request.appId = wxPayBean.getAppid();
                    request.partnerId = wxPayBean.getPartnerid();
                    request.prepayId = wxPayBean.getPrepayid();
                    request.nonceStr = wxPayBean.getNoncestr();
                    request.timeStamp = wxPayBean.getTimestamp();
                    request.packageValue = wxPayBean.getPackageValue();
                    request.sign = wxPayBean.getSign();
                    msgApi.sendReq(request);
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
            }

            @Override
            protected void onException(Throwable throwable) {
                super.onException(throwable);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                MyOrderListMiniFragment.this.hideCenterLoading();
            }
        });
    }

    /**
     * Shared finish step for every payment route. It walks the products of the static order and
     * matches each type-1 product to a car icon for the serial number saved in preferences.
     */
    public void activatePurchasedIcons() {
        String mSerialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        List<CarIcon> iconList = new ArrayList<>();
        if (OrderDetailFragment.orderInfo != null && OrderDetailFragment.orderInfo.getProduct_list() != null) {

            for (int i = 0; i < OrderDetailFragment.orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean productListBean = OrderDetailFragment.orderInfo.getProduct_list().get(i);
                if (productListBean.getProduct_type() == 1) {
                    // Drops every "_SF" from the package id to get the icon key; for example
                    // "ABC_SF" becomes "ABC". Products with no matching icon are skipped.
                    String package_id = productListBean.getSoft_package_id().replace("_SF", "");
                    CarIcon carIcon = CarIconManager.getInstance(mActivity).getCarIcon(mSerialNo, package_id);
                    if (carIcon != null) {
                        // 购买后 在下载之前更新数据库
                        carIcon.setIsPurchased("1");
                        // Stamps today as the server time and sets free use to end one year later,
                        // so the database shows the purchase before any download starts.
                        carIcon.setServerTime(TimeUtils.getCurTimeYMD());
                        carIcon.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                        CarIconManager.getInstance(mActivity)
                                .updateCarIcon(carIcon);
                        iconList.add(carIcon);
                    }
                }
            }
        }
        // The refresh flag and the soft and icon list syncs run even when no icon matched, or when
        // the static order is null.
        PreferenceHelper.getInstance(mActivity)
                .putBoolean("IconNeedRefresh", true);
        SessionManager.getInstance().syncSoftList(mSerialNo);
        SessionManager.getInstance().syncIconList(mSerialNo);
        hideCenterLoading();
        // Closes the software detail and pay screens if they are open, so the user is not left on
        // a finished purchase.
        ActivityHandler.getInstance().removeActivity(SoftDetailActivity.class);
        ActivityHandler.getInstance().removeActivity(PayActivity.class);
        showSnackSuccessMessage(getString(R.string.pay_status_success));

        // Downloads start only when at least one icon was updated.
        if (iconList.size() > 0) {
            downloadIcons(iconList, mSerialNo);
        }
    }

    public void downloadIcons(final List<CarIcon> iconList, String serialNo) {
        // Pending auto-download requests are cancelled before the network check, so only these
        // icons are queued afterwards.
        AutoDownloadManager.getInstance(mActivity)
                .cancelAllRequest();
        NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new NetWorkWarnPopupWindow.OnAllowToGoListener() {

            @Override
            public void onClose() {

            }

            @Override
            public void onAllowToGo(boolean isAllow) {
                if (isAllow) {
                    for (CarIcon carIcon : iconList) {
                        if (carIcon != null) {
                            AutoDownloadManager.getInstance(mActivity)
                                    .downSoft(carIcon, serialNo);
                        }
                    }
                } else {
                    AutoDownloadManager.getInstance(mActivity)
                            .startUpgrade(serialNo, "");
                }
            }

            @Override
            public void onWifi() {
                // On Wi-Fi the downloads start only when the message is dismissed; onClose does
                // nothing, so closing the warning queues nothing.
                showSnackMessage(
                        getString(R.string.warn_for_download_by_wifi),
                        Prompt.DONE,
                        new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                for (CarIcon carIcon : iconList) {
                                    if (carIcon != null) {
                                        AutoDownloadManager.getInstance(mActivity)
                                                .downSoft(carIcon, serialNo);
                                    }
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from the start each time the fragment becomes visible, in addition to the reload
        // in onResume.
        if (isVisibleToUser) {
            requestNetData(0L, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static order so later readers no longer see this screen's last order.
        OrderDetailFragment.orderInfo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestNetData(0L, false);
    }

    @Override
    public void onNetResponseSuccess(@NotNull List<OrderInfo> data, boolean isLoadMore) {
        super.onNetResponseSuccess(data, isLoadMore);
    }

    /**
     * 选择credit card、paypal支付
     */
    private void showCreditOrPayPalDialog(String orderNo, int payReal, int payScore, String payNotice) {
        // Item 1 starts the card activity with request code 1001. Item 3 shows the paying
        // indicator and then requests a PayPal link; item 2 is not set.
        actionPopupWindow = ActionPopupWindow.builder()
                .item1Str(getString(R.string.payment_by_credit))
                .item1ClickListener(() -> {
                    actionPopupWindow.hide();
                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("payType", 1);
                    startActivityForResult(intent, 1001);
                })
                .item3Str(getString(R.string.payment_by_paypal))
                .item3ClickListener(() -> {
                    actionPopupWindow.hide();
                    showCenterLoading(getString(R.string.pay_status_paying));
                    payByPayPal(orderNo);
                })
                .bottomStr(getString(R.string.cancel))
                .bottomColor(SkinUtils.getColor(R.color.themeColor))
                .bottomClickListener(() -> actionPopupWindow.hide())
                .isOutsideTouch(true)
                .isFocus(true)
                .with(getActivity())
                .build();

        actionPopupWindow.show();
    }

    /**
     * 获取payPal 支付链接
     */
    private void payByPayPal(String orderNo) {
        // The user's cc value from the auth bean is sent along with the order number.
        String cc = AppApplication.getAuthBean().getCc();
        Subscription subscription = paymentRepository.payByPayPal(orderNo, cc)
                .subscribe(new BaseSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo data) {
                        handlePayPalInfo(data);
                    }

                    private void handlePayPalInfo(PayInfo data) {
                        hideCenterLoading();
                        // The pay token is used directly as the page URL, opened with
                        // webRequestCode. An empty token only hides the loading indicator and
                        // shows no message.
                        String token = data.getPayToken();
                        if (!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(getActivity(), CustomWEBActivity.class);
                            intent.putExtra("web_url", token);
                            intent.putExtra("web_title", "PalPay");
                            intent.putExtra("web_status", 1);
                            startActivityForResult(intent, webRequestCode);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        hideCenterLoading();
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(throwable.getMessage());
                        hideCenterLoading();
                    }

                });
        // Registered with the base class through addSubscrebe.
        addSubscrebe(subscription);
    }

    /**
     * T码支付弹窗
     *
     * @param orderNo 订单编号
     * @param url     链接
     */
    private void showTCodePayDialog(String orderNo, String url) {
        // A new popup is created on each call and stored so paySuccess can dismiss it.
        tCodePayWindow = new TCodePayPopupWindow(getActivity());
        tCodePayWindow.show(new TCodePayPopupWindow.TCodePayCallback() {
            @Override
            public void onTCodePayCallback(int type, String password) {
                // Type 0 submits the entered code, and an empty code stops with a prompt. Type 1
                // opens the given url only when it is non-empty. Any other type is ignored.
                if (type == 0) {
                    if (StringUtils2.isEmpty(password)) {
                        showSnackErrorMessage(getString(R.string.please_enter_tcode));
                        return;
                    }
                    // The presenter reports the outcome through paySuccess or payFailed.
                    mPresenter.tcodePay(orderNo, password);
                } else if (type == 1 && !TextUtils.isEmpty(url)) {
                    CustomWEBActivity.start(getActivity(), new String[]{url});
                }
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Pairs the base loading view with the center dialog so closeLoadingView and the pay
        // callbacks can hide both.
        showCenterLoading(com.fenrerix.video.R.string.loading);
    }

    @Override
    public void closeLoadingView() {
        super.closeLoadingView();
        hideCenterLoading();
    }

    @Override
    public void payFailed(String error) {
        super.payFailed(error);
        hideCenterLoading();
        showSnackErrorMessage(error);
    }

    @Override
    public void paySuccess() {
        // Dismisses the T-code popup, marks the purchased icons, and reloads the list so the order
        // shows its new state.
        super.paySuccess();
        hideCenterLoading();
        if (tCodePayWindow != null) {
            tCodePayWindow.dismiss();
        }
        activatePurchasedIcons();
        requestNetData(0L, false);
    }

    /**
     * Delivered on the main thread. Only type 1 events are handled and others are ignored. A
     * nonzero errCode shows failure without asking the server.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(WxPayEvent payEvent) {
        if (payEvent.getType() == 1) {
            if (payEvent.getErrCode() == 0) {
                // WeChat reporting success is not trusted on its own: checkWeiOrder confirms
                // pendingOrderNo with the server, and only result code 0 activates icons.
                payApi.getApiService().checkWeiOrder(pendingOrderNo)
                        .compose(this.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            protected void onSuccess(Object result) {
                                this.handlePayResult((BaseResult) result);
                            }

                            protected void handlePayResult(BaseResult<Object> result1) {
                                if (result1.getCode() == 0) {
                                    activatePurchasedIcons();
                                } else {
                                    MyOrderListMiniFragment.this.showSnackSuccessMessage(MyOrderListMiniFragment.this.getString(R.string.pay_status_fail));
                                }
                            }

                            @Override
                            public void onError(Throwable e1) {
                                super.onError(e1);
                                MyOrderListMiniFragment.this.showSnackSuccessMessage(MyOrderListMiniFragment.this.getString(R.string.pay_fail));
                            }

                            @Override
                            public void onCompleted() {
                                MyOrderListMiniFragment.this.hideCenterLoading();
                            }
                        });
            } else {
                showSnackSuccessMessage(getString(R.string.pay_status_fail));
            }
        }
    }
}
