/*
 * Connects DriverMineFragment to its layout. The constructor looks up every required view in the
 * source tree. Eight views are only stored in fragment fields, and twelve get a debouncing click
 * listener that forwards to the fragment's onViewClicked. Four of those twelve are also stored in
 * fields. Each clickable view is kept in a private field of this class so that unbind can remove
 * its listener. unbind clears the fragment's twelve fields, detaches all twelve listeners, drops
 * the target, and may run only once.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;

/**
 * Binds the Mine tab's views to DriverMineFragment's fields and sends the clicks of its entries to
 * target.onViewClicked.
 */
public class DriverMineFragment_ViewBinding<T extends DriverMineFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind tests it to refuse a second call.
   */
  protected T target;
  /**
   * Clickable views, one for each listener, held only so that unbind can detach them.
   */
  private View viewBtSetting;
  private View viewRlUserinfoContainer;
  private View viewRlHeadIcon;
  private View viewRlPoint;
  private View viewBtMineDevice;
  private View viewBtMineReport;
  private View viewBtMineOrder;
  private View viewBtDiagnoseFeedback;
  private View viewBtFirmwareFix;
  private View viewBtContactUs;
  private View viewIvFlat;
  private View viewTvLong;

  @UiThread
  public DriverMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from source or the view has another type. The
    // quoted text names the field in that error.
    target.mRlContactUs = Utils.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'mRlContactUs'", RelativeLayout.class);
    target.tvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvTotalPoint'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'mTvUserSignature'", TextView.class);
    // Two firmware views are bound: bt_firmware_fix_blue here as a field only, and bt_firmware_fix
    // further down as both a field and a click source.
    target.btBlueFirmware = Utils.findRequiredViewAsType(source, R.id.bt_firmware_fix_blue, "field 'btBlueFirmware'", CombinationButton.class);
    target.rvMyDevice = Utils.findRequiredViewAsType(source, R.id.rv_my_device, "field 'rvMyDevice'", RecyclerView.class);
    // Field names are matched exactly as the fragment declares them, including underscore names
    // such as ll_device and rl_point.
    target.ll_device = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'll_device'", LinearLayout.class);
    // Views bound only for clicks are not stored in the fragment. onViewClicked can tell them
    // apart only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.bt_setting, "method 'onViewClicked'");
    viewBtSetting = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user info container and the head icon row both forward to the same handler, which must
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_userinfo_container, "method 'onViewClicked'");
    viewRlUserinfoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "method 'onViewClicked'");
    viewRlHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_point is both a field and a click source, so the view is found once as a plain View and
    // then cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.rl_point, "field 'rl_point' and method 'onViewClicked'");
    target.rl_point = Utils.castView(view, R.id.rl_point, "field 'rl_point'", RelativeLayout.class);
    viewRlPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_device, "method 'onViewClicked'");
    viewBtMineDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_report, "method 'onViewClicked'");
    viewBtMineReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_order, "method 'onViewClicked'");
    viewBtMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_diagnose_feedback, "method 'onViewClicked'");
    viewBtDiagnoseFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view serves both as btFirmware, cast to CombinationButton, and as a click source.
    view = Utils.findRequiredView(source, R.id.bt_firmware_fix, "field 'btFirmware' and method 'onViewClicked'");
    target.btFirmware = Utils.castView(view, R.id.bt_firmware_fix, "field 'btFirmware'", CombinationButton.class);
    viewBtFirmwareFix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_contact_us, "method 'onViewClicked'");
    viewBtContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivFlat and mTvLong follow the same pattern: the view is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_flat, "field 'ivFlat' and method 'onViewClicked'");
    target.ivFlat = Utils.castView(view, R.id.iv_flat, "field 'ivFlat'", ImageView.class);
    viewIvFlat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_long, "field 'mTvLong' and method 'onViewClicked'");
    target.mTvLong = Utils.castView(view, R.id.tv_long, "field 'mTvLong'", TextView.class);
    viewTvLong = view;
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
    // A second unbind throws here instead of failing on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are cleared so that it holds no views after unbind; any later read of
    // them sees null.
    target.mRlContactUs = null;
    target.tvTotalPoint = null;
    target.mIvHeadIcon = null;
    target.mTvUserName = null;
    target.mTvUserSignature = null;
    target.btBlueFirmware = null;
    target.rvMyDevice = null;
    target.ll_device = null;
    target.rl_point = null;
    target.btFirmware = null;
    target.ivFlat = null;
    target.mTvLong = null;

    // Each listener is removed before its reference is dropped. These fields are all set only if
    // the constructor completed.
    viewBtSetting.setOnClickListener(null);
    viewBtSetting = null;
    viewRlUserinfoContainer.setOnClickListener(null);
    viewRlUserinfoContainer = null;
    viewRlHeadIcon.setOnClickListener(null);
    viewRlHeadIcon = null;
    viewRlPoint.setOnClickListener(null);
    viewRlPoint = null;
    viewBtMineDevice.setOnClickListener(null);
    viewBtMineDevice = null;
    viewBtMineReport.setOnClickListener(null);
    viewBtMineReport = null;
    viewBtMineOrder.setOnClickListener(null);
    viewBtMineOrder = null;
    viewBtDiagnoseFeedback.setOnClickListener(null);
    viewBtDiagnoseFeedback = null;
    viewBtFirmwareFix.setOnClickListener(null);
    viewBtFirmwareFix = null;
    viewBtContactUs.setOnClickListener(null);
    viewBtContactUs = null;
    viewIvFlat.setOnClickListener(null);
    viewIvFlat = null;
    viewTvLong.setOnClickListener(null);
    viewTvLong = null;

    // Cleared last, because its null value is what the guard above tests.
    this.target = null;
  }
}
