/*
 * Binds the views of a DiagnoseFragment's layout to its fields and routes clicks on six views to
 * its topMenuViewClickById method, using Butter Knife helpers. The constructor finds each view in
 * the source view by resource id and casts it where the target field has a specific type. It gives
 * each clickable view a debouncing listener that passes the clicked view on to the fragment. Those
 * six views are also kept in private fields so unbind can detach their listeners later. unbind
 * clears the fragment's view fields, removes the listeners and drops the target, and it can
 * succeed only once per binding.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.UserAvatarView;

public class DiagnoseFragment_ViewBinding<T extends DiagnoseFragment> implements Unbinder {
    /**
     * Held until unbind runs; a null target marks the binding as already cleared.
     */
    protected T target;
    /**
     * The six clickable views are kept so unbind can remove their listeners, including the four
     * that have no field in the fragment.
     */
    private View tvConnectView;
    private View ivConnectView;
    private View tvMyDriverView;
    private View tvSmallToolsView;
    private View tvRecordView;
    private View tvHistoryView;

    /**
     * Each findRequired call throws if the id is missing from source, and the quoted description
     * names the field or method in that error message.
     */
    @UiThread
    public DiagnoseFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", UserAvatarView.class);
        // tvTitle is bound as a plain View, with no type cast.
        target.tvTitle = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // tv_connect goes both into the fragment's field and into this binding, so it gets a field
        // and a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'topMenuViewClickById'");
        target.tvConnect = view;
        this.tvConnectView = view;
        // The debouncing listener filters out rapid repeated clicks before calling doClick, so a
        // quick double tap reaches topMenuViewClickById once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topMenuViewClickById(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_connect, "field 'ivConnect' and method 'topMenuViewClickById'");
        // castView checks that the found view is an ImageView. The listener is set on the uncast
        // view2, which is the same object.
        target.ivConnect = Utils.castView(view2, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
        this.ivConnectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topMenuViewClickById(v);
            }
        });
        target.tvSnNum = Utils.findRequiredViewAsType(source, R.id.tv_sn_num, "field 'tvSnNum'", TextView.class);
        target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'tvTopHint'", TextView.class);
        target.ivHomeTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_top_icon, "field 'ivHomeTopIcon'", ImageView.class);
        // The next four views have no field in the fragment; they are looked up only to attach the
        // shared handler, so topMenuViewClickById must tell them apart by the view it receives.
        View view3 = Utils.findRequiredView(source, R.id.tv_my_driver, "method 'topMenuViewClickById'");
        this.tvMyDriverView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topMenuViewClickById(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_small_tools, "method 'topMenuViewClickById'");
        this.tvSmallToolsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topMenuViewClickById(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_record, "method 'topMenuViewClickById'");
        this.tvRecordView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topMenuViewClickById(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_history, "method 'topMenuViewClickById'");
        this.tvHistoryView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topMenuViewClickById(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvTopName = null;
        target.ivUserAvatar = null;
        target.tvTitle = null;
        target.tvConnect = null;
        target.ivConnect = null;
        target.tvSnNum = null;
        target.tvTopHint = null;
        target.ivHomeTopIcon = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks that lead into the fragment.
        this.tvConnectView.setOnClickListener(null);
        this.tvConnectView = null;
        this.ivConnectView.setOnClickListener(null);
        this.ivConnectView = null;
        this.tvMyDriverView.setOnClickListener(null);
        this.tvMyDriverView = null;
        this.tvSmallToolsView.setOnClickListener(null);
        this.tvSmallToolsView = null;
        this.tvRecordView.setOnClickListener(null);
        this.tvRecordView = null;
        this.tvHistoryView.setOnClickListener(null);
        this.tvHistoryView = null;
        this.target = null;
    }
}
