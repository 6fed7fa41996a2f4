/*
 * Binding for SelectAddressFragment that fills singleRecycler from R.id.single_recycler in the
 * inflated view and clears it on unbind. The lookup throws if the view is missing or is not a
 * RecyclerView, and a second unbind throws IllegalStateException.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class SelectAddressFragment_ViewBinding<T extends SelectAddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAddressFragment_ViewBinding(T target, View source) {
    this.target = target;
    target.singleRecycler = Utils.findRequiredViewAsType(source, R.id.single_recycler, "field 'singleRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.singleRecycler = null;

    this.target = null;
  }
}
