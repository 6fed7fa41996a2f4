/*
 * Binds the views of a VehiclePurchaseFragment layout to the fragment's fields and click handler,
 * using ButterKnife helpers. The constructor looks up each view by id in source and assigns it to
 * the target. It wires the purchase button and the integral icon to target.onClick, keeping those
 * two views so their listeners can be removed later. unbind reverses this: it clears every bound
 * field, detaches both listeners and drops the target, so it can run only once per binding.
 */
package com.renvenix.diagnose.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * The type parameter lets one binding serve VehiclePurchaseFragment or a subclass, with target
 * typed as the concrete class.
 */
public class VehiclePurchaseFragment_ViewBinding<T extends VehiclePurchaseFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the fragment's mTvPurchase field is cleared
   * separately.
   */
  private View purchaseOkView;

  /**
   * The integral icon has a click handler but no fragment field, so this reference is the only way
   * unbind can reach it.
   */
  private View integralView;

  @UiThread
  public VehiclePurchaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.vehiclePurchasePrice = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextView.class);
    target.vehiclePurchaseTax = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_tax, "field 'vehiclePurchaseTax'", TextView.class);
    target.vehiclePurchaseFreight = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_freight, "field 'vehiclePurchaseFreight'", TextView.class);
    target.vehiclePurchaseIntegral = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_integral, "field 'vehiclePurchaseIntegral'", TextView.class);
    target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
    target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
    target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tv_car_make, "field 'tvCarMake'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
    // The purchase button is looked up once, then used both as the mTvPurchase field, after
    // castView checks it is a TextView, and as a click source.
    view = Utils.findRequiredView(source, R.id.vehicle_purchase_ok, "field 'mTvPurchase' and method 'onClick'");
    target.mTvPurchase = Utils.castView(view, R.id.vehicle_purchase_ok, "field 'mTvPurchase'", TextView.class);
    purchaseOkView = view;
    // DebouncingOnClickListener suppresses clicks that follow too closely on an earlier one, which
    // guards against double taps. Both listeners call the same onClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPayView = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_list, "field 'mPayView'", LinearLayout.class);
    target.originalPriceTag = Utils.findRequiredViewAsType(source, R.id.original_price_tag, "field 'originalPriceTag'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.mCheckPoint = Utils.findRequiredViewAsType(source, R.id.check_point, "field 'mCheckPoint'", CheckBox.class);
    target.mIvOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'mIvOrderIcon'", ImageView.class);
    target.mOrderDetailTypeName = Utils.findRequiredViewAsType(source, R.id.order_detail_type_name, "field 'mOrderDetailTypeName'", TextView.class);
    target.mVehiclePurchaseFullSystemMessage = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_full_system_message, "field 'mVehiclePurchaseFullSystemMessage'", TextView.class);
    // Only a click target; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vehiclePurchasePrice = null;
    target.vehiclePurchaseTax = null;
    target.vehiclePurchaseFreight = null;
    target.vehiclePurchaseIntegral = null;
    target.vehiclePurchaseTotal = null;
    target.tv_bottom_price = null;
    target.tvCarVin = null;
    target.tvCarMake = null;
    target.tvCarModel = null;
    target.tvCarYear = null;
    target.tvSerialNo = null;
    target.mTvPurchase = null;
    target.mPayView = null;
    target.originalPriceTag = null;
    target.tvOriginalPrice = null;
    target.mCheckPoint = null;
    target.mIvOrderIcon = null;
    target.mOrderDetailTypeName = null;
    target.mVehiclePurchaseFullSystemMessage = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // handler that leads back to the fragment.
    purchaseOkView.setOnClickListener(null);
    purchaseOkView = null;
    integralView.setOnClickListener(null);
    integralView = null;

    this.target = null;
  }
}
