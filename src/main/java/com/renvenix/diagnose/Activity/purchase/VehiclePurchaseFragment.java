/*
 * Runs the purchase page. initData shows the vehicle from the arguments and the device serial from
 * the preferences, then asks the presenter for the product. showProductDetail stores the product,
 * fills the price lines and the total. Until it runs, productDetail is null, and showTotal and the
 * purchase click do nothing. The purchase click picks the way of payment from the checked radio
 * button. A card first gets a token, and the payment itself follows in onPayTokenReceived.
 */
package com.renvenix.diagnose.activity.purchase;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.R;

import java.util.Locale;

/**
 * The purchase of the full diagnosis for the vehicle: the vehicle and device, the product's price
 * with tax, freight and points, then the payment by the chosen way.
 */
public class VehiclePurchaseFragment extends TSFragment<PurchaseContract.PurchasePresenter> implements PurchaseContract.PurchaseView {
    /** The full diagnosis, as the product type the backend prices. */
    private static final int TYPE_FULL_SYSTEM = 1;
    /**
     * Sent both with the card token request and with payOrder, so both card steps use the same
     * gateway.
     */
    private static final int GATEWAY_CARD = 1;

    TextView vehiclePurchasePrice;
    TextView vehiclePurchaseTax;
    TextView vehiclePurchaseFreight;
    TextView vehiclePurchaseIntegral;
    TextView vehiclePurchaseTotal;
    TextView tv_bottom_price;
    TextView tvCarVin;
    TextView tvCarMake;
    TextView tvCarModel;
    TextView tvCarYear;
    TextView tvSerialNo;
    TextView mTvPurchase;
    /**
     * Cast to RadioGroup in onClick; its checked button picks the way of payment.
     */
    LinearLayout mPayView;
    TextView originalPriceTag;
    TextView tvOriginalPrice;
    /**
     * Each change re-runs showTotal, so the total follows whether points are used.
     */
    CheckBox mCheckPoint;
    ImageView mIvOrderIcon;
    TextView mOrderDetailTypeName;
    TextView mVehiclePurchaseFullSystemMessage;

    /**
     * Null until showProductDetail runs; money reads it without a check, so money may only be
     * called after it is set.
     */
    private ProductDetail productDetail;
    /**
     * Read from the preferences, not the arguments; it goes to the detail request, the T-code
     * payment and payOrder.
     */
    private String serialNo;
    /**
     * Set from the order_no argument, or empty when there is none; sent with PayPal and with the
     * card token request.
     */
    private String orderNo;

    public static VehiclePurchaseFragment newInstance(Bundle bundle) {
        VehiclePurchaseFragment fragment = new VehiclePurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a component with the app-wide component and this fragment as the page's view,
        // then injects this fragment.
        DaggerVehiclePurchaseComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .vehiclePurchasePresenterModule(new VehiclePurchasePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.vehicle_purchase_title);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_vehicle_purchase;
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
     * Returns the auth bean's cc value, or an empty string when there is no auth bean; sent with
     * the detail request and the card token request.
     */
    private static String cc() {
        AuthBean auth = AppApplication.getAuthBean();
        return auth != null ? auth.getCc() : "";
    }

    @Override
    protected void initData() {
        // Without arguments an empty bundle stands in, so the reads below give null, or the empty
        // order number, instead of throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        orderNo = args.getString("order_no", "");
        tvCarVin.setText(args.getString("vin"));
        tvCarMake.setText(args.getString("carBrand"));
        tvCarModel.setText(args.getString("market_car_model"));
        tvCarYear.setText(args.getString("year"));
        tvSerialNo.setText(serialNo);
        // Ticking the box before the product arrives is harmless, since showTotal returns at once
        // while productDetail is null.
        mCheckPoint.setOnCheckedChangeListener((button, checked) -> showTotal());
        // Hidden again by showProductDetail or showProductDetailFailed, whichever answers the
        // request below.
        showCenterLoading(getString(R.string.loading));
        mPresenter.loadProductDetail(serialNo, "android", TYPE_FULL_SYSTEM, cc());
    }

    /**
     * Locale.US keeps the decimal point a dot. Currency "USD" and 12.5 give "USD 12.50". A null
     * currency gives " 12.50", with a leading space.
     */
    private String money(double amount) {
        return String.format(Locale.US, "%s %.2f", productDetail.getCurrency() == null ? "" : productDetail.getCurrency(), amount);
    }

    /** The total, less what the points are worth when they are used. */
    private void showTotal() {
        if (productDetail == null) {
            return;
        }
        // Example: total_price 30.00 and integral_money 5.00 give 25.00 with the box ticked and
        // 30.00 without it.
        double total = productDetail.getTotal_price() - (mCheckPoint.isChecked() ? productDetail.getIntegral_money() : 0);
        vehiclePurchaseTotal.setText(money(total));
        tv_bottom_price.setText(money(total));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vehicle_purchase_ok:
                if (productDetail == null) {
                    return;
                }
                // When no button is checked this is -1, which falls through to the card branch.
                int way = ((RadioGroup) mPayView).getCheckedRadioButtonId();
                if (way == R.id.purchase_pay_paypal) {
                    mPresenter.payWithPayPal(orderNo);
                } else if (way == R.id.purchase_pay_tcode) {
                    // The T-code is read from the field at click time and trimmed; an empty field
                    // is sent as an empty string.
                    mPresenter.payWithTcode(((EditText) mRootView.findViewById(R.id.purchase_tcode)).getText().toString().trim(), serialNo);
                } else {
                    // Only the first card step: the answer arrives in onPayTokenReceived, which
                    // pays the order.
                    mPresenter.requestPayToken(productDetail.getId(), "android", orderNo, GATEWAY_CARD, "", cc(), "card", "");
                }
                break;
            case R.id.iv_integral:
                showSnackWarningMessage(getString(R.string.vehicle_purchase_points_info));
                break;
            default:
                break;
        }
    }

    @Override
    public void showProductDetail(ProductDetail productDetail) {
        hideCenterLoading();
        // Stored before any formatting, because money and showTotal read it.
        this.productDetail = productDetail;
        mOrderDetailTypeName.setText(productDetail.getName());
        mVehiclePurchaseFullSystemMessage.setText(productDetail.getDescription());
        vehiclePurchasePrice.setText(money(productDetail.getPrice()));
        vehiclePurchaseTax.setText(money(productDetail.getTax()));
        vehiclePurchaseFreight.setText(money(productDetail.getFreight()));
        vehiclePurchaseIntegral.setText(getString(R.string.vehicle_purchase_points, productDetail.getIntegral(),
                money(productDetail.getIntegral_money())));
        // The old price shows only when it is higher than the total: 50 against 30 shows it, 30
        // against 30 hides it.
        boolean offer = productDetail.getOriginal_price() > productDetail.getTotal_price();
        originalPriceTag.setVisibility(offer ? View.VISIBLE : View.GONE);
        tvOriginalPrice.setVisibility(offer ? View.VISIBLE : View.GONE);
        tvOriginalPrice.setText(money(productDetail.getOriginal_price()));
        // ORs in the strike-through flag, so the paint flags already set are kept.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        showTotal();
    }

    @Override
    public void showProductDetailFailed() {
        hideCenterLoading();
        showSnackErrorMessage(getString(R.string.vehicle_purchase_detail_failed));
    }

    /** The card payment runs with the session's token. */
    @Override
    public void onPayTokenReceived(PayInfo payInfo) {
        // With the token received, the order is paid by serial number on the card gateway with an
        // empty tcode.
        mPresenter.payOrder(serialNo, GATEWAY_CARD, "");
    }

    @Override
    public void payFailed(String message) {
        showSnackErrorMessage(message);
    }

    @Override
    public void paySuccess() {
        showSnackSuccessMessage(getString(R.string.vehicle_purchase_paid));
    }

    /** PayPal takes the payment on its page. */
    @Override
    public void onPayPalTokenReceived(String payToken) {
        // A null token opens nothing; otherwise it is parsed as a URI and handed to whichever app
        // handles ACTION_VIEW for it.
        if (payToken != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payToken)));
        }
    }

    @Override
    public void onTcodePayResult(boolean success, String message) {
        showSnackSuccessMessage(message);
    }
}
