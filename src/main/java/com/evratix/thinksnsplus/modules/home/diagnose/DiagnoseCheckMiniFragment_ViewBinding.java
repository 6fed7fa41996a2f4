/*
 * Attaches a DiagnoseCheckMiniFragment to its layout: three views are stored in the fragment's
 * fields, and seven views get debouncing click listeners. Six of these listeners call the
 * fragment's onClick, and the battery-test view calls otherOnClick instead. Each listened view is
 * held in a private field so that unbind can remove its listener. unbind clears the three fragment
 * fields, the seven listeners and the target, in that order. A second call throws
 * IllegalStateException because target is already null.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class DiagnoseCheckMiniFragment_ViewBinding<T extends DiagnoseCheckMiniFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the unbind check depends on that to reject a repeated
   * call.
   */
  protected T target;

  private View hmlView;

  private View tpmsLayoutView;

  private View obdLayoutView;

  private View fullsysLayoutView;

  private View remoteLayoutView;

  private View maintanceLayoutView;

  private View batteryTestView;

  @UiThread
  public DiagnoseCheckMiniFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvAllSystem is a field with no listener, so it is found and typed in one step; a missing id
    // or a non-TextView view throws at this point.
    target.tvAllSystem = Utils.findRequiredViewAsType(source, R.id.tv_all_system, "field 'tvAllSystem'", TextView.class);
    // The hml and tpms layouts are both fields and click sources, so one lookup serves both the
    // cast into the fragment field and the listener registration.
    view = Utils.findRequiredView(source, R.id.diagnose_main_hml, "field 'diagnose_main_hml' and method 'onClick'");
    target.diagnose_main_hml = Utils.castView(view, R.id.diagnose_main_hml, "field 'diagnose_main_hml'", LinearLayout.class);
    hmlView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap calls the fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_tpms_layout, "field 'diagnose_main_tpms_layout' and method 'onClick'");
    target.diagnose_main_tpms_layout = Utils.castView(view, R.id.diagnose_main_tpms_layout, "field 'diagnose_main_tpms_layout'", LinearLayout.class);
    tpmsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click sources only and the fragment holds no field for them, so
    // only the local View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.diagnose_main_obd_layout, "method 'onClick'");
    obdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_fullsys_layout, "method 'onClick'");
    fullsysLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_remote_layout, "method 'onClick'");
    remoteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_maintance_layout, "method 'onClick'");
    maintanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the only click source here routed to otherOnClick, which lets the fragment handle it
    // separately from the six views that share onClick.
    view = Utils.findRequiredView(source, R.id.diagnose_main_battery_test, "method 'otherOnClick'");
    batteryTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are nulled first so that the fragment no longer holds views from a
    // layout that is being torn down.
    target.tvAllSystem = null;
    target.diagnose_main_hml = null;
    target.diagnose_main_tpms_layout = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // hold the fragment through their anonymous listeners.
    hmlView.setOnClickListener(null);
    hmlView = null;
    tpmsLayoutView.setOnClickListener(null);
    tpmsLayoutView = null;
    obdLayoutView.setOnClickListener(null);
    obdLayoutView = null;
    fullsysLayoutView.setOnClickListener(null);
    fullsysLayoutView = null;
    remoteLayoutView.setOnClickListener(null);
    remoteLayoutView = null;
    maintanceLayoutView.setOnClickListener(null);
    maintanceLayoutView = null;
    batteryTestView.setOnClickListener(null);
    batteryTestView = null;

    // Cleared last, so a repeated unbind fails at the null check rather than on the already-null
    // view fields.
    this.target = null;
  }
}
