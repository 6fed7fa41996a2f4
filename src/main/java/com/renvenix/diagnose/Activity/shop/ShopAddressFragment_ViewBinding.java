/*
 * Finds the single_recycler view in the source view and assigns it to the fragment's
 * singleRecycler field, throwing if the id is missing or the view is not a RecyclerView. unbind
 * clears that field and the stored target, and a second call throws IllegalStateException.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class ShopAddressFragment_ViewBinding<T extends ShopAddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopAddressFragment_ViewBinding(T target, View source) {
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
