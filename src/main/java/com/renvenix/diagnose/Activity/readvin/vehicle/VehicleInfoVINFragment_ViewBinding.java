/*
 * Wires a VehicleInfoVINFragment to its layout. The constructor finds eight views in the source
 * view and stores them in the fragment's fields. Clicks on the OBD-test and renew views both go to
 * the fragment's single onClick, which has to tell them apart by view id. unbind undoes all of
 * this and works once per binding.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.thinksnsplus.widget.diagnose.CarInfoVINView;

public class VehicleInfoVINFragment_ViewBinding<T extends VehicleInfoVINFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's own mTvOK field has
   * been cleared.
   */
  private View viewReadVinInfoObdTest;

  private View viewCheckVinRenewNow;

  @UiThread
  public VehicleInfoVINFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all eight ids. tv_vin_show is typed as a LinearLayout, not a TextView.
    target.tv_vin_show = Utils.findRequiredViewAsType(source, R.id.tv_vin_show, "field 'tv_vin_show'", LinearLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.vehicle_info_vin_view_year, "field 'mTvYear'", CarInfoVINView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.vehicle_info_vin_view_model, "field 'mTvModel'", CarInfoVINView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.vehicle_info_vin_view_make, "field 'mTvBrand'", CarInfoVINView.class);
    // One view serves both the mTvOK field and the click handler, so it is found once and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.read_vin_info_obd_test, "field 'mTvOK' and method 'onClick'");
    target.mTvOK = Utils.castView(view, R.id.read_vin_info_obd_test, "field 'mTvOK'", TextView.class);
    viewReadVinInfoObdTest = view;
    // The debouncing listener drops repeat clicks that arrive before the next frame, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_vin_renew_now, "field 'mTvRenew' and method 'onClick'");
    target.mTvRenew = Utils.castView(view, R.id.check_vin_renew_now, "field 'mTvRenew'", TextView.class);
    viewCheckVinRenewNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.car_info_vin_purchase_tips, "field 'mTvTips'", TextView.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.dash_line_view, "field 'mDashView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_vin_show = null;
    target.mTvYear = null;
    target.mTvModel = null;
    target.mTvBrand = null;
    target.mTvOK = null;
    target.mTvRenew = null;
    target.mTvTips = null;
    target.mDashView = null;

    // The listeners capture the fragment, so they are removed from the views before the references
    // are dropped.
    viewReadVinInfoObdTest.setOnClickListener(null);
    viewReadVinInfoObdTest = null;
    viewCheckVinRenewNow.setOnClickListener(null);
    viewCheckVinRenewNow = null;

    this.target = null;
  }
}
