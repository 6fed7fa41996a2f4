/*
 * Binds the fragment's five view fields by id from the root view and clears them again in unbind.
 * The recycler view id comes from com.fenrerix.video.R and the others from com.us.thinkcar.R,
 * matching the annotations on the fields.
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

public class DeviceListFragment_ViewBinding<T extends DeviceListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and names the field
    // in the message.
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
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvToolbarCenter = null;
    target.mBageView = null;
    target.mIvBack = null;
    target.mIvShopCar = null;

    this.target = null;
  }
}
