/*
 * Binds HMLMainSoftFragment's views: the constructor finds the required RecyclerView by id in the
 * source view and stores it in mRecyclerView. unbind clears that field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class HMLMainSoftFragment_ViewBinding<T extends HMLMainSoftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HMLMainSoftFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
