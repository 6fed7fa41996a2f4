/*
 * Connects a DiagnoseCheckFragment to its inflated layout. The constructor looks up the required
 * views in source, stores the flashlight icon and the flash layout in the fragment's fields, and
 * sends clicks from five views to the fragment's single onClick through debouncing listeners. Each
 * clicked view is also kept in a private field so that unbind can remove its listener and drop the
 * reference. unbind must come after construction and may run only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class DiagnoseCheckFragment_ViewBinding<T extends DiagnoseCheckFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects a repeated call.
   */
  protected T target;

  private View obdLayoutView;

  private View flashView;

  private View fullsysLayoutView;

  private View maintenanceLayoutView;

  private View speedView;

  @UiThread
  public DiagnoseCheckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.obd_icon_, "field 'ivFlashlight'", ImageView.class);
    // The flash layout is both a field and a click source, so it is looked up once as a plain View
    // and then cast, and that cast throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.diagnose_main_flash, "field 'light' and method 'onClick'");
    target.light = Utils.castView(view, R.id.diagnose_main_flash, "field 'light'", RelativeLayout.class);
    flashView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three layouts and the speed view are click sources only, with no fragment
    // field, so only the local View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.diagnose_main_fullsys_layout, "method 'onClick'");
    fullsysLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_obd_layout, "method 'onClick'");
    obdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_speed, "method 'onClick'");
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_maintenance_layout, "method 'onClick'");
    maintenanceLayoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlashlight = null;
    target.light = null;

    // Listeners are removed before the references are dropped, because the views would otherwise
    // keep pointing back at the fragment through their listeners.
    flashView.setOnClickListener(null);
    flashView = null;
    fullsysLayoutView.setOnClickListener(null);
    fullsysLayoutView = null;
    obdLayoutView.setOnClickListener(null);
    obdLayoutView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    maintenanceLayoutView.setOnClickListener(null);
    maintenanceLayoutView = null;

    // Cleared last so that a second unbind throws at the check above instead of reaching the
    // already-null view fields.
    this.target = null;
  }
}
