/*
 * Binds SoftDetailFragment2's layout to the fragment. The constructor looks up each required view
 * by id and stores it in the matching fragment field. It also routes clicks from seven views
 * (free, free background, forever-free, add-to-cart, buy, cart icon and toolbar back button) to
 * the fragment's single onClick. The clickable views are also kept here, so unbind can clear the
 * fragment's fields and detach every listener. A binding is constructed once and unbound once.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.EmptyView;
import com.renvenix.diagnose.widget.view.MarqueeScrollView;
import com.willy.ratingbar.BaseRatingBar;
import com.us.thinkcar.R;

/**
 * Binds this fragment's views onto its fields and wires their click handlers to onClick. After
 * unbind the binding no longer references the fragment.
 */
public class SoftDetailFragment2_ViewBinding<T extends SoftDetailFragment2> implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * These seven fields hold the clickable views so unbind can remove their listeners. Where the
     * fragment also has a field for the view, that field is nulled separately.
     */
    private View buyBtnView;
    private View shopCarView;
    /**
     * The toolbar back button has no fragment field, so this is the only reference through which
     * its listener can be removed.
     */
    private View ibtnToolbarLeftView;
    private View addCartView;
    private View freeBtnView;
    private View freeLayoutBgView;
    private View freeEverBtnView;

    /**
     * Every lookup is required. A missing id makes ButterKnife throw an error that names the
     * field, and castView throws if the view is not of the expected class. So a layout change that
     * drops or retypes one of these views fails here rather than later with a null.
     */
    @UiThread
    public SoftDetailFragment2_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'title'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        target.price_top = Utils.findRequiredViewAsType(source, R.id.price_top, "field 'price_top'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MarqueeScrollView.class);
        target.iconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'iconName'", TextView.class);
        target.everFreeText = Utils.findRequiredViewAsType(source, R.id.ever_freeText, "field 'everFreeText'", TextView.class);
        target.freeText = Utils.findRequiredViewAsType(source, R.id.freeText, "field 'freeText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mRecyclerView'", RecyclerView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.foreverFreeLayout = Utils.findRequiredViewAsType(source, R.id.forever_free_layout, "field 'foreverFreeLayout'", RelativeLayout.class);
        target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        target.ratingnum = Utils.findRequiredViewAsType(source, R.id.ratingnum, "field 'ratingnum'", TextView.class);
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", BaseRatingBar.class);
        target.bagView = Utils.findRequiredViewAsType(source, R.id.bage_view, "field 'bagView'", TextView.class);
        target.freeBg = Utils.findRequiredView(source, R.id.free_bg, "field 'freeBg'");
        // A clickable view is found once, then cast for the fragment field and kept untyped for
        // unbind. The description names both the field and onClick, so an error for a missing view
        // points at both uses.
        View freeBtn = Utils.findRequiredView(source, R.id.free_btn, "field 'freeBtn' and method 'onClick'");
        target.freeBtn = Utils.castView(freeBtn, R.id.free_btn, "field 'freeBtn'", Button.class);
        freeBtnView = freeBtn;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still being handled. A fast double tap on buy or add-to-cart therefore
        // reaches onClick once.
        freeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven views call the same onClick, which receives the clicked view so it can
                // tell them apart.
                target.onClick(v);
            }
        });
        // The id is free_layout_bg but the fragment field is freeBgView. freeBg, bound earlier
        // from free_bg, is a different view without a click handler.
        View freeLayoutBg = Utils.findRequiredView(source, R.id.free_layout_bg, "field 'freeBgView' and method 'onClick'");
        target.freeBgView = Utils.castView(freeLayoutBg, R.id.free_layout_bg, "field 'freeBgView'", View.class);
        freeLayoutBgView = freeLayoutBg;
        freeLayoutBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View freeEverBtn = Utils.findRequiredView(source, R.id.free_ever_btn, "field 'freeEverBtn' and method 'onClick'");
        target.freeEverBtn = Utils.castView(freeEverBtn, R.id.free_ever_btn, "field 'freeEverBtn'", AppCompatButton.class);
        freeEverBtnView = freeEverBtn;
        freeEverBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPbTime = Utils.findRequiredViewAsType(source, R.id.tv_pb_time, "field 'tvPbTime'", TextView.class);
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
        target.buyBtn = Utils.castView(buyBtn, R.id.buy_btn, "field 'buyBtn'", Button.class);
        buyBtnView = buyBtn;
        buyBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View shopCar = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onClick'");
        target.shopCar = Utils.castView(shopCar, R.id.shop_car, "field 'shopCar'", ImageView.class);
        shopCarView = shopCar;
        shopCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textBg = Utils.findRequiredViewAsType(source, R.id.text_bg, "field 'textBg'", TextView.class);
        target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
        // Only the click is bound here, with no field. The listener captures target, so the
        // fragment stays reachable from this view until unbind removes the listener.
        View ibtnToolbarLeft = Utils.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
        ibtnToolbarLeftView = ibtnToolbarLeft;
        ibtnToolbarLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws, because target is already null after the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling these fields lets the old views be released while the fragment object lives on.
        // Any fragment code that reads them after unbind gets null.
        target.title = null;
        target.mEmptyView = null;
        target.versionCode = null;
        target.price_top = null;
        target.name = null;
        target.iconName = null;
        target.everFreeText = null;
        target.freeText = null;
        target.mRecyclerView = null;
        target.bottomLayout = null;
        target.line = null;
        target.foreverFreeLayout = null;
        target.line1 = null;
        target.freeLayout = null;
        target.ratingnum = null;
        target.simpleRatingBar = null;
        target.bagView = null;
        target.freeBg = null;
        target.freeBtn = null;
        target.freeBgView = null;
        target.freeEverBtn = null;
        target.tvPbTime = null;
        target.addCart = null;
        target.buyBtn = null;
        target.shopCar = null;
        target.textBg = null;
        target.tv_bottom_price = null;

        // The anonymous listeners hold the constructor's final target parameter, not this.target.
        // Clearing this.target alone would leave the fragment reachable from its views, so each
        // listener is removed before its reference is dropped.
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        ibtnToolbarLeftView.setOnClickListener(null);
        ibtnToolbarLeftView = null;
        addCartView.setOnClickListener(null);
        addCartView = null;
        freeBtnView.setOnClickListener(null);
        freeBtnView = null;
        freeLayoutBgView.setOnClickListener(null);
        freeLayoutBgView = null;
        freeEverBtnView.setOnClickListener(null);
        freeEverBtnView = null;

        // Cleared last, which marks the binding as spent for the check at the top.
        this.target = null;
    }
}
