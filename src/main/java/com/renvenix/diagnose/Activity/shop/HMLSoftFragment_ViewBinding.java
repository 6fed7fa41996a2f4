/*
 * Connects the five views that HMLSoftFragment annotates with @BindView to the matching views
 * under its root view. Each lookup is required and type-checked, and the list uses the
 * com.fenrerix.video resources while the other four use com.us.thinkcar, as the annotations do.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class HMLSoftFragment_ViewBinding<T extends HMLSoftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HMLSoftFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.tv_toolbar_center_outside, "field 'mTvToolbarCenter'", TextView.class);
    target.mBageView = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.bage_view, "field 'mBageView'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvShopCar = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the view references held by the fragment.
    target.mRecyclerView = null;
    target.mTvToolbarCenter = null;
    target.mBageView = null;
    target.mIvBack = null;
    target.mIvShopCar = null;

    this.target = null;
  }
}
