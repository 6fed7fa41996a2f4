/*
 * Shows the vehicle that the VIN page was opened with and starts two checks: whether its order is
 * paid and whether the device is bought. The answers set the renewal button, the tips and any
 * warning. The renewal click places an order. Its message is passed on, with this page's
 * arguments, to the purchase page, which reads it as order_no.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.widget.diagnose.CarInfoVINView;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.purchase.VehiclePurchaseActivity;
import com.renvenix.framework.common.PreferenceHelper;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;

/**
 * The vehicle that the VIN names: its make, model and year; whether its full diagnosis and the
 * device are paid for; the OBD test and the renewal.
 */
public class VehicleInfoVINFragment extends TSFragment<PurchaseContract.PurchasePresenter> implements PurchaseContract.View {
    /**
     * Gets one TextView per VIN character in initData.
     */
    LinearLayout tv_vin_show;
    CarInfoVINView mTvYear;
    CarInfoVINView mTvModel;
    CarInfoVINView mTvBrand;
    TextView mTvOK;
    TextView mTvRenew;
    TextView mTvTips;
    TextView mDashView;

    /**
     * Defaults to an empty string, so a missing vin draws no boxes instead of throwing.
     */
    private String vin;
    private String carBrand;
    private String carModel;
    /**
     * Sent to checkOrder as carSours, to ifBuyDevice as the code and to makeSaleOrder.
     */
    private String autoCode;
    /**
     * The device serial from the preferences, sent as fgsId to checkOrder and makeSaleOrder and as
     * serial to ifBuyDevice.
     */
    private String serialNo;

    public static VehicleInfoVINFragment newInstance(Bundle bundle) {
        VehicleInfoVINFragment fragment = new VehicleInfoVINFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a component with the app-wide component and this fragment as the page's view,
        // then injects this fragment.
        DaggerVehicleInfoVINComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .vehicleInfoVINPresenterModule(new VehicleInfoVINPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.vehicle_info_vin_title);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_vehicle_info_vin;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected void initData() {
        // Without arguments an empty bundle stands in; only vin has a default, and the other reads
        // give null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        vin = args.getString("vin", "");
        carBrand = args.getString("carBrand");
        carModel = args.getString("market_car_model");
        autoCode = args.getString("autoCode");
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // Example: a 17-character VIN adds 17 boxes, each with 4 pixels of padding on every side.
        for (char c : vin.toCharArray()) {
            TextView box = new TextView(mActivity);
            box.setText(String.valueOf(c));
            box.setPadding(4, 4, 4, 4);
            tv_vin_show.addView(box);
        }
        mTvBrand.setValue(carBrand);
        mTvModel.setValue(carModel);
        mTvYear.setValue(args.getString("year"));
        mDashView.setText(vin);
        // Both requests go out back to back, and their answers arrive on their own; only the order
        // check decides the renewal button.
        mPresenter.checkOrder(vin, carBrand, carModel, autoCode, serialNo);
        mPresenter.ifBuyDevice(serialNo, autoCode, "1");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_vin_info_obd_test:
                // The OBD test runs the generic OBD software, as the check page's OBD entry does.
                Bundle softData = new Bundle();
                softData.putString("diagnose_id", "thinkcar_obd");
                softData.putString("diag_model", "0");
                softData.putString("soft_p_id", "EOBD2");
                startActivity(new Intent(mActivity, DiagnoseActivity.class).putExtra("soft_data", softData));
                break;
            case R.id.check_vin_renew_now:
                // Uses the token stored in the preferences; the answer comes back through
                // showMakeSaleOrderResult.
                mPresenter.makeSaleOrder(vin, carBrand, carModel, autoCode, serialNo,
                        PreferenceHelper.getInstance(mActivity).getString("token"));
                break;
            default:
                break;
        }
    }

    @Override
    public void showSnackLoadingMessage(String message) {
        showSnackMessage(message, Prompt.DONE, null);
    }

    @Override
    public void dismissSnackBar() {
        // Guards against the case where no snack bar is set.
        if (mSnackBar != null) {
            mSnackBar.dismiss();
        }
    }

    /** A paid order hides the renewal; otherwise the tips say why it is needed. */
    @Override
    public void showCheckOrderResult(MessageResponse response) {
        // Only a response with code 0 counts as paid, and a null response counts as unpaid. Code 1
        // with message "expired" shows the button and puts "expired" into the unpaid tip.
        boolean paid = response != null && response.getCode() == 0;
        mTvRenew.setVisibility(paid ? View.GONE : View.VISIBLE);
        mTvTips.setText(paid ? getString(R.string.vehicle_info_vin_paid)
                : getString(R.string.vehicle_info_vin_unpaid, response != null && response.getMessage() != null ? response.getMessage() : ""));
    }

    @Override
    public void showIfBuyResult(IfBuyBean bean) {
        // Only a non-zero code with a message warns; a null bean, code 0 or a null message shows
        // nothing.
        if (bean != null && bean.getCode() != 0 && bean.getMessage() != null) {
            showSnackWarningMessage(bean.getMessage());
        }
    }

    /** The order is placed: its payment follows on the purchase page. */
    @Override
    public void showMakeSaleOrderResult(String message) {
        if (message == null) {
            return;
        }
        // Copies this page's arguments, so the purchase page gets the same vehicle fields, and
        // adds the returned message as order_no.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("order_no", message);
        startActivity(new Intent(mActivity, VehiclePurchaseActivity.class).putExtras(bundle));
    }
}
