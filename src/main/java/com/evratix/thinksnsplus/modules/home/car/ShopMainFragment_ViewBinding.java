/*
 * Connects ShopMainFragment to its layout. The constructor looks up each required view in the
 * source tree and stores five of them in the fragment's fields. It gives three views a debouncing
 * click listener that forwards to the fragment's onViewClicked. The three clickable views are also
 * kept in private fields so that unbind can detach their listeners. Binding must finish before the
 * fragment reads any bound field, and unbind may run only once.
 */
package com.evratix.thinksnsplus.modules.home.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Binds the shop tab's list, title, refresh layout, cart badge and cart, and sends clicks on the
 * cart, the share icon and the search box to onViewClicked.
 */
public class ShopMainFragment_ViewBinding<T extends ShopMainFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewShopCar;

  private View viewSearchWeibo;

  private View viewBtnSearch;

  @UiThread
  public ShopMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view has another type. A
    // layout change that drops or retypes one of these views therefore breaks construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mRecyclerView'", RecyclerView.class);
    target.fragmentDiagnoseTitle = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'fragmentDiagnoseTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bageViewCart = Utils.findRequiredViewAsType(source, R.id.bage_view, "field 'bageViewCart'", TextView.class);
    // The cart is both a field and a click source, so it is looked up once as a plain View and
    // then cast. The quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onViewClicked'");
    target.shopCar = Utils.castView(view, R.id.shop_car, "field 'shopCar'", RelativeLayout.class);
    viewShopCar = view;
    // All three listeners call the same onViewClicked, which must tell them apart by the clicked
    // view's id. The debouncing listener ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_weibo, "method 'onViewClicked'");
    viewSearchWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, which would otherwise fail on the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.fragmentDiagnoseTitle = null;
    target.mSwipeRefreshLayout = null;
    target.bageViewCart = null;
    target.shopCar = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped; the views then no longer reach the fragment.
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;
    viewSearchWeibo.setOnClickListener(null);
    viewSearchWeibo = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    this.target = null;
  }
}
