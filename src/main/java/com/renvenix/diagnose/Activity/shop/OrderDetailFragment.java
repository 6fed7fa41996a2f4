/*
 * Shows a summary of a shop order taken from the static orderInfo field: status, order number and
 * times, payment type, tax, points, freight, shipping address, line totals and a list of the
 * ordered items. The host must assign orderInfo before the views are built. initView reads
 * freight, tax and points from it and then calls bindOrderData, and initData builds the
 * CarIconAdapter over its product list. The bottom button opens the phone dialer. A successful
 * payment result passed to onActivityResult runs handlePaySuccess, which marks bought software as
 * purchased under the stored serial number, flags a refresh and closes the screen.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.renvenix.data.beans.OrderInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.DateUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.SessionManager;
import com.google.gson.Gson;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniContract;
import com.evratix.thinksnsplus.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Uses the MyOrderDetailMiniContract view role, but its callbacks below are empty, so every value
 * shown comes from the static orderInfo rather than from the presenter.
 */
public class OrderDetailFragment extends TSFragment<MyOrderDetailMiniContract.Presenter>
        implements MyOrderDetailMiniContract.View {

    @BindView(com.us.thinkcar.R.id.head)
    LinearLayout head;
    @BindView(com.us.thinkcar.R.id.freeBox)
    CheckBox freeBox;
    @BindView(com.us.thinkcar.R.id.expressBox)
    CheckBox expressBox;
    @BindView(com.us.thinkcar.R.id.orig_text)
    TextView origText;
    @BindView(com.us.thinkcar.R.id.orig_price)
    TextView origPrice;
    @BindView(com.us.thinkcar.R.id.price)
    TextView price;
    @BindView(com.us.thinkcar.R.id.vehicle_purchase_total)
    TextView vehiclePurchaseTotal;
    @BindView(com.us.thinkcar.R.id.freight_price)
    TextView freightPrice;
    @BindView(com.us.thinkcar.R.id.freight_text)
    TextView freightText;
    @BindView(com.us.thinkcar.R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(com.us.thinkcar.R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(com.us.thinkcar.R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(com.us.thinkcar.R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(com.us.thinkcar.R.id.buy_btn)
    AppCompatButton buyBtn;
    @BindView(com.us.thinkcar.R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(skin.support.R.id.text)
    TextView text;
    @BindView(skin.support.R.id.top)
    RelativeLayout top;
    @BindView(com.us.thinkcar.R.id.tv_order_state_text)
    TextView tvOrderStateText;
    @BindView(com.us.thinkcar.R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(com.us.thinkcar.R.id.enter)
    ImageView enter;
    @BindView(com.us.thinkcar.R.id.total_tag)
    TextView totalTag;

    @BindView(com.us.thinkcar.R.id.order_layout)
    RelativeLayout orderLayout;
    @BindView(com.us.thinkcar.R.id.price_text)
    TextView priceText;
    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(com.us.thinkcar.R.id.tax_price)
    TextView taxPrice;
    @BindView(com.us.thinkcar.R.id.tax_text)
    TextView taxText;
    @BindView(com.us.thinkcar.R.id.point_price)
    TextView point_price;
    @BindView(com.us.thinkcar.R.id.points)
    CheckBox points;
    @BindView(com.us.thinkcar.R.id.tv_serialNo)
    TextView tvSerialNo;

    @BindView(com.us.thinkcar.R.id.text1)
    TextView text1;

    @Inject
    DiagRepositoryImpl dataRepository;

    boolean selected = false;

    @BindView(com.us.thinkcar.R.id.address)
    TextView address;

    @BindView(com.us.thinkcar.R.id.total_layout)
    ConstraintLayout totalLayout;
    @BindView(com.us.thinkcar.R.id.express_layout)
    RelativeLayout expressLayout;
    @BindView(com.us.thinkcar.R.id.free_layout)
    RelativeLayout freeLayout;
    @BindView(com.us.thinkcar.R.id.viewline1)
    View viewline1;
    @BindView(com.us.thinkcar.R.id.viewline2)
    View viewline2;
    @BindView(com.us.thinkcar.R.id.tv_order_no_tag)
    TextView tvOrderNoTag;
    @BindView(com.us.thinkcar.R.id.tv_order_time_tag)
    TextView tvOrderTimeTag;
    @BindView(com.us.thinkcar.R.id.tv_pay_time_tag)
    TextView tvPayTimeTag;
    @BindView(com.us.thinkcar.R.id.tv_paytype_tag)
    TextView tvPaytypeTag;
    int currentState = -1;
    String serialNo;

    /**
     * Only attaches the given bundle; the order itself is passed through the static orderInfo
     * field, not through the arguments.
     */
    public static OrderDetailFragment newInstance(Bundle args) {
        OrderDetailFragment module = new OrderDetailFragment();
        module.setArguments(args);
        return module;
    }


    @Override
    protected String setCenterTitle() {
        return getString(com.us.thinkcar.R.string.order);
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean usePermisson() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return com.us.thinkcar.R.layout.order_pay_layout;
    }

    /**
     * Static and shared by all instances. initView, initData and handlePaySuccess read it without
     * a null check, so it must be assigned before this fragment's views are created.
     */
    public static OrderInfo orderInfo;

    @Override
    protected void initView(View rootView) {
        totalTag.setVisibility(View.GONE);
        head.setVisibility(View.GONE);
        enter.setVisibility(View.GONE);
        initRecyclerView(mRecyclerView);
        top.setVisibility(View.VISIBLE);
        orderLayout.setVisibility(View.VISIBLE);
        // The points box only displays state; updateTotalPrice reads whether it is checked.
        points.setClickable(false);
        // An empty freight string counts as zero, so "" gives 0.0 and "5.5" gives 5.5; a
        // non-numeric string throws NumberFormatException here.
        freight = Double.parseDouble(StringUtils2.isEmpty(orderInfo.getFreight()) ? "0" : orderInfo.getFreight());
        tax = Double.parseDouble(StringUtils2.isEmpty(orderInfo.getTax()) ? "0" : orderInfo.getTax());
        payPoints = orderInfo.getPay_jifen();
        // Runs before the hidePriceDetails block, so the hiding below overrides any visibility
        // that bindOrderData turned on, such as freightText.
        bindOrderData();
        buyBtn.setText(getString(com.us.thinkcar.R.string.customer_online));
        if (AppConfig.hidePriceDetails) {
            taxText.setVisibility(View.GONE);
            points.setVisibility(View.GONE);
            freightText.setVisibility(View.GONE);
            point_price.setVisibility(View.GONE);
            taxPrice.setVisibility(View.GONE);
            freightPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every order field from orderInfo. The visibility set in the first loop decides the
     * later steps: freight is written only when freightText is visible, and the address is parsed
     * only when head is visible.
     */
    public void bindOrderData() {
        // Any single product of type 2 is enough to show the address header and the freight and
        // original-price labels.
        for (OrderInfo.ProductListBean product : orderInfo.getProduct_list()) {
            if (product.getProduct_type() == 2) {
                head.setVisibility(View.VISIBLE);
                origText.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
            }
        }
        // Status 0 shows the unpaid icon and text, status 1 the success pair, and any other value
        // reuses the unpaid icon with the failure text.
        if (orderInfo.getStatus() == 0) {
            ivOrderState.setImageResource(com.us.thinkcar.R.mipmap.order_unpaid);
            tvOrderStateText.setText(com.us.thinkcar.R.string.order_state_unpaid);
        } else if (orderInfo.getStatus() == 1) {
            ivOrderState.setImageResource(com.us.thinkcar.R.mipmap.order_success);
            tvOrderStateText.setText(com.us.thinkcar.R.string.order_state_suc);
        } else {
            ivOrderState.setImageResource(com.us.thinkcar.R.mipmap.order_unpaid);
            tvOrderStateText.setText(com.us.thinkcar.R.string.order_state_fail);
        }
        if (orderInfo.getProduct_list() != null && orderInfo.getProduct_list().size() > 0) {
            tvSerialNo.setText(orderInfo.getProduct_list().get(0).getSerial_no() == null ? "--" : orderInfo.getProduct_list().get(0).getSerial_no());
        }
        tvOrderNo.setText(orderInfo.getOrder_no());
        if (!TextUtils.isEmpty(orderInfo.getOrder_no())) {
            tvOrderNo.setText(orderInfo.getOrder_no());
            // When hidePriceDetails is set, the next call overwrites this text in the yyyy-MM-dd
            // HH:mm:ss format.
            tvOrderTime.setText(DateUtils.formatTimestamp("" + orderInfo.getCreate_time(), "HH:mm MM/dd/yyyy"));
            if (AppConfig.hidePriceDetails) {
                tvOrderTime.setText(DateUtils.formatTimestamp("" + orderInfo.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            }
        } else {
            tvOrderNo.setText("--");
            tvOrderTime.setText("--");
        }
        // Payment type and payment time are filled only for status 1; any other status shows "--"
        // for both. A pay type other than 1, 2, 11 or 12 leaves tvPaytype unchanged.
        if (orderInfo.getStatus() == 1) {

            if (orderInfo.getPay_type() == 1) {
                tvPaytype.setText(com.us.thinkcar.R.string.payment_by_credit);
            } else if (orderInfo.getPay_type() == 2) {
                tvPaytype.setText(com.us.thinkcar.R.string.payment_by_paypal);
            } else if (orderInfo.getPay_type() == 11) {
                tvPaytype.setText(com.us.thinkcar.R.string.payment_by_alipay);
            } else if (orderInfo.getPay_type() == 12) {
                tvPaytype.setText(com.us.thinkcar.R.string.payment_by_wechart);
            }
            if (!TextUtils.isEmpty("" + orderInfo.getUpdate_time())) {
                tvPayTime.setText(DateUtils.formatTimestamp("" + orderInfo.getUpdate_time(), "HH:mm MM/dd/yyyy"));
                if (AppConfig.hidePriceDetails) {
                    tvPayTime.setText(DateUtils.formatTimestamp("" + orderInfo.getUpdate_time(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        } else {
            tvPaytype.setText("--");
            tvPayTime.setText("--");
        }
        SpannableStringUtil.setUpMoneyText(taxPrice, OrderDetailFragment.formatPrice(tax));
        SpannableStringUtil.setUpMoneyText(point_price, OrderDetailFragment.formatPrice(payPoints));
        if (freightText.getVisibility() == View.VISIBLE) {
            SpannableStringUtil.setUpMoneyText(freightPrice, OrderDetailFragment.formatPrice(freight));
        }
        if (head.getVisibility() == View.VISIBLE) {
            // The address is held as a JSON string and parsed into ShopAddress with Gson.
            ShopAddress mAddress = new Gson().fromJson(orderInfo.getAddress(), ShopAddress.class);
            address.setText(formatAddress(mAddress));
        }

        // Totals are summed in BigDecimal to avoid adding up double rounding errors across items.
        BigDecimal totalPrice = new BigDecimal("0.0"), origTotal = new BigDecimal("0.0");
        if (orderInfo != null && orderInfo.getProduct_list() != null) {
            for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean bean = orderInfo.getProduct_list().get(i);
                int num = bean.getNum();
                // A quantity of 0 is counted as 1, so an item with num 0 still adds its price
                // once.
                if (num == 0) {
                    num = 1;
                }
                totalPrice = totalPrice.add(BigDecimalUtil.mulInt(Double.parseDouble(bean.getPay_price()), num));
                // With hidePriceDetails the struck-through original total uses pay_price too, so
                // it equals the paid total.
                origTotal = origTotal.add(BigDecimalUtil.mulInt(Double.parseDouble(AppConfig.hidePriceDetails ? bean.getPay_price() : bean.getDiag_price()), num));
            }
        }
        // setFlags replaces every paint flag, so anti-aliasing is ORed back in next to the
        // strike-through.
        origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        SpannableStringUtil.setUpMoneyText(origPrice, "" + origTotal);
        SpannableStringUtil.setUpMoneyText(price, "" + totalPrice);
        // Shows the order-level pay_price as given, not the sum of the item prices computed above.
        SpannableStringUtil.setUpMoneyText(vehiclePurchaseTotal, orderInfo.getPay_price());
    }

    /**
     * Builds a multi-line string: name, phone, then one comma-separated line, for example
     * "Name\nPhone\nExtra,Street,City,State,Zip,Country". The extra street part and its comma
     * appear only when non-empty. Null fields in the last line are written as "null" by string
     * concatenation.
     */
    public String formatAddress(ShopAddress address) {
        StringBuilder stringBuilder = new StringBuilder();
        //拼接地址格式
        stringBuilder.append(address.getFirst_name());
        stringBuilder.append("\n");
        stringBuilder.append(address.getPhone_number());
        stringBuilder.append("\n");
        if (!StringUtils2.isEmpty(address.getStreet_address_add())) {
            stringBuilder.append(address.getStreet_address_add());
            stringBuilder.append(",");
        }
        stringBuilder.append(address.getStreet_address() + "," + address.getCity() + "," + address.getState() + "," + address.getZip_code() + "," + address.getCountry());
        return stringBuilder.toString();
    }

    @Override
    protected void initData() {
        // Keeps the serial number for handlePaySuccess, which looks up purchased icons under it.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // is_soft_pack becomes the adapter's type, which decides the free_time visibility in each
        // row.
        BaseQuickAdapter mAdapter = new CarIconAdapter(orderInfo.getIs_soft_pack());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(orderInfo.getProduct_list());
    }

    /**
     * Sums pay_price and diag_price over the items with the same rule as bindOrderData, where 0 is
     * counted as 1. It writes the totals with a "$" prefix and shows the original price only when
     * it is higher than the paid total. The returned value excludes tax and freight.
     */
    public double updateTotalPrice() {
        BigDecimal totalPrice = new BigDecimal("0.0"), origTotal = new BigDecimal("0.0");
        if (orderInfo != null && orderInfo.getProduct_list() != null) {
            for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean bean = orderInfo.getProduct_list().get(i);
                int num = bean.getNum();
                if (num == 0) {
                    num = 1;
                }
                totalPrice = totalPrice.add(BigDecimalUtil.mulInt(Double.parseDouble(bean.getPay_price()), num));
                origTotal = origTotal.add(BigDecimalUtil.mulInt(Double.parseDouble(bean.getDiag_price()), num));
            }
        }
        price.setText("$" + totalPrice.doubleValue());
        if (origTotal.doubleValue() > totalPrice.doubleValue()) {
            origText.setVisibility(View.VISIBLE);
            origPrice.setText("$" + origTotal.doubleValue());
        }
        BigDecimal totalPrice1 = totalPrice.add(BigDecimalUtil.add(tax, freight));
        if (totalPrice1.doubleValue() != 0) {
            totalPrice1.subtract(new BigDecimal(points.isChecked() ? payPoints : 0));
        }
        return totalPrice.doubleValue();
    }

    @Override
    public void loadAllError() {

    }

    @Override
    public void setOrderInfo(OrderInfo orderinfo) {

    }

    @Override
    public void setPayToken(PayInfo payToken) {

    }

    @Override
    public void setPayPalURL(String url) {

    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @OnClick({com.us.thinkcar.R.id.buy_btn})
    public void onClick(View v) {
        // Only buy_btn is bound, so this switch has a single case, which opens the dialer with a
        // fixed number.
        switch (v.getId()) {
            case com.us.thinkcar.R.id.buy_btn:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "15550100000");
                intent.setData(data);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Filled from orderInfo in initView; bindOrderData and updateTotalPrice read them.
     */
    private double freight, tax = 0;
    private int payPoints;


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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideCenterLoading();
        if (requestCode == 1000) {
            return;
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                handlePaySuccess();
            }
        }
    }

    /**
     * Disables the buy button first, then marks each type-1 product as purchased in
     * CarIconManager. The icon is found by serialNo and the package id with "_SF" removed, for
     * example "ABC_SF" becomes "ABC". It stamps the server time and free-use end time from
     * TimeUtils. Products with no stored icon are skipped.
     */
    public void handlePaySuccess() {
        buyBtn.setEnabled(false);
        if (orderInfo.getProduct_list() != null) {
            for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
                OrderInfo.ProductListBean bean = orderInfo.getProduct_list().get(i);
                if (bean.getProduct_type() == 1) {
                    CarIcon car = CarIconManager.getInstance(mActivity).getCarIcon(serialNo, bean.getSoft_package_id().replace("_SF", ""));
                    if (car != null) {
                        car.setIsPurchased(1 + "");
                        car.setServerTime(TimeUtils.getCurTimeYMD());
                        car.setFreeUseEndTime(TimeUtils.getTimeAddOneYear());
                        CarIconManager.getInstance(mActivity).updateCarIcon(car);
                    }
                }
            }
        }
        // Sets the refresh flag and starts a soft-list sync before closing, so other screens can
        // pick up the new purchase state.
        PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", true);
        SessionManager.getInstance().syncSoftList(serialNo);
        hideCenterLoading();
        // Removes the detail and pay screens from the activity stack, then returns RESULT_OK to
        // the caller and finishes this one.
        ActivityHandler.getInstance().removeActivity(SoftDetailActivity.class);
        ActivityHandler.getInstance().removeActivity(PayActivity.class);
        showSnackSuccessMessage(getString(com.us.thinkcar.R.string.pay_status_success));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void initRecyclerView(RecyclerView view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure with nested scrolling turned off lets the list take its full height inside
        // the outer scrolling layout instead of scrolling by itself.
        linearLayoutManager.setAutoMeasureEnabled(true);
        view.setLayoutManager(linearLayoutManager);
        view.setHasFixedSize(false);
        view.setItemViewCacheSize(10);
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setItemAnimator(new DefaultItemAnimator());
        view.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * 金额格式化，保留两位小数
     */
    public static String formatPrice(double price) {
        // valueOf goes through the double's decimal string, so 2.345 rounds half-up to "2.35" and
        // 5.0 gives "5.00". toPlainString avoids exponent notation.
        BigDecimal bigDecimal = BigDecimal.valueOf(price);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public class CarIconAdapter extends BaseQuickAdapter<OrderInfo.ProductListBean, BaseViewHolder> {

        /**
         * Read when the adapter is created in initData, so the fragment must already be attached
         * to a context. The value is used to find RESET icons by resource name.
         */
        String packageName = OrderDetailFragment.this.getContext().getPackageName();

        /***
         * 0 代表不是组合包，1代表是组合包
         */
        int type;

        public CarIconAdapter(int type) {
            super(com.us.thinkcar.R.layout.sure_order_car_list_item, new ArrayList<>());
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderInfo.ProductListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, OrderInfo.ProductListBean item) {

            // Type-1 products get one of three icons. With no soft name, the first letter of the
            // package id is drawn as gradient text. A package id starting with RESET gets a mipmap
            // image found by name. Otherwise the first letter of the soft name is drawn as
            // gradient text.
            if (item.getProduct_type() == 1) {
                helper.getView(com.us.thinkcar.R.id.free_time).setVisibility(View.VISIBLE);
                if (StringUtils2.isEmpty(item.getSoft_name())) {
                    helper.setText(com.us.thinkcar.R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(item.getSoft_package_id().substring(0, 1),
                            OrderDetailFragment.this.getColor(com.launch.core.R.color.white), OrderDetailFragment.this.getColor(com.us.thinkcar.R.color.color_80ffffff)));
                    helper.setVisible(com.us.thinkcar.R.id.icon_name, true);
                    helper.setVisible(com.us.thinkcar.R.id.icon_img, false);

                } else if (item.getSoft_package_id().startsWith("RESET")) {
                    helper.setVisible(com.us.thinkcar.R.id.icon_name, false);
                    helper.setVisible(com.us.thinkcar.R.id.icon_img, true);
                    // For example "RESET_OIL_SF" becomes "reset_oil". getIdentifier returns 0 when
                    // no mipmap has that name.
                    String resetImgName = item.getSoft_package_id().toLowerCase(Locale.ROOT).replace("_sf", "");

                    Resources resources = mContext.getResources();
                    int imgid = resources.getIdentifier(resetImgName, "mipmap", packageName);

                    helper.setImageResource(com.us.thinkcar.R.id.icon_img, imgid);

                } else {
                    helper.setVisible(com.us.thinkcar.R.id.icon_name, true);
                    helper.setVisible(com.us.thinkcar.R.id.icon_img, false);
                    helper.setText(com.us.thinkcar.R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(item.getSoft_name().substring(0, 1),
                            OrderDetailFragment.this.getColor(com.launch.core.R.color.white), OrderDetailFragment.this.getColor(com.us.thinkcar.R.color.color_80ffffff)));
                }
                SpannableStringUtil.setUpMoneyText(helper.getView(com.us.thinkcar.R.id.price), item.getPay_price());
            } else {
                helper.getView(com.us.thinkcar.R.id.free_time).setVisibility(View.INVISIBLE);
                helper.setVisible(com.us.thinkcar.R.id.icon_name, false);
                helper.setGone(com.us.thinkcar.R.id.icon_img, true);
                SpannableStringUtil.setUpMoneyText(helper.getView(com.us.thinkcar.R.id.price), item.getPay_price());
                Glide.with(OrderDetailFragment.this).load(item.getIcon_url()).into((ImageView) helper.getView(com.us.thinkcar.R.id.icon_img));
            }
            // Falls back to the package id without "_SF" when the product has no soft name.
            helper.setText(com.us.thinkcar.R.id.name, StringUtils2.isEmpty(item.getSoft_name()) ? item.getSoft_package_id().replace("_SF", "") : item.getSoft_name());
            // Runs after both branches above, so this type-based call decides the final free_time
            // visibility for every row.
            helper.setGone(com.us.thinkcar.R.id.free_time, type != 1);
            helper.setGone(com.us.thinkcar.R.id.seleteBox, false);
            // The row at the last position hides its divider view.
            if (getData().size() == helper.getLayoutPosition() + 1) {
                helper.setGone(com.us.thinkcar.R.id.view, false);
            }
        }
    }
}
