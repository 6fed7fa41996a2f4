/*
 * Binding for ResetMainSoftFragment that fills its mRecyclerView field from R.id.recyclerView in
 * the inflated view, then nulls it on unbind. It runs on the UI thread after inflation.
 * findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class ResetMainSoftFragment_ViewBinding<T extends ResetMainSoftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ResetMainSoftFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRecyclerView = null;

    this.target = null;
  }
}
