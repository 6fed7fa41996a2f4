/*
 * Binds the fragment's views and click handlers to a layout. The constructor looks up the two text
 * fields, the register button and the have-account view, and stores each in the fragment. It
 * attaches debounced listeners to the have-account view and the close icon, and both call
 * onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;

public class RegisterNamePwdFragment_ViewBinding<T extends RegisterNamePwdFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the have-account view so unbind can remove its listener.
   */
  private View view2131822190;

  /**
   * Holds the close icon, which has no field in the fragment. This reference is the only way
   * unbind can reach it.
   */
  private View view2131821520;

  @UiThread
  public RegisterNamePwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the layout lacks the id or the type does not match. The
    // quoted text names the field in that error.
    target.etRegistUsername = Utils.findRequiredViewAsType(source, R.id.et_regist_username, "field 'etRegistUsername'", DeleteEditText.class);
    target.etRegistSurePassword = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_password, "field 'etRegistSurePassword'", PasswordEditText.class);
    target.btRegistRegist = Utils.findRequiredView(source, R.id.bt_regist_regist, "field 'btRegistRegist'");
    view = Utils.findRequiredView(source, R.id.tv_have_account, "field 'tvHaveAccount' and method 'onViewClicked'");
    target.tvHaveAccount = view;
    view2131822190 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both listeners pass the view on, so
    // onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onViewClicked'");
    view2131821520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegistUsername = null;
    target.etRegistSurePassword = null;
    target.btRegistRegist = null;
    target.tvHaveAccount = null;

    // Removing the listeners stops them from keeping the fragment reachable after unbind.
    view2131822190.setOnClickListener(null);
    view2131822190 = null;
    view2131821520.setOnClickListener(null);
    view2131821520 = null;

    this.target = null;
  }
}
