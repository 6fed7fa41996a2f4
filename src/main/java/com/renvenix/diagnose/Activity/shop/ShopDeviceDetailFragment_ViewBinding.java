/*
 * Wires the views of an inflated shop device detail layout into a ShopDeviceDetailFragment and
 * sends clicks on five of them to the fragment's single onClick(View). The constructor looks up
 * each view by id in source and assigns it to a field on the target. For each clickable view it
 * also keeps its own reference, so unbind() can later remove the listener. unbind() must run once,
 * after binding: it nulls every target view field, removes the five listeners and then drops the
 * target, so a second call throws.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.youth.banner.Banner;
import com.evratix.baseproject.widget.EmptyView;

/**
 * T lets a subclass of the fragment reuse this binding; every field assigned below must be visible
 * from this package.
 */
public class ShopDeviceDetailFragment_ViewBinding<T extends ShopDeviceDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null check in unbind() relies on this to
     * detect a second call.
     */
    protected T target;

    /**
     * These views are kept only so unbind() can detach their click listeners.
     */
    private View shopCarView;
    private View addCartView;
    private View buyBtnView;
    /**
     * toolbarLeftView and rlToolbarLeftView have no matching field on the target; they exist only
     * to carry a listener.
     */
    private View toolbarLeftView;
    private View rlToolbarLeftView;

    /**
     * Must run on the main thread. A required id missing from source makes the Utils lookups throw
     * IllegalStateException with the quoted description in the message, so a layout that drops an
     * id fails here rather than as a later NullPointerException.
     */
    @UiThread
    public ShopDeviceDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.fragmentDiagnoseTitle = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'fragmentDiagnoseTitle'", TextView.class);
        target.ivPublishWeibo = Utils.findRequiredViewAsType(source, R.id.iv_publish_weibo, "field 'ivPublishWeibo'", ImageView.class);
        // The view is looked up as a plain View first, so the same instance can be cast into the
        // field and also saved for listener removal; the description names both uses.
        View shopCar = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onClick'");
        target.shopCar = Utils.castView(shopCar, R.id.shop_car, "field 'shopCar'", RelativeLayout.class);
        shopCarView = shopCar;
        // DebouncingOnClickListener drops any debounced click that arrives before its re-enable
        // message, posted to the view, has run, so a rapid double tap reaches onClick once.
        shopCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this one handler, so the fragment must tell them
                // apart by the view it is passed.
                target.onClick(v);
            }
        });
        target.bageView = Utils.findRequiredViewAsType(source, R.id.bage_view, "field 'bageView'", TextView.class);
        target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
        target.itemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopDetail = Utils.findRequiredViewAsType(source, R.id.shop_detail, "field 'shopDetail'", TextView.class);
        target.pice = Utils.findRequiredViewAsType(source, R.id.pice, "field 'pice'", TextView.class);
        // This id comes from com.fenrerix.video.R, not the app's R, so the inflated layout must carry
        // that id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Bound as a plain View with no cast, like toolbarView, so any view type at this id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.freeText = Utils.findRequiredViewAsType(source, R.id.freeText, "field 'freeText'", TextView.class);
        target.freeBtn = Utils.findRequiredViewAsType(source, R.id.free_btn, "field 'freeBtn'", AppCompatButton.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        View addCart = Utils.findRequiredView(source, R.id.add_cart, "field 'addCart' and method 'onClick'");
        target.addCart = Utils.castView(addCart, R.id.add_cart, "field 'addCart'", AppCompatImageButton.class);
        addCartView = addCart;
        addCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View buyBtn = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = Utils.castView(buyBtn, R.id.buy_btn, "field 'buyBtn'", AppCompatButton.class);
        buyBtnView = buyBtn;
        buyBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
        target.nscrollView = Utils.findRequiredViewAsType(source, R.id.nscrollView, "field 'nscrollView'", NestedScrollView.class);
        // Only the listener is needed here, so the description names a method and no field; like
        // recyclerView, this id comes from com.fenrerix.video.R.
        toolbarLeftView = Utils.findRequiredView(source, com.fenrerix.video.R.id.tv_toolbar_left, "method 'onClick'");
        toolbarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        rlToolbarLeftView = Utils.findRequiredView(source, R.id.rl_toolbar_left, "method 'onClick'");
        rlToolbarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so that the check and the clearing use one reference.
        T target = this.target;
        // A second call to unbind() finds null here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the fields lets the fragment outlive its view hierarchy without holding on
            // to the old views.
            target.fragmentDiagnoseTitle = null;
            target.ivPublishWeibo = null;
            target.shopCar = null;
            target.bageView = null;
            target.toolbarView = null;
            target.itemBanner = null;
            target.shopName = null;
            target.shopDetail = null;
            target.pice = null;
            target.recyclerView = null;
            target.line = null;
            target.freeText = null;
            target.freeBtn = null;
            target.freeLayout = null;
            target.addCart = null;
            target.buyBtn = null;
            target.bottomLayout = null;
            target.emptyView = null;
            target.imgRecyclerView = null;
            target.nscrollView = null;

            // The listeners capture target, so detaching them keeps these views from keeping the
            // fragment reachable; these fields are non-null because the constructor would have
            // thrown on any failed lookup.
            this.shopCarView.setOnClickListener(null);
            this.shopCarView = null;
            this.addCartView.setOnClickListener(null);
            this.addCartView = null;
            this.buyBtnView.setOnClickListener(null);
            this.buyBtnView = null;

            this.toolbarLeftView.setOnClickListener(null);
            this.toolbarLeftView = null;
            this.rlToolbarLeftView.setOnClickListener(null);
            this.rlToolbarLeftView = null;

            // Cleared last, so it doubles as the bound/unbound flag checked at the top.
            this.target = null;
        }
    }
}
