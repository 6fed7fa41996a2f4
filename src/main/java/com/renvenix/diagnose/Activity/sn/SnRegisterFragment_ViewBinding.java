/*
 * Connects SnRegisterFragment to its layout. The constructor looks up the two input fields, the
 * confirm button and the scroll view by id in the source view and assigns them to the fragment's
 * fields. It also routes button clicks through a debouncing listener to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listener, and it must run only once per
 * binding.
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

public class SnRegisterFragment_ViewBinding<T extends SnRegisterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewBtSure;

  @UiThread
  public SnRegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.etVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertify_code, "field 'etVertifyCode'", DeleteEditText.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", DeleteEditText.class);
    View view;
    // Looked up as a plain View first, because the same view both receives the listener and is
    // cast into the LoadingButton field.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", LoadingButton.class);
    viewBtSure = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked is not started twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVertifyCode = null;
    target.etSn = null;
    target.btSure = null;
    target.sv_root = null;

    viewBtSure.setOnClickListener(null);
    viewBtSure = null;

    this.target = null;
  }
}
