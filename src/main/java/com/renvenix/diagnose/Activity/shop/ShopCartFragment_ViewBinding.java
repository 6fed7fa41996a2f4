/*
 * Finds the fragment's views in the inflated layout, stores them in its fields, and sends clicks
 * on the select box, its label and the buy button to the fragment's onClick. unbind reverses this
 * by clearing the fields and listeners. It keeps target only between construction and unbind.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.widget.SlideRecyclerView;
import com.fenrerix.video.R;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
  protected T target;

  private View viewSeleteBox;

  private View viewSeleteText;

  private View viewFastBuy;

  @UiThread
  public ShopCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.seleteBox, "field 'seleteBox' and method 'onClick'");
    target.seleteBox = Utils.castView(view, com.us.thinkcar.R.id.seleteBox, "field 'seleteBox'", CheckBox.class);
    viewSeleteBox = view;
    // A debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.selete_text, "field 'selete' and method 'onClick'");
    target.selete = Utils.castView(view, com.us.thinkcar.R.id.selete_text, "field 'selete'", TextView.class);
    viewSeleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.fast_buy, "field 'fastBuy' and method 'onClick'");
    target.fastBuy = Utils.castView(view, com.us.thinkcar.R.id.fast_buy, "field 'fastBuy'", TextView.class);
    viewFastBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.priceSum = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.priceSum, "field 'priceSum'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.buy_layout, "field 'buyLayout'", RelativeLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.seleteBox = null;
    target.selete = null;
    target.fastBuy = null;
    target.priceSum = null;
    target.buyLayout = null;
    target.noData = null;

    // Each listener is removed so the views no longer hold the fragment.
    viewSeleteBox.setOnClickListener(null);
    viewSeleteBox = null;
    viewSeleteText.setOnClickListener(null);
    viewSeleteText = null;
    viewFastBuy.setOnClickListener(null);
    viewFastBuy = null;

    this.target = null;
  }
}
