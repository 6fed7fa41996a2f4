/*
 * Wires the views of AddShopAddressFragment to its fields, and routes clicks on the country, state
 * and city containers to target.onClick. The constructor looks up each required view and fails if
 * one is missing or has the wrong type. unbind clears the fields and detaches the listeners so the
 * views no longer reference the fragment.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;

public class AddShopAddressFragment_ViewBinding<T extends AddShopAddressFragment> implements Unbinder {
    protected T target;

    /**
     * These container views are kept so that unbind can remove their click listeners.
     */
    private View countryContainerView;
    private View stateContainerView;
    private View stateCountyView;

    @UiThread
    public AddShopAddressFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.fistName = Utils.findRequiredViewAsType(source, R.id.fist_name, "field 'fistName'", DeleteEditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", DeleteEditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", DeleteEditText.class);
        target.zip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zip'", DeleteEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", DeleteEditText.class);
        target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
        // Found as a plain View first, then cast, so the same view is stored both as the typed
        // field and as the listener holder.
        countryContainerView = Utils.findRequiredView(source, R.id.country_container, "field 'countryContainer' and method 'onClick'");
        target.countryContainer = Utils.castView(countryContainerView, R.id.country_container, "field 'countryContainer'", LinearLayout.class);
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the pending one
        // has been dispatched, which guards against double taps opening two pickers.
        countryContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.stateRegion = Utils.findRequiredViewAsType(source, R.id.state_region, "field 'stateRegion'", TextView.class);
        target.stateCounty = Utils.findRequiredViewAsType(source, R.id.state_county, "field 'stateCounty'", TextView.class);
        stateContainerView = Utils.findRequiredView(source, R.id.state_container, "field 'stateContainer' and method 'onClick'");
        target.stateContainer = Utils.castView(stateContainerView, R.id.state_container, "field 'stateContainer'", LinearLayout.class);
        stateContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", DeleteEditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", DeleteEditText.class);
        target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", DeleteEditText.class);
        stateCountyView = Utils.findRequiredView(source, R.id.ll_state_county, "field 'llStateCounty' and method 'onClick'");
        target.llStateCounty = Utils.castView(stateCountyView, R.id.ll_state_county, "field 'llStateCounty'", LinearLayout.class);
        stateCountyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fistName = null;
        target.lastName = null;
        target.phone = null;
        target.zip = null;
        target.email = null;
        target.country = null;
        target.countryContainer = null;
        target.stateRegion = null;
        target.stateCounty = null;
        target.stateContainer = null;
        target.city = null;
        target.address = null;
        target.address2 = null;
        target.llStateCounty = null;

        countryContainerView.setOnClickListener(null);
        countryContainerView = null;
        stateContainerView.setOnClickListener(null);
        stateContainerView = null;
        stateCountyView.setOnClickListener(null);
        stateCountyView = null;

        this.target = null;
    }
}
