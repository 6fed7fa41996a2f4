/*
 * Binds SnTpmsRegisterFragment's fields to views in the inflated layout and routes confirm-button
 * clicks to onViewClicked. unbind undoes all of it. The constructor throws if any required id is
 * missing or has the wrong type, and unbind may run only once.
 */
package com.renvenix.diagnose.activity.sn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.button.LoadingButton;
import com.evratix.baseproject.widget.edittext.DeleteEditText;

public class SnTpmsRegisterFragment_ViewBinding<T extends SnTpmsRegisterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener once the target's btSure field has been
   * cleared.
   */
  private View viewBtSure;

  @UiThread
  public SnTpmsRegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertify_code, "field 'etVertifyCode'", DeleteEditText.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", LoadingButton.class);
    viewBtSure = view;
    // DebouncingOnClickListener swallows immediately repeated clicks, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVertifyCode = null;
    target.etSn = null;
    target.btSure = null;
    target.sv_root = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;

    this.target = null;
  }
}
