/*
 * ButterKnife view binding for OrderDetailFragment: the constructor looks up each view in source
 * by id, checks its type and stores it in the matching fragment field, and wires a click listener
 * on the buy button only; unbind later nulls those fields and detaches that listener. The
 * constructor must run on the UI thread with the fragment's layout already in source, and unbind
 * may be called once per binding. Between the two calls the fragment's fields point at views of
 * that one layout.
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
 * Binds the views of the order detail and its call button; unbind lets them go.
 */
public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
    /**
     * The fragment being bound; set in the constructor and cleared at the end of unbind, where
     * null marks the binding as already released.
     */
    protected T target;

    /**
     * Keeps the buy button so unbind can remove its listener after the fragment's own buyBtn field
     * has been nulled.
     */
    private View viewBuyBtn;

    /**
     * Every lookup throws if its id is missing from source or the view has another type, naming
     * the field from the quoted string in the message, so a layout that drops or retypes any of
     * these views fails here rather than later.
     */
    @UiThread
    public OrderDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Holder for views that need both a field and a listener; only buy_btn uses it here.
        View view;
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
        target.freeBox = Utils.findRequiredViewAsType(source, R.id.freeBox, "field 'freeBox'", CheckBox.class);
        target.expressBox = Utils.findRequiredViewAsType(source, R.id.expressBox, "field 'expressBox'", CheckBox.class);
        target.origText = Utils.findRequiredViewAsType(source, R.id.orig_text, "field 'origText'", TextView.class);
        target.origPrice = Utils.findRequiredViewAsType(source, R.id.orig_price, "field 'origPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
        target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
        target.freightText = Utils.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
        target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        // buy_btn is looked up untyped first so that the same View can be cast for the field, kept
        // for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", AppCompatButton.class);
        viewBuyBtn = view;
        // A tap goes through the debouncing listener, which drops rapid repeat taps, to
        // target.onClick with the button as argument, so onClick can tell it apart by its id
        // R.id.buy_btn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is the final constructor parameter captured here, so the listener keeps
                // the fragment reachable until unbind detaches it.
                target.onClick(clicked);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
        target.tvOrderStateText = Utils.findRequiredViewAsType(source, R.id.tv_order_state_text, "field 'tvOrderStateText'", TextView.class);
        target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
        target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
        target.totalTag = Utils.findRequiredViewAsType(source, R.id.total_tag, "field 'totalTag'", TextView.class);
        target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.taxPrice = Utils.findRequiredViewAsType(source, R.id.tax_price, "field 'taxPrice'", TextView.class);
        target.taxText = Utils.findRequiredViewAsType(source, R.id.tax_text, "field 'taxText'", TextView.class);
        // point_price and points are bound like the plain fields; only buy_btn gets a click
        // handler, so taps on freeBox, expressBox or points are not routed through this class.
        target.point_price = Utils.findRequiredViewAsType(source, R.id.point_price, "field 'point_price'", TextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", CheckBox.class);
        target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", ConstraintLayout.class);
        target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        target.viewline1 = Utils.findRequiredViewAsType(source, R.id.viewline1, "field 'viewline1'", View.class);
        target.viewline2 = Utils.findRequiredViewAsType(source, R.id.viewline2, "field 'viewline2'", View.class);
        target.tvOrderNoTag = Utils.findRequiredViewAsType(source, R.id.tv_order_no_tag, "field 'tvOrderNoTag'", TextView.class);
        target.tvOrderTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_order_time_tag, "field 'tvOrderTimeTag'", TextView.class);
        target.tvPayTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_tag, "field 'tvPayTimeTag'", TextView.class);
        target.tvPaytypeTag = Utils.findRequiredViewAsType(source, R.id.tv_paytype_tag, "field 'tvPaytypeTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field the constructor set means the fragment no longer holds views of this
        // layout after unbinding.
        target.head = null;
        target.freeBox = null;
        target.expressBox = null;
        target.origText = null;
        target.origPrice = null;
        target.price = null;
        target.vehiclePurchaseTotal = null;
        target.freightPrice = null;
        target.freightText = null;
        target.tvPaytype = null;
        target.tvPayTime = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.buyBtn = null;
        target.bottomLayout = null;
        target.text = null;
        target.top = null;
        target.tvOrderStateText = null;
        target.ivOrderState = null;
        target.enter = null;
        target.totalTag = null;
        target.orderLayout = null;
        target.priceText = null;
        target.mRecyclerView = null;
        target.taxPrice = null;
        target.taxText = null;
        target.point_price = null;
        target.points = null;
        target.tvSerialNo = null;
        target.text1 = null;
        target.address = null;
        target.totalLayout = null;
        target.expressLayout = null;
        target.freeLayout = null;
        target.viewline1 = null;
        target.viewline2 = null;
        target.tvOrderNoTag = null;
        target.tvOrderTimeTag = null;
        target.tvPayTimeTag = null;
        target.tvPaytypeTag = null;

        // Uses the kept viewBuyBtn because target.buyBtn is already null above; removing the
        // listener also drops its hold on the fragment.
        viewBuyBtn.setOnClickListener(null);
        viewBuyBtn = null;

        // Cleared last, after all fields, so the guard above rejects any later call.
        this.target = null;
    }
}
