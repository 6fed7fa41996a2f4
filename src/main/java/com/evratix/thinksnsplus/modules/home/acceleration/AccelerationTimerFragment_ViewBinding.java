/*
 * Binds the views of an AccelerationTimerFragment layout onto the fragment's fields and wires the
 * start button's click to onStartClicked. The constructor looks up every view by id in the given
 * root view and assigns it to the target. unbind reverses this by nulling each field, removing the
 * click listener and dropping the target. It must run at most once per binding, because a second
 * call throws.
 */
package com.evratix.thinksnsplus.modules.home.acceleration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.spinner.NiceSpinner;

public class AccelerationTimerFragment_ViewBinding<T extends AccelerationTimerFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is also how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The start view is kept separately so unbind can detach its click listener after the target's
   * field is already cleared.
   */
  private View viewTvStart;

  @UiThread
  public AccelerationTimerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has a different type. A layout change surfaces here as
    // soon as the fragment binds.
    target.ivRotateRed = Utils.findRequiredViewAsType(source, R.id.iv_rotate_red, "field 'ivRotateRed'", ImageView.class);
    target.ivRotateBlue = Utils.findRequiredViewAsType(source, R.id.iv_rotate_blue, "field 'ivRotateBlue'", ImageView.class);
    // One lookup serves both the tvStart field and the click handler, which is why the description
    // names the field and the method together.
    View view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onStartClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", Button.class);
    viewTvStart = view;
    // DebouncingOnClickListener drops extra clicks that arrive within the same frame, so a quick
    // double tap triggers onStartClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClicked();
      }
    });
    target.tvCarSpeed = Utils.findRequiredViewAsType(source, R.id.tv_car_speed, "field 'tvCarSpeed'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.llCarSpeed = Utils.findRequiredViewAsType(source, R.id.ll_car_speed, "field 'llCarSpeed'", LinearLayout.class);
    target.tvAccelerationTimerStart = Utils.findRequiredViewAsType(source, R.id.tv_acceleration_timer_start, "field 'tvAccelerationTimerStart'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_acceleration_share, "field 'tvShare'", TextView.class);
    target.llTimerDialog = Utils.findRequiredViewAsType(source, R.id.ll_timer_dialog, "field 'llTimerDialog'", LinearLayout.class);
    target.tvDialogTime = Utils.findRequiredViewAsType(source, R.id.tv_dialog_time, "field 'tvDialogTime'", TextView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.rlTimerDialog = Utils.findRequiredViewAsType(source, R.id.rl_timer_dialog, "field 'rlTimerDialog'", RelativeLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvStartState = Utils.findRequiredViewAsType(source, R.id.tv_start_state, "field 'tvStartState'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing, because the target reference is cleared
    // at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRotateRed = null;
    target.ivRotateBlue = null;
    target.tvStart = null;
    target.tvCarSpeed = null;
    target.tvCarModel = null;
    target.llCarSpeed = null;
    target.tvAccelerationTimerStart = null;
    target.llSelect = null;
    target.tvTimer = null;
    target.llTimer = null;
    target.tvShare = null;
    target.llTimerDialog = null;
    target.tvDialogTime = null;
    target.niceSpinner = null;
    target.rlTimerDialog = null;
    target.tvPercent = null;
    target.tvStartState = null;
    target.tvNote = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which in turn
    // holds the fragment.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;

    this.target = null;
  }
}
