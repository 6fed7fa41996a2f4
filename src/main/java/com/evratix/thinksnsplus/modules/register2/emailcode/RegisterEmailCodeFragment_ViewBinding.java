/*
 * Connects RegisterEmailCodeFragment to its inflated layout. The constructor finds seven required
 * views and stores them in the fragment's @BindView fields. It also routes clicks on the close
 * icon and the have-account text to the fragment's onViewClicked. unbind reverses all of this, and
 * a missing view makes construction throw.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;

public class RegisterEmailCodeFragment_ViewBinding<T extends RegisterEmailCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from these two views; the fragment has no fields
   * for them.
   */
  private View viewTopClose;

  private View viewHaveAccount;

  @UiThread
  public RegisterEmailCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", DeleteEditText.class);
    target.btRegistSendVertifyCode = Utils.findRequiredViewAsType(source, R.id.bt_regist_send_vertify_code, "field 'btRegistSendVertifyCode'", TextView.class);
    target.ivVertifyLoading = Utils.findRequiredViewAsType(source, R.id.iv_vertify_loading, "field 'ivVertifyLoading'", ImageView.class);
    target.rlSendVertifyCodeContainer = Utils.findRequiredView(source, R.id.rl_send_vertify_code_container, "field 'rlSendVertifyCodeContainer'");
    target.btSure = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure'");
    target.mInputOne = Utils.findRequiredViewAsType(source, R.id.input_one, "field 'mInputOne'", TextInputLayout.class);
    target.cvtVerificationCode = Utils.findRequiredViewAsType(source, R.id.cvt_verification_code, "field 'cvtVerificationCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onViewClicked'");
    viewTopClose = view;
    // The click goes through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
    // clicks, then reaches onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_account, "method 'onViewClicked'");
    viewHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterEmail = null;
    target.btRegistSendVertifyCode = null;
    target.ivVertifyLoading = null;
    target.rlSendVertifyCodeContainer = null;
    target.btSure = null;
    target.mInputOne = null;
    target.cvtVerificationCode = null;

    // Clearing the listeners drops the anonymous listeners' hold on the fragment. A second unbind
    // throws before reaching this point, because target is already null.
    viewTopClose.setOnClickListener(null);
    viewTopClose = null;
    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;

    this.target = null;
  }
}
