/*
 * Binds the three views that ShopListSelectSoftFragment uses by id, and clears them again in
 * unbind(). Each lookup throws if its id is missing from source. unbind() works once; a second
 * call throws because target is already null.
 */
package com.renvenix.diagnose.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class ShopListSelectSoftFragment_ViewBinding<T extends ShopListSelectSoftFragment> implements Unbinder {

    protected T target;

    @UiThread
    public ShopListSelectSoftFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // The recyclerView id comes from com.fenrerix.video.R, while the other two come from the app's
        // R.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.tv_select_count, "field 'tvSelect'", TextView.class);
        target.btnFree = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.btn_free_obtain, "field 'btnFree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag; after unbind() the fragment no longer refers to the
        // old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.tvSelect = null;
        target.btnFree = null;

        this.target = null;
    }
}
