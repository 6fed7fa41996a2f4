/*
 * Binds RemoteGuideFragment's two tip text views and its start button, and sends start clicks to
 * onClick through a debouncing listener. unbind clears the fields, detaches the listener and drops
 * the target. A second call to unbind throws.
 */
package com.renvenix.diagnose.activity.remote.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class RemoteGuideFragment_ViewBinding<T extends RemoteGuideFragment> implements Unbinder {
  protected T target;

  private View viewRemoteDiagnoseGuideStart;

  @UiThread
  public RemoteGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.remote_guide_start_tips_two_step2, "field 'mTvTips2'", TextView.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.remote_guide_start_tips_two_step1, "field 'mTvTips1'", TextView.class);
    // The start button has no field in the fragment. Its View is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.remote_diagnose_guide_start, "method 'onClick'");
    viewRemoteDiagnoseGuideStart = view;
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

    target.mTvTips2 = null;
    target.mTvTips1 = null;

    // Removing the listener releases the button's hold on the fragment, which the anonymous
    // listener captures.
    viewRemoteDiagnoseGuideStart.setOnClickListener(null);
    viewRemoteDiagnoseGuideStart = null;

    this.target = null;
  }
}
