/*
 * Links the fragment's annotated fields to views found under the given root, and sends clicks on
 * the flash and speed layouts to flashLightClick and accelerationTimeClick. The constructor fails
 * at once if a required view is missing or has the wrong type. unbind clears every field and
 * listener, so calling it a second time throws.
 */
package com.evratix.thinksnsplus.modules.home.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class ToolsFragment_ViewBinding<T extends ToolsFragment> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can still remove the click listener after the target's own field is set to
   * null.
   */
  private View flashLightView;

  private View speedView;

  @UiThread
  public ToolsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.obd_icon, "field 'ivFlashlight'", ImageView.class);
    target.toggleIcon = Utils.findRequiredViewAsType(source, R.id.toggle_icon, "field 'toggleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.diagnose_main_flash, "field 'light' and method 'flashLightClick'");
    target.light = Utils.castView(view, R.id.diagnose_main_flash, "field 'light'", RelativeLayout.class);
    flashLightView = view;
    // The debouncing listener ignores a further click that arrives before the current one is
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashLightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_speed, "field 'speed' and method 'accelerationTimeClick'");
    target.speed = Utils.castView(view, R.id.diagnose_main_speed, "field 'speed'", RelativeLayout.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accelerationTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.space = view;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlashlight = null;
    target.toggleIcon = null;
    target.light = null;
    target.speed = null;
    target.space = null;

    // The listeners are removed from the held views so they no longer refer to the target after
    // unbind.
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    speedView.setOnClickListener(null);
    speedView = null;

    this.target = null;
  }
}
