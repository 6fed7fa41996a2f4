/*
 * ButterKnife view binding for PayFragment: the constructor finds each view in source by id,
 * type-checks it into the matching fragment field, and attaches one shared click listener to seven
 * tappable views, all of which report to target.onClick. unbind reverses this: it nulls the
 * fields, detaches the listener from each kept view and clears target. Binding runs on the UI
 * thread, and the fields point at views of this layout only between binding and unbinding.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Binds the views of the pay screen and sends the taps on the address, the shipping choices, the
 * points and the buy button to its onClick.
 */
public class PayFragment_ViewBinding<T extends PayFragment> implements Unbinder {
    /**
     * The bound fragment; null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each of these seven fields keeps a view that got the click listener, because unbind nulls
     * the fragment's own fields before it removes the listeners.
     */
    private View viewAddress;
    private View viewBuyBtn;
    private View viewExpressBox;
    private View viewExpressLayout;
    private View viewFreeBox;
    private View viewFreeLayout;
    private View viewPoints;

    /**
     * Lookups throw when an id is missing from source or the view has the wrong type, naming the
     * field from the quoted string, so a layout without, say, R.id.point_price_min fails during
     * binding.
     */
    @UiThread
    public PayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One listener instance serves every clickable view; onClick gets the clicked View, so the
        // fragment must branch on its id, e.g. a tap on free_layout arrives as onClick with a view
        // whose id is R.id.free_layout.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Captures the final target parameter, so the fragment stays reachable from each
                // listening view until unbind removes the listener.
                target.onClick(clicked);
            }
        };
        // Clickable views are fetched untyped first so the same View can be cast for the field,
        // kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
        viewAddress = view;
        view.setOnClickListener(click);
        // enter and the other plain fields get no listener; they are only looked up and cast.
        target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", AppCompatButton.class);
        viewBuyBtn = view;
        view.setOnClickListener(click);
        // expressBox and express_layout each report to onClick with their own id, so the fragment
        // sees which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.expressBox, "field 'expressBox' and method 'onClick'");
        target.expressBox = Utils.castView(view, R.id.expressBox, "field 'expressBox'", CheckBox.class);
        viewExpressBox = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.express_layout, "field 'expressLayout' and method 'onClick'");
        target.expressLayout = Utils.castView(view, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
        viewExpressLayout = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.freeBox, "field 'freeBox' and method 'onClick'");
        target.freeBox = Utils.castView(view, R.id.freeBox, "field 'freeBox'", CheckBox.class);
        viewFreeBox = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.free_layout, "field 'freeLayout' and method 'onClick'");
        target.freeLayout = Utils.castView(view, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        viewFreeLayout = view;
        view.setOnClickListener(click);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", ConstraintLayout.class);
        target.tvBtmDiscount = Utils.findRequiredViewAsType(source, R.id.tv_btm_discount, "field 'tvBtmDiscount'", TextView.class);
        target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvBtmTotal = Utils.findRequiredViewAsType(source, R.id.tv_btm_total, "field 'tvBtmTotal'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.freightText = Utils.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
        target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
        target.viewline1 = Utils.findRequiredViewAsType(source, R.id.viewline1, "field 'viewline1'", View.class);
        target.viewline2 = Utils.findRequiredViewAsType(source, R.id.viewline2, "field 'viewline2'", View.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.taxPrice = Utils.findRequiredViewAsType(source, R.id.tax_price, "field 'taxPrice'", TextView.class);
        target.origPrice = Utils.findRequiredViewAsType(source, R.id.orig_price, "field 'origPrice'", TextView.class);
        target.origText = Utils.findRequiredViewAsType(source, R.id.orig_text, "field 'origText'", TextView.class);
        // points is a CheckBox; its tap reaches onClick through the same shared listener as the
        // rest.
        view = Utils.findRequiredView(source, R.id.points, "field 'points' and method 'onClick'");
        target.points = Utils.castView(view, R.id.points, "field 'points'", CheckBox.class);
        viewPoints = view;
        view.setOnClickListener(click);
        target.point_price = Utils.findRequiredViewAsType(source, R.id.point_price, "field 'point_price'", TextView.class);
        target.point_price_min = Utils.findRequiredViewAsType(source, R.id.point_price_min, "field 'point_price_min'", TextView.class);
        target.v_line = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'v_line'", View.class);
        target.taxText = Utils.findRequiredViewAsType(source, R.id.tax_text, "field 'taxText'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases every view field the constructor set, so the fragment keeps no views of this
        // layout after unbinding.
        target.address = null;
        target.enter = null;
        target.bottomLayout = null;
        target.buyBtn = null;
        target.expressBox = null;
        target.expressLayout = null;
        target.freeBox = null;
        target.freeLayout = null;
        target.head = null;
        target.text = null;
        target.text1 = null;
        target.totalLayout = null;
        target.tvBtmDiscount = null;
        target.tvSerial = null;
        target.tvValidity = null;
        target.tvDiscount = null;
        target.tvBtmTotal = null;
        target.mRecyclerView = null;
        target.freightText = null;
        target.freightPrice = null;
        target.viewline1 = null;
        target.viewline2 = null;
        target.priceText = null;
        target.price = null;
        target.taxPrice = null;
        target.origPrice = null;
        target.origText = null;
        target.points = null;
        target.point_price = null;
        target.point_price_min = null;
        target.v_line = null;
        target.taxText = null;
        target.tvTotal = null;

        // Listeners are removed through the kept views, since the matching fragment fields are
        // already null; each removal also drops that view's path to the fragment through the
        // shared listener.
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewBuyBtn.setOnClickListener(null);
        viewBuyBtn = null;
        viewExpressBox.setOnClickListener(null);
        viewExpressBox = null;
        viewExpressLayout.setOnClickListener(null);
        viewExpressLayout = null;
        viewFreeBox.setOnClickListener(null);
        viewFreeBox = null;
        viewFreeLayout.setOnClickListener(null);
        viewFreeLayout = null;
        viewPoints.setOnClickListener(null);
        viewPoints = null;

        // Cleared last so the guard above stops any later call.
        this.target = null;
    }
}
