/*
 * Runs the checkout screen for the products passed in the fragment arguments. It lists them and
 * asks the server for tax, points discount, product price and base freight, then shows a running
 * total; for physical goods it also loads and shows a shipping address. Pressing buy either reuses
 * an order number already made, or fetches order info and creates an order. Payment is then
 * routed, by item mix, region flag and the order info's is_tcode value, to Alipay or WeChat, a
 * card screen, PayPal in a web page, or T-code entry. Fields such as the amounts, orderNo,
 * orderInfo and shopAddress carry state between network callbacks, clicks and activity results.
 * After a payment confirmed by a server check or by the card screen's OK result,
 * onPurchaseComplete marks purchased software icons, syncs and downloads them, and returns to the
 * home screen.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.PointTaxesBean;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.CommonUtils;
import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.framework.common.PreferenceHelper;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.baseproject.widget.popwindow.TCodePayPopupWindow;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.data.beans.WxPayBean;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.MyOrderListActivity;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.AliPayUtils;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;
import com.evratix.thinksnsplus.utils.NetWorkUtils;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;
import com.evratix.thinksnsplus.widget.popwindow.PayPromotionPopupWindow;
import com.us.ThinkCarTD.wxapi.WxPayEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单支付页面
 */

public class PayFragment extends TSFragment {
    /**
     * Shows the formatted shipping address. createOrder sends the address only when this text is
     * non-empty, and the buy button demands it while the shipping header is visible.
     */
    @BindView(R.id.address)
    TextView address;

    @Inject
    DiagRepositoryImpl diagRepository;

    @Inject
    ApiService orderApi;


    @BindView(R.id.enter)
    ImageView enter;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.buy_btn)
    AppCompatButton buyBtn;

    @BindView(R.id.expressBox)
    CheckBox expressBox;

    @BindView(R.id.express_layout)
    RelativeLayout expressLayout;

    @BindView(R.id.freeBox)
    CheckBox freeBox;

    @BindView(R.id.free_layout)
    RelativeLayout freeLayout;

    /**
     * Shipping header. Its visibility doubles as the flag that the cart holds physical goods:
     * buildProductJson sets it, and buildProductJson and onClick read it.
     */
    @BindView(R.id.head)
    LinearLayout head;

    @BindView(skin.support.R.id.text)
    TextView text;

    @BindView(R.id.text1)
    TextView text1;


    @BindView(R.id.total_layout)
    ConstraintLayout totalLayout;
    @BindView(R.id.tv_btm_discount)
    TextView tvBtmDiscount;
    @BindView(R.id.tv_serial)
    TextView tvSerial;
    @BindView(R.id.tv_validity)
    TextView tvValidity;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_btm_total)
    TextView tvBtmTotal;

    /**
     * Products from the "listdata" argument. Every price, count and order line derives from them,
     * and the list must be non-null by the time buildProductJson iterates it.
     */
    List<X431PadDtoSoft> productList;


    /**
     * Device serial read from preferences in initData. It is used for order creation, the T-code
     * info lookup, cart cleanup and icon updates.
     */
    String serialNo;

    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.freight_text)
    TextView freightText;

    @BindView(R.id.freight_price)
    TextView freightPrice;

    @BindView(R.id.viewline1)
    View viewline1;

    @BindView(R.id.viewline2)
    View viewline2;

    @BindView(R.id.price_text)
    TextView priceText;

    @BindView(R.id.price)
    TextView price;


    @BindView(R.id.tax_price)
    TextView taxPrice;

    @BindView(R.id.orig_price)
    TextView origPrice;

    @BindView(R.id.orig_text)
    TextView origText;


    /**
     * Counts of software items (shopType 0) and shippable items (shopType 1), reset and filled by
     * buildProductJson. Together they decide whether payment needs the T-code order info and which
     * payment screen follows.
     */
    private int softItemCount;
    private int shippingItemCount;
    /**
     * Sent as order_type "1" when true and "0" otherwise.
     */
    boolean isRenew;

    /**
     * JSON array text from buildProductJson, sent unchanged both to the tax lookup and to order
     * creation, so both see the same order lines.
     */
    private String productInfo;

    /**
     * Set from the server reply in createOrder. Once set, proceedToPay reuses it instead of
     * creating another order, and receiveEvent confirms WeChat payment against it.
     */
    private String orderNo;

    /**
     * Filled by fetchOrder. Its is_tcode value picks the payment path for orders that contain
     * software, and its tocde_url backs the T-code help link.
     */
    private MessageBean orderInfo;

    boolean submitted = false;

    /**
     * Set to 1 on buy, 0 when card is chosen and 2 when PayPal is chosen.
     */
    int payChannel = -1;

    /**
     * Server-computed product price from loadTaxInfo. The payable total uses this value, while the
     * sum of list prices only feeds the struck-through original price.
     */
    private float productPrice;

    /**
     * Checked and disabled in initView, so refreshPriceDisplay and createOrder always apply
     * pointsAmount.
     */
    @BindView(R.id.points)
    CheckBox points;

    @BindView(R.id.point_price)
    TextView point_price;

    @BindView(R.id.point_price_min)
    TextView point_price_min;

    @BindView(R.id.v_line)
    View v_line;


    @BindView(R.id.tax_text)
    TextView taxText;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * -1 means no chosen id, so loadShopAddresses picks the address flagged as default instead.
     */
    private int selectedAddressId = -1;
    /**
     * Shared popup. showPaymentOptions rebuilds it on each call, and payWithCredit builds it only
     * when it is null.
     */
    private ActionPopupWindow actionPopup;

    /**
     * Request code for the PayPal web page. Any return with this code opens the order list.
     */
    public final int webPayRequestCode = 1002;


    /**
     * The bundle must carry "listdata", a serializable list of products, and may carry "is_renew".
     */
    public static PayFragment newInstance(Bundle bundle) {
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.pay_title);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.pay_layout;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Sets up the views, reads the arguments, builds the product JSON (which may start the address
     * load) and starts the tax lookup. The validity row spans today to the same date one year
     * later: year-month in the China build, day-month-year otherwise.
     */
    @Override
    protected void initView(View rootView) {
        // Injection must run first. loadTaxInfo, and buildProductJson via loadShopAddresses, both
        // use diagRepository.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);

        // Shipping rows start hidden; buildProductJson reveals them only when a shippable item is
        // present.
        head.setVisibility(View.GONE);
        freightAmount = 0;
        freightText.setVisibility(View.GONE);
        freightPrice.setVisibility(View.GONE);

        setupRecyclerView(mRecyclerView);

        isRenew = getArguments().getBoolean("is_renew", false);
        productList = (List<X431PadDtoSoft>) getArguments().getSerializable("listdata");

        // Must run before loadTaxInfo, which sends productInfo to the server.
        productInfo = buildProductJson().toString();

        loadTaxInfo();
        // Points are always used, because the box is checked and then locked.
        points.setChecked(true);
        points.setEnabled(false);
        // Shows the same preference value that initData stores in serialNo.
        tvSerial.setText(PreferenceHelper.getInstance(mActivity).getString("serialNo"));
        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime);
        // Raising YEAR by one gives the end of the validity period one year after today.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);

        // The China build hides the points, tax and minimum-points rows; the other build keeps
        // them.
        if (AppConfig.isChinaVersion) {
            point_price_min.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);

            taxText.setVisibility(View.GONE);
            taxPrice.setVisibility(View.GONE);

            points.setVisibility(View.GONE);
            point_price.setVisibility(View.GONE);
            tvValidity.setText(TimeUtils.getYeayMonth(currentTime) + "~" + TimeUtils.getYeayMonth(c.getTimeInMillis()));
        } else {
            tvValidity.setText(TimeUtils.getDayMonthYear(currentTime) + "~" + TimeUtils.getDayMonthYear(c.getTimeInMillis()));
        }
    }

    /**
     * Counts item kinds and maps each product to {product_id, num, product_type}. shopType 0
     * becomes type 1 and any other shopType becomes type 2; e.g. one software item plus two of a
     * shippable item give [{...,"product_type":1}, {...,"num":2,"product_type":2}]. A shippable
     * item reveals the shipping header and freight row.
     */
    public JSONArray buildProductJson() {
        JSONArray jsonArray = new JSONArray();
        softItemCount = 0;
        shippingItemCount = 0;

        for (X431PadDtoSoft product : productList) {
            if (product.shopType == 1) {
                head.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
                freightPrice.setVisibility(View.VISIBLE);

                shippingItemCount++;
            } else if (product.shopType == 0) {
                softItemCount++;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("product_id", product.getSoftId());
                jsonObject.put("num", product.shopnum);
                jsonObject.put("product_type", (product.shopType == 0) ? 1 : 2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        // when at least one physical object to ship
        if (head.getVisibility() == View.VISIBLE) {
            // Runs once per call, after the loop, however many shippable items there are.
            loadShopAddresses();
        }


        return jsonArray;
    }

    /**
     * Looks up order info for the serial and chains into createOrder on success. Any non-zero code
     * stops with a purchase-failure message, and no order is made.
     */
    public void fetchOrder() {
        orderApi.getTCodeInfo(serialNo)
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseResult<MessageBean>) data);
                    }

                    protected void handleResult(BaseResult<MessageBean> result) {
                        if (result.getCode() == 0) {
                            // Stored before createOrder, whose success handler reads its is_tcode.
                            orderInfo = result.getData();
                            createOrder();
                        } else {
                            String errMsg = getString(R.string.buy_fail);
                            showSnackErrorMessage(errMsg);
                        }
                    }

                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                    }
                });
    }

    /**
     * Reads serialNo and binds productList to a new adapter.
     */
    @Override
    protected void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");

        CarIconAdapter checkAdapter = new CarIconAdapter();

        mRecyclerView.setAdapter(checkAdapter);
        checkAdapter.setNewData(productList);
    }

    /**
     * Binds each product row. Software items show a letter badge or a reset-package image plus
     * version and file size; shippable items show a loaded image and a quantity such as "x2". Both
     * kinds show price and name and hide the selection box.
     */
    public class CarIconAdapter extends BaseQuickAdapter<X431PadDtoSoft, BaseViewHolder> {
        public CarIconAdapter() {
            super(R.layout.pay_order_car_list_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, X431PadDtoSoft item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, X431PadDtoSoft item) {
            if (item.shopType == 0) {
                helper.setGone(R.id.icon_name, true);
                helper.setGone(R.id.icon_img, false);
                // For RESET packages, the badge background is the mipmap named after the package
                // ID in lower case with "_sf" removed, e.g. RESET_OIL_SF looks up reset_oil.
                // getIdentifier gives 0 when no such resource exists.
                if (item.getSoftPackageID().startsWith("RESET")) {
                    helper.setText(R.id.icon_name, "");
                    int res_id = getResources().getIdentifier(item.getSoftPackageID().toLowerCase(Locale.ROOT).replaceAll("_sf", ""), "mipmap", getActivity().getPackageName());
                    try {
                        helper.setBackgroundRes(R.id.icon_name, res_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Takes the first character of the name, so the name must be non-empty.
                    helper.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(item.getSoftName().substring(0, 1), getColor(com.launch.core.R.color.white), getColor(R.color.color_80ffffff)));
                    helper.setBackgroundRes(R.id.icon_name, R.mipmap.car_icon_red);
                }
                // e.g. version V1.00 gives "V1.00 | " followed by the formatted file size.
                String version = item.getVersionNo() + " | " + CommonUtils.formatFileSize(item.getFileSize());
                helper.setText(R.id.version_code, version);
                SpannableStringUtil.setUpMoneyText(helper.getView(R.id.price), formatAmount(item.getPrice()), 12, 17);

            } else {
                helper.setGone(R.id.free_time, false);
                helper.setVisible(R.id.icon_name, false);
                helper.setGone(R.id.icon_img, true);
                helper.setText(R.id.version_code, "x" + item.shopnum);
                SpannableStringUtil.setUpMoneyText(helper.getView(R.id.price), formatAmount(item.getPrice()), 12, 17);
                // Loads the item's icon with Glide, tied to this fragment's lifecycle.
                Glide.with(PayFragment.this)
                        .load(item.icon)
                        .into((ImageView) helper.getView(R.id.icon_img));
            }
            helper.setText(R.id.name, item.getSoftName());
            helper.setGone(R.id.seleteBox, false);
        }

    }

    /**
     * Fetches the user's addresses and picks one. A single address is taken as is. Otherwise the
     * last entry matching selectedAddressId is used, or, when that id is -1, the last one flagged
     * default. If none match, an earlier shopAddress stays, and if it is still null the first
     * entry is used. An empty list, null data or a non-zero code clears the display.
     */
    private void loadShopAddresses() {
        diagRepository.getApiService()
                .getAddressList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseResult<List<ShopAddress>>) data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    protected void handleResult(BaseResult<List<ShopAddress>> result) {
                        if (result.getCode() == 0) {

                            if (result != null && result.getData() != null) {

                                if (result.getData().size() == 1) {
                                    shopAddress = result.getData().get(0);
                                } else {
                                    // The loop does not break, so when several entries match, the
                                    // last one wins.
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        ShopAddress item = result.getData().get(i);

                                        if (selectedAddressId != -1) {
                                            if (item.getId() == selectedAddressId) {
                                                shopAddress = item;
                                            }
                                        } else {
                                            if (item.getIs_default() == 1) {
                                                shopAddress = item;
                                            }
                                        }
                                    }
                                }

                                if (result.getData().size() == 0) {
                                    shopAddress = null;
                                }

                                // Falls back to the first entry when nothing matched and no
                                // earlier address is held.
                                if (result.getData().size() > 0 && shopAddress == null) {
                                    shopAddress = result.getData().get(0);
                                }

                                // Showing an address also recomputes freight and the totals.
                                if (shopAddress != null) {
                                    showAddress();
                                } else {
                                    clearAddress();
                                }
                            } else {
                                clearAddress();
                            }
                        } else {
                            clearAddress();
                        }
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    // Hides the loading shown in onStart.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }

    /* 刷新界面显示 */
    public double refreshPriceDisplay() {
        // Adds each product's price with its quantity into the struck-through original price. The
        // payable total is productPrice + taxAmount, plus freightAmount outside the China build,
        // less pointsAmount when the total is non-zero. E.g. 50 + 4.5 + 10 - 5 = 59.5, or 54.5 - 5
        // = 49.5 in the China build.
        BigDecimal total = new BigDecimal("0.0");
        BigDecimal origPriceM = new BigDecimal("0.0");
        if (null != productList) {
            X431PadDtoSoft product;
            for (int i = 0; i < productList.size(); i++) {
                int antity = productList.get(i).shopnum;
                // A quantity of 0 counts as 1, e.g. price 15 with shopnum 0 adds 15.
                if (antity == 0) {
                    antity = 1;
                }
                product = productList.get(i);
                origPriceM = origPriceM.add(BigDecimalUtil.mulInt(product.getPrice(), antity));
            }
        }

        origText.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        origText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        origPrice.getPaint().setAntiAlias(true);
        origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        origPrice.setText(formatYen(origPriceM.doubleValue()));
        price.setText(formatYen(productPrice));
        if (AppConfig.isChinaVersion) {
            total = BigDecimalUtil.add(productPrice, taxAmount);
        } else {
            total = total.add(BigDecimalUtil.add(productPrice, taxAmount));
            total = total.add(new BigDecimal(freightAmount));
        }
//		只有总额不为0的情况才可以用积分去扣款
        if (total.doubleValue() != 0) {
            total = total.subtract(new BigDecimal(points.isChecked() ? pointsAmount : 0));
        }
        // When points bring the total to zero or below, both total fields show 1.00, while the
        // returned value is still the computed total, e.g. -2.0.
        if (total.doubleValue() <= 0) {
            SpannableStringUtil.setUpMoneyText(tvBtmTotal, formatAmount(1.00), 16, 24);
            SpannableStringUtil.setUpMoneyText(tvTotal, formatAmount(1.00), 16, 24);
        } else {
            SpannableStringUtil.setUpMoneyText(tvBtmTotal, formatAmount(total.doubleValue()), 16, 24);
            SpannableStringUtil.setUpMoneyText(tvTotal, formatAmount(total.doubleValue()), 16, 24);
        }
        Log.e("jsmith", " 当前界面   product_price ==" + productPrice + " origPrice == " + origPriceM.doubleValue() + " freight == " + freightAmount + " 总价 == " + total.doubleValue());
        // Callers in this class ignore the returned value and rely only on the refreshed display.
        return total.doubleValue();
    }

    /**
     * Disables buy so the same purchase cannot be sent again. Each purchased software icon found
     * locally is marked with today's server time and a free-use end one year ahead. Icons are then
     * flagged for refresh, the soft and icon lists are synced, and the updated icons are
     * downloaded, or the screen goes straight home.
     */
    public void onPurchaseComplete() {
        buyBtn.setEnabled(false);
        List<CarIcon> icons = new ArrayList<>();
        //更新icon数据库
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).shopType == 0) {
                // Software not known to CarIconManager for this serial is skipped and not
                // downloaded.
                CarIcon icon = CarIconManager.getInstance(mActivity)
                        .getCarIcon(serialNo, productList.get(i).getSoftPackageID());
                if (icon != null) {

                    icon.setIsPurchased("1");
                    icon.setServerTime(com.evratix.common.utils.TimeUtils.getCurTimeYMD());
                    icon.setFreeUseEndTime(com.evratix.common.utils.TimeUtils.getTimeAddOneYear());
                    CarIconManager.getInstance(mActivity).updateCarIcon(icon);
                    icons.add(icon);
                }
            }
        }

        PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);
        com.renvenix.session.SessionManager.getInstance().syncSoftList(serialNo);
        com.renvenix.session.SessionManager.getInstance().syncIconList(serialNo);

        //有需要下载的软件则先处理下载，否则直接去首页
        if (icons.size() > 0) {
            downloadIcons(icons, serialNo);
        } else {
            // Same steps as goToHome.
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Cancels pending downloads, then lets NetWorkUtils decide on the network. A go-ahead
     * downloads each icon, and a refusal calls startUpgrade with an empty second argument. The
     * Wi-Fi prompt downloads once the snackbar closes, and closing just leaves. Each of these
     * paths, and an empty list, ends in goToHome.
     */
    public void downloadIcons(List<CarIcon> icons, String serialNo) {

        if (icons != null && !icons.isEmpty()) {
            AutoDownloadManager.getInstance(mActivity).cancelAllRequest();
            //判断下载策略
            NetWorkUtils.checkNetWorkBeforeDownload(getActivity(), new NetWorkWarnPopupWindow.OnAllowToGoListener() {
                @Override
                public void onAllowToGo(boolean allowToGo) {
                    //确定下载
                    if (allowToGo) {
                        downloadSofts();
                    } else {
                        AutoDownloadManager.getInstance(mActivity).startUpgrade(serialNo, "");
                    }
                    goToHome();
                }

                @Override
                public void onWifi() {
                    //Wifi提示
                    showSnackMessage(getString(R.string.warn_for_download_by_wifi), Prompt.DONE, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            downloadSofts();
                            goToHome();
                        }
                    });
                }

                @Override
                public void onClose() {
                    goToHome();

                }

                // Null entries are skipped.
                private void downloadSofts() {
                    for (CarIcon iconItem : icons) {
                        if (iconItem != null)
                            AutoDownloadManager.getInstance(mActivity).downSoft(iconItem, serialNo);
                    }
                }
            });
        } else {
            goToHome();
        }
    }

    /**
     * Opens the home screen, reports RESULT_OK to whoever started the host activity, and closes
     * it.
     */
    private void goToHome() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /* 删除购物车中的条目 */
    public void removeCartItems() {

        // Software entries are removed by serial and soft id, and skipped when serialNo is null.
        // Other entries are removed by package id and the user's cc.
        ShoppingCarDao scDao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        for (int i = 0; i < productList.size(); i++) {
            X431PadDtoSoft product = productList.get(i);
            if (product.shopType == 0) {
                if (serialNo != null) {
                    scDao.deleteBySoftId(serialNo, product.getSoftId());
                }
            } else {
                scDao.deleteByPackageId(product.getSoftPackageID(), AppApplication.getAuthBean().getCc());
            }
        }
    }

    /**
     * Asks the server for tax, points, product price and base freight for productInfo, stores them
     * and redraws the amounts. freightAmount is shown as it stands; baseFreight feeds into it only
     * when a shipping option or an address is applied.
     */
    public void loadTaxInfo() {
        diagRepository.getApiService()
                .getPointTax(productInfo, "1", DeviceUtils.getAppBit(), "ThinkCar_Pro")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseResult<PointTaxesBean>) data);
                    }

                    @Override
                    public void onStart() {
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    protected void handleResult(BaseResult<PointTaxesBean> result) {

                        // A null result, non-zero code or null data leaves every amount at its
                        // previous value, which is zero at first.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            taxAmount = result.getData().getTax();
                            pointsAmount = result.getData().getPoint();
                            productPrice = result.getData().getProduct_price();
                            // Stored only; showAddress and the shipping options add it into
                            // freightAmount later.
                            baseFreight = result.getData().getFreight();
                            SpannableStringUtil.setUpMoneyText(taxPrice, formatAmount(taxAmount), 13, 17);
                            SpannableStringUtil.setUpMoneyText(point_price, formatAmount(pointsAmount), 13, 17);
                            SpannableStringUtil.setUpMoneyText(tvDiscount, formatAmount(pointsAmount), 13, 17);
                            tvBtmDiscount.setText(formatYen(pointsAmount));
                            price.setText(formatYen(productPrice));
                            freightPrice.setText(formatYen(freightAmount));
                            refreshPriceDisplay();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        showSnackErrorMessage(getString(R.string.server_error));
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Fetches advertising through AdAndProductHelper. A null list goes straight to proceedToPay;
     * otherwise a promotion popup opens the first ad at position 0 and continues to payment at any
     * other position. On failure only the loading is hidden, so payment does not start.
     */
    private void loadAdvertising() {
        showCenterLoading("");
        AdAndProductHelper.INSTANCE.getAdvertisingList(diagRepository, 4, false, new AdAndProductHelper.AdvertisingListener() {

            @Override
            public void onSuccess(List<? extends AdBean.Advertising> response) {
                showAdvertising(response);
            }

            @Override
            public void onSubscribe(@NotNull Subscription s) {
                addSubscrebe(s);
            }

            @Override
            public void onFail(@NotNull String errMsg, int code) {
                hideCenterLoading();
            }

            public void showAdvertising(List<? extends AdBean.Advertising> advertisingList) {
                if (advertisingList == null) {
                    proceedToPay();
                } else {
                    PayPromotionPopupWindow mPayPromotionPopupWindow = new PayPromotionPopupWindow(getActivity());
                    mPayPromotionPopupWindow.setOnClickListener(new PayPromotionPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0) {
                                if (advertisingList != null && advertisingList.size() > 0) {
                                    openAdvertising(advertisingList.get(0));
                                }
                            } else {
                                proceedToPay();
                            }
                        }
                    });
                    mPayPromotionPopupWindow.show();
                }
                // The loading hides once the popup is up or payment has been started.
                hideCenterLoading();
            }
        });
    }

    /**
     * Opens the ad's URL in CustomWEBActivity; a null ad or an empty URL does nothing.
     */
    private void openAdvertising(AdBean.Advertising advertising) {
        if (advertising == null)
            return;
        String url = advertising.getUrl();
        if (!TextUtils.isEmpty(url)) {
            CustomWEBActivity.start(getContext(), new String[]{url, ""});
        }
    }

    /**
     * Routes the buy action. An order with only shippable goods is created at once. Otherwise
     * order info is fetched first, and that fetch then creates the order, unless orderNo and
     * orderInfo both already exist. In that case the existing order is paid along the same routes
     * that createOrder's success handler uses.
     */
    private void proceedToPay() {
        // With no software in the order, orderInfo is never read, so the T-code lookup is skipped.
        if (softItemCount == 0 && shippingItemCount > 0) {
            createOrder();
        } else {
            // An empty list, with both counts at 0, also takes this branch.
            if (orderNo == null || orderInfo == null) {
                fetchOrder();
            } else {
                // No software: the China build offers Alipay or WeChat, and other builds open the
                // card screen with request 1001.
                if (softItemCount == 0) {
                    if (AppConfig.isChinaVersion) {
                        showPaymentOptions(orderNo);
                    } else {
                        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                        intent.putExtra("order_no", orderNo);
                        intent.putExtra("payType", 1);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    // is_tcode 1 asks for a T-code, 2 uses the regular payment screens, and any
                    // other value offers card or PayPal.
                    if (orderInfo.getIs_tcode() == 1) {
                        payWithTCode(orderNo);
                    } else if (orderInfo.getIs_tcode() == 2) {
                        if (AppConfig.isChinaVersion) {
                            showPaymentOptions(orderNo);
                        } else {
                            Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                            intent.putExtra("order_no", orderNo);
                            intent.putExtra("payType", 1);
                            startActivityForResult(intent, 1001);
                        }
                    } else {
                        payWithCredit(orderNo);
                    }
                }
            }
        }
    }

    /**
     * Amounts from the tax lookup and the chosen shipping. freightAmount is derived from
     * baseFreight by the shipping choice and the address.
     */
    private float taxAmount = 0;
    private int pointsAmount = 0;
    private int freightAmount = 0;

    /* 创建订单 */
    public void createOrder() {
        // Posts the order with product lines, user cc and token, serial, points, tax, freight,
        // renewal flag and app name. On success it clears the cart, saves orderNo and starts
        // payment. Codes 754 and 760 open the order list, and other codes show the server message
        // or a default failure text.
        Map params = new HashMap<String, String>();
        params.put("product_info", productInfo);
        params.put("cc", AppApplication.getAuthBean().getCc());
        params.put("token", AppApplication.getAuthBean().getGoloToken());
        params.put("serialNo", serialNo);
        params.put("client_type", "1");
        params.put("apk_bit", DeviceUtils.getAppBit());
        // Points go as a whole number, e.g. 5 becomes "5", or 0 when the box is unchecked.
        params.put("point", String.valueOf(new BigDecimal(points.isChecked() ? pointsAmount : 0)));
        params.put("tax", taxAmount + "");
        // tax is the float as text; point and freight are the whole pointsAmount and freightAmount.
        params.put("freight", String.valueOf(freightAmount));
        params.put("order_type", isRenew ? "1" : "0");
        params.put("app_name", AppConfig.isChinaVersion ? "2" : "ThinkCar_Pro");
        // The address goes as Gson JSON of shopAddress only when the address text shows something,
        // so software-only orders carry none.
        if (!StringUtils2.isEmpty(address.getText().toString())) {
            params.put("address", new Gson().toJson(this.shopAddress));
        }
        diagRepository.makeDiagOrder(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseResult<Object>) data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(getString(com.fenrerix.video.R.string.loading));
                    }

                    protected void handleResult(BaseResult<Object> result) {
                        if (result == null)
                            return;

                        if (result.getCode() == 0) {

                            // The cart is emptied as soon as the order exists, before payment, and
                            // nothing here restores it if payment is abandoned.
                            removeCartItems();

                            // The reply data is the order number string.
                            orderNo = (String) result.getData();

                            if (softItemCount == 0) {
                                if (AppConfig.isChinaVersion) {
                                    showPaymentOptions(orderNo);
                                } else {
                                    Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                                    intent.putExtra("order_no", (String) result.getData());
                                    intent.putExtra("payType", 1);
                                    startActivityForResult(intent, 1001);
                                }
                            } else {
                                //判断T码是否存在

                                if (orderInfo.getIs_tcode() == 1) {
                                    payWithTCode(orderNo);
                                } else if (orderInfo.getIs_tcode() == 2) {

                                    if (AppConfig.isChinaVersion) {
                                        showPaymentOptions(orderNo);
                                    } else {
                                        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                                        intent.putExtra("order_no", (String) result.getData());
                                        intent.putExtra("payType", 1);
                                        startActivityForResult(intent, 1001);
                                    }
                                } else {
                                    payWithCredit(orderNo);
                                }
                            }
                        } else {
                            if (result.getCode() == 754) {
                                Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                                intent.putExtras(intent);
                                startActivity(intent);
                            } else if (result.getCode() == 760) {
                                Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                                intent.putExtras(intent);
                                startActivity(intent);
                            } else {
                                String errMsg = getString(R.string.buy_fail);
                                if (!StringUtils2.isEmpty(result.getMsg()))
                                    errMsg = result.getMsg();

                                showSnackErrorMessage(errMsg);
                            }
                        }
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        showSnackErrorMessage(getString(R.string.network_error));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A null message shows nothing.
                        if (message != null) {
                            showSnackErrorMessage(message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Handles buy, the address row, the two shipping options and the points box. The shipping
     * choices reset freightAmount and redraw the totals.
     */
    @OnClick({R.id.address, R.id.buy_btn, R.id.freeBox, R.id.free_layout, R.id.expressBox, R.id.express_layout, R.id.points})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_btn:
                // Offline presses stop here, before the fast-click guard runs.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    showSnackErrorMessage(getString(R.string.Network_error));
                    return;
                }
                // submit order if there's no order yet, otherwise present payment options with payment id already generated.
                if (FastClickUtil.isFastClick()) return;
                payChannel = 1;
                // With no shippable goods, no address is needed; otherwise the address text must
                // be non-empty.
                if (head.getVisibility() == View.GONE) {
                    proceedToPay();
                } else {
                    if (!StringUtils2.isEmpty(address.getText().toString())) {
                        proceedToPay();
                    } else {
                        showSnackErrorMessage(getString(R.string.ship_choose_address));
                    }
                }
                break;
            case R.id.address:
                // Opens the address picker with flag 1; onActivityResult handles request 1003.
                startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class).putExtra("flag", 1), 1003);
                break;
            case R.id.freeBox:
            case R.id.free_layout:
                expressBox.setChecked(false);
                freeBox.setChecked(true);
                // These cases add baseFreight, the same way showAddress does.
                freightAmount = baseFreight;
                freightPrice.setText(formatYen(freightAmount));
                refreshPriceDisplay();
                break;
            case R.id.expressBox:
            case R.id.express_layout:
                expressBox.setChecked(true);
                freeBox.setChecked(false);
                // Express adds 10 to baseFreight, e.g. 5 becomes 15.
                freightAmount = baseFreight + 10;
                freightPrice.setText(formatYen(freightAmount));
                refreshPriceDisplay();
                break;
            case R.id.points:
                // Only redraws the totals; createOrder reads the box state itself.
                refreshPriceDisplay();
                break;
            default:
                break;
        }
    }

    /**
     * Gets the Alipay order string for orderNo, hands it to AliPayUtils.alipay, then asks the
     * server to confirm the order. Code 0 completes the purchase, and other codes show a status
     * failure. An error in the first request passes through doOnError, which hides the loading,
     * and then reaches onError.
     */
    private void payWithAlipay(String orderNo) {
        showCenterLoading(com.fenrerix.video.R.string.loading);
        diagRepository.getApiService().payDiagMini(orderNo, "ThinkDiag_MINI").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showSnackSuccessMessage(getString(R.string.pay_fail));
                    hideCenterLoading();
                }).flatMap(result -> AliPayUtils.alipay(mActivity, ((BaseResult<String>) result).getData()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
                .flatMap(o -> diagRepository.getApiService().checkAliOrder(orderNo).compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())).subscribe(new BaseSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                handleResult((BaseResult<Object>) data);
            }

            protected void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    onPurchaseComplete();
                } else {
                    showSnackSuccessMessage(getString(R.string.pay_status_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideCenterLoading();
                showSnackSuccessMessage(getString(R.string.pay_fail));
            }

            @Override
            public void onCompleted() {
                hideCenterLoading();
            }
        });
    }

    /**
     * Fetches WeChat payment parameters as a JSON string, builds a PayReq from them and sends it
     * to the installed WeChat app. The outcome arrives later as a WxPayEvent in receiveEvent,
     * which confirms it against orderNo.
     */
    private void payWithWeChat(String orderNo) {
        diagRepository.getApiService()
                .payWeiMini(orderNo, "ThinkDiag_MINI")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showSnackSuccessMessage(getString(R.string.pay_fail));
                    hideCenterLoading();
                })
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    protected void handleResult(BaseResult<String> result) {
                        WxPayBean wxPayBean = new Gson()
                                .fromJson(result.getData(), WxPayBean.class);
                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                        // Without WeChat installed, nothing is sent and a message is shown.
                        if (api.isWXAppInstalled()) {
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayBean.getAppid();
                            payReq.partnerId = wxPayBean.getPartnerid();
                            payReq.prepayId = wxPayBean.getPrepayid();
                            payReq.nonceStr = wxPayBean.getNoncestr();
                            payReq.timeStamp = wxPayBean.getTimestamp();
                            payReq.packageValue = wxPayBean.getPackageValue();
                            payReq.sign = wxPayBean.getSign();
                            // sendReq only hands the request to WeChat; success is known only in
                            // receiveEvent.
                            api.sendReq(payReq);
                        } else {
                            showSnackErrorMessage(getString(R.string.wx_not_install));
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        showSnackSuccessMessage(getString(R.string.pay_status_fail));
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        showSnackSuccessMessage(getString(R.string.pay_status_fail));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Builds a new two-choice popup on each call: item 2 pays with Alipay, item 1 with WeChat, and
     * the bottom button only closes it. Each choice starts its payment before hiding the popup.
     */
    private void showPaymentOptions(String orderNo) {
        actionPopup = ActionPopupWindow.builder()
                .item2Str("支付宝")
                .item2ClickListener(() -> {
                    payWithAlipay(orderNo);
                    actionPopup.hide();
                })
                .item1Str("微信支付")
                .item1ClickListener(() -> {
                    payWithWeChat(orderNo);
                    actionPopup.hide();
                })
                .bottomStr(getString(R.string.cancel))
                .bottomColor(SkinUtils.getColor(R.color.themeColor))
                .bottomClickListener(() -> {
                    actionPopup.hide();
                })
                .isOutsideTouch(true)
                .isFocus(true)
                .with(getActivity())
                .build();
        actionPopup.show();
    }

    /**
     * Builds the card-or-PayPal popup only when actionPopup is null, so later calls show the same
     * popup, whose handlers keep the orderNo captured at the first build. Card opens
     * CreditCardActivity with request 1001; PayPal shows a paying loader and starts payWithPayPal.
     */
    private void payWithCredit(String orderNo) {
        if (actionPopup == null) {
            actionPopup = ActionPopupWindow.builder()
                    .item1Str(getString(R.string.payment_by_credit))
                    .item1ClickListener(() -> {
                        payChannel = 0;
                        actionPopup.hide();

                        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                        intent.putExtra("order_no", orderNo);
                        intent.putExtra("payType", 1);
                        startActivityForResult(intent, 1001);
                    })
                    .item3Str(getString(R.string.payment_by_paypal))
                    .item3ClickListener(() -> {
                        payChannel = 2;
                        actionPopup.hide();
                        showCenterLoading(getString(R.string.pay_status_paying));
                        payWithPayPal(orderNo);
                    })
                    .bottomStr(getString(R.string.cancel))
                    .bottomColor(SkinUtils.getColor(R.color.themeColor))
                    .bottomClickListener(() -> {
                        actionPopup.hide();
                    })
                    .isOutsideTouch(true)
                    .isFocus(true)
                    .with(getActivity())
                    .build();

        }
        actionPopup.show();
        hideCenterLoading();
    }

    /**
     * Asks the server for a PayPal payment link and opens it in CustomWEBActivity with
     * webPayRequestCode. An empty link only hides the loading. The subscription is handed to
     * addSubscrebe.
     */
    private void payWithPayPal(String orderNo) {
        final String cc = AppApplication.getAuthBean().getCc();
        addSubscrebe(orderApi.payByPayPal(orderNo, cc).subscribe(new BaseSubscriber<PayInfo>() {
            @Override
            protected void onSuccess(PayInfo data) {
                handleResult(data);
            }

            public void handleResult(PayInfo payInfo) {
                hideCenterLoading();
                // The pay token field is used as the page URL.
                String url = payInfo.getPayToken();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getActivity(), CustomWEBActivity.class);
                    intent.putExtra("web_url", url);
                    intent.putExtra("web_title", "PalPay");
                    intent.putExtra("web_status", 1);
                    startActivityForResult(intent, webPayRequestCode);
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
        }));

    }

    /**
     * Shows the T-code popup: opt 0 submits a non-empty code, opt 1 opens orderInfo's T-code link
     * when there is one, and other values do nothing.
     */
    private void payWithTCode(String orderNo) {
        new TCodePayPopupWindow(getActivity()).show(new TCodePayPopupWindow.TCodePayCallback() {
            @Override
            public void onTCodePayCallback(int opt, String code) {
                if (opt == 0) {
                    if (StringUtils2.isEmpty(code)) {
                        showSnackErrorMessage(getString(R.string.please_enter_tcode));
                        return;
                    }
                    submitTCode(orderNo, code);
                } else if (opt == 1) {
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTocde_url())) {
                        CustomWEBActivity.start(getActivity(), new String[]{orderInfo.getTocde_url()});
                    }
                }
            }
        });
    }

	/* 提交T码信息，入口激活码 */

    private void submitTCode(String orderNo, String code) {
        // Pays orderNo with the entered code. Only a reply code of 0 shows success and completes
        // the purchase; a non-zero code takes no action here.
        orderApi.payByTCode(orderNo, code, "ThinkCar_Pro", AppApplication.getAuthBean().getCc(),
                AppApplication.getAuthBean().getGoloToken())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    protected void onSuccess(MessageBean data) {
                        handleResult(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    protected void handleResult(MessageBean data) {
                        if (data.getCode() == 0) {
                            showSnackSuccessMessage(getString(R.string.pay_success));
                            onPurchaseComplete();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        showSnackSuccessMessage(message);
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        showSnackSuccessMessage(getString(R.string.pay_fail));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideCenterLoading();
                    }
                });
    }

    /**
     * Hides any loading first and ignores request 1000. For 1001 with OK it completes the purchase
     * after the card screen. For 1003 it takes the picked address on OK or reloads the list
     * otherwise. It opens the order list after any return from the PayPal page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideCenterLoading();

        if (requestCode == 1000) return;

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            onPurchaseComplete();
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // The picker returns the ShopAddress as a Parcelable extra named "data".
            this.shopAddress = data.getParcelableExtra("data");
            showAddress();
        } else if (requestCode == 1003) {
            loadShopAddresses();
        } else if (requestCode == webPayRequestCode) {
            Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
            intent.putExtras(intent);
            startActivity(intent);
        }
    }


    /**
     * Address currently chosen. It is set by loadShopAddresses or the picker, read by showAddress,
     * and serialized into the order.
     */
    ShopAddress shopAddress;

    /**
     * Empties the address text, which also makes buy refuse while shippable goods exist, and hides
     * the shipping options.
     */
    public void clearAddress() {
        address.setText("");
        expressLayout.setVisibility(View.GONE);
        freeLayout.setVisibility(View.GONE);
        viewline1.setVisibility(View.GONE);
        viewline2.setVisibility(View.GONE);
    }

    /**
     * Freight from the tax lookup before shipping extras. US standard uses it as is; US express
     * and non-US addresses add 10.
     */
    private int baseFreight = 0;

    /**
     * Writes name, phone and address line, shows the shipping choices only for "United States",
     * sets freightAmount and redraws the totals. E.g. with baseFreight 5: US standard gives 5, US
     * express 15, any other country 15.
     */
    public void showAddress() {
        StringBuilder sb = new StringBuilder();
        String receiverName = shopAddress.getFirst_name();
        sb.append(receiverName).append("\n");
        sb.append(shopAddress.getPhone_number()).append("\n");

        // The extra street line, when present, comes first with a trailing comma.
        if (!StringUtils2.isEmpty(shopAddress.getStreet_address_add())) {
            sb.append(shopAddress.getStreet_address_add())
                    .append(",");
        }

        sb.append(shopAddress.getCountry() + "," + shopAddress.getState() + ","
                + shopAddress.getCity() + "," + shopAddress.getStreet_address());

        SpannableString ss = new SpannableString(sb.toString());
        // The span covers the name and its newline, e.g. "Ann" gives 0 to 4, so the name shows
        // black and bold.
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, receiverName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, receiverName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        address.setText(ss);

        // Country must be non-null; the match is exact and case-sensitive.
        if (shopAddress.getCountry().equals("United States")) {
            freeLayout.setVisibility(View.VISIBLE);
            expressLayout.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
            freightAmount = baseFreight;
            if (expressBox.isChecked())
                freightAmount = baseFreight + 10;
            freightPrice.setText(formatYen(freightAmount));
        } else { //国际运费在基础运费上加10
            freeLayout.setVisibility(View.GONE);
            expressLayout.setVisibility(View.GONE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            freightAmount = 10 + baseFreight;
            freightPrice.setText(formatYen(freightAmount));
        }

        refreshPriceDisplay();
        if (shopAddress.getCountry().equals("United States")) {
            setShippingVisible(true);
        } else {
            setShippingVisible(false);
        }
    }

    /**
     * Shows or hides both shipping options and their divider lines together.
     */
    public void setShippingVisible(boolean visible) {
        if (visible) {
            freeLayout.setVisibility(View.VISIBLE);
            expressLayout.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.VISIBLE);
            viewline2.setVisibility(View.VISIBLE);
        } else {
            freeLayout.setVisibility(View.GONE);
            expressLayout.setVisibility(View.GONE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
        }
    }

    /**
     * A linear list inside a scrolling page: auto-measure lets it size to its content, and nested
     * scrolling is off so the page scrolls as one.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Two-decimal amount with a ￥ prefix, e.g. 3.5 gives "￥3.50". DecimalFormat rounds half-even,
     * so 0.125 gives "￥0.12", and the decimal separator follows the default locale.
     */
    public static String formatYen(double amount) {
        DecimalFormat clsFormat = new DecimalFormat("￥#0.00");
        return clsFormat.format(amount);
    }

    /**
     * Same without the sign and with no grouping, e.g. 1234.5 gives "1234.50".
     */
    public static String formatAmount(double amount) {
        DecimalFormat clsFormat = new DecimalFormat("#0.00");
        return clsFormat.format(amount);
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Turns on the event bus so that receiveEvent gets WxPayEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Handles the WeChat result on the main thread. Type 1 with error code 0 asks the server to
     * confirm orderNo and completes the purchase when the reply code is 0. A non-zero error code
     * shows a failure, and other event types are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(WxPayEvent event) {
        if (event.getType() == 1) {
            if (event.getErrCode() == 0) {
                diagRepository.getApiService().checkWeiOrder(orderNo).compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            protected void onSuccess(Object data) {
                                handleResult((BaseResult<Object>) data);
                            }

                            protected void handleResult(BaseResult<Object> result) {
                                if (result.getCode() == 0) {
                                    onPurchaseComplete();
                                } else {
                                    showSnackSuccessMessage(getString(R.string.pay_status_fail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showSnackSuccessMessage(getString(R.string.pay_fail));
                            }


                            @Override
                            public void onCompleted() {
                                hideCenterLoading();
                            }
                        });
            } else {
                showSnackSuccessMessage(getString(R.string.pay_status_fail));
            }
        }
    }

}
