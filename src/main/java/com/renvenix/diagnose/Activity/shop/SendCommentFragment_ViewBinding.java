/*
 * Puts the four views of the comment form (rating bar, rating number text, comment box and submit
 * button) into the matching fields of a SendCommentFragment, and unbind sets those fields back to
 * null. The binding keeps its target only until unbind, so unbind may run once; a second call
 * finds target null and throws.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.willy.ratingbar.BaseRatingBar;

public class SendCommentFragment_ViewBinding<T extends SendCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SendCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not of the requested class, so the layout and these field types must stay in
    // step.
    target.ratingTotal = Utils.findRequiredViewAsType(source, R.id.rating_total, "field 'ratingTotal'", BaseRatingBar.class);
    target.ratingnumTotal = Utils.findRequiredViewAsType(source, R.id.ratingnum_total, "field 'ratingnumTotal'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingTotal = null;
    target.ratingnumTotal = null;
    target.comment = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
