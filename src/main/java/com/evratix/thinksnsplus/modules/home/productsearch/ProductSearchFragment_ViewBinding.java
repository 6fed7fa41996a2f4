/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, fails if a required one is
 * missing, and sends clicks on the search, back and history-delete buttons to viewClick. It keeps
 * the views that have listeners so unbind can detach them.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductSearchFragment_ViewBinding<T extends ProductSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners, in the same order as the clicks set up below: search button,
   * toolbar back button, history delete button.
   */
  private View view2131822138;

  private View view2131821851;

  private View view2131822140;

  @UiThread
  public ProductSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_recent_title = Utils.findRequiredView(source, R.id.ll_recent_title, "field 'll_recent_title'");
    target.tfl_recent = Utils.findRequiredViewAsType(source, R.id.tfl_recent, "field 'tfl_recent'", TagFlowLayout.class);
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    target.tv_empty_view = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'tv_empty_view'");
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'viewClick'");
    target.btn_search = view;
    view2131822138 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'viewClick'");
    view2131821851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_history_del, "method 'viewClick'");
    view2131822140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly passing, because target is null after the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.ll_recent_title = null;
    target.tfl_recent = null;
    target.rv_result = null;
    target.tv_empty_view = null;
    target.btn_search = null;

    // Listeners are detached so these views no longer hold this binding and, through it, the
    // fragment.
    view2131822138.setOnClickListener(null);
    view2131822138 = null;
    view2131821851.setOnClickListener(null);
    view2131821851 = null;
    view2131822140.setOnClickListener(null);
    view2131822140 = null;

    this.target = null;
  }
}
