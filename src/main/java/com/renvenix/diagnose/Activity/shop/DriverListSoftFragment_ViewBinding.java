/*
 * Binds DriverListSoftFragment's RecyclerView to the view with id recyclerView in the inflated
 * layout, and nulls the field on unbind.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class DriverListSoftFragment_ViewBinding<T extends DriverListSoftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DriverListSoftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception when the view is absent or not a RecyclerView, so binding either
    // succeeds fully or stops here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling unbind twice throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
