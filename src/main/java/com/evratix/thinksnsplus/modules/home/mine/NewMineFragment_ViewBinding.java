/*
 * Connects a NewMineFragment to its inflated layout with ButterKnife. The constructor looks up
 * views by id in the source view and stores nine of them in the fragment's fields. It also
 * attaches a click listener to fourteen views, and every listener forwards to the fragment's
 * single onViewClicked(View). Each clickable view is also kept in a private field of this binding,
 * so unbind can later detach the listeners, null the fragment's fields and drop its own
 * references. Construction is marked for the UI thread, and unbind throws if it is called a second
 * time on the same binding.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;

public class NewMineFragment_ViewBinding<T extends NewMineFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the view fields after it hold every view that got a listener, including the
   * eight with no matching fragment field, so unbind can reach them.
   */
  private View personalPageView;

  private View accountManagentView;

  private View firmwareFixView;

  private View settingView;

  private View diagnoseFeedbackView;

  private View userinfoContainerView;

  private View deviceActiviView;

  private View mineDeviceView;

  private View headIconView;

  private View mineOrderView;

  private View mineReportView;

  private View mineCartView;

  private View mineRewardsView;

  private View faqView;

  @UiThread
  public NewMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused local that carries each clickable view through its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'mTvUserSignature'", TextView.class);
    // Looked up untyped first because this view both fills a field and gets a listener. The
    // description names both uses, so a missing id is reported against either.
    view = Utils.findRequiredView(source, R.id.bt_personal_page, "field 'btPersonalPage' and method 'onViewClicked'");
    // castView checks the found view against CombinationButton and fails with the field name if
    // the layout holds another type.
    target.btPersonalPage = Utils.castView(view, R.id.bt_personal_page, "field 'btPersonalPage'", CombinationButton.class);
    personalPageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier debounced click has
    // been released on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the fourteen sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_account_managent, "field 'btAccountManagent' and method 'onViewClicked'");
    target.btAccountManagent = Utils.castView(view, R.id.bt_account_managent, "field 'btAccountManagent'", CombinationButton.class);
    accountManagentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_firmware_fix, "field 'btFirmwareFix' and method 'onViewClicked'");
    target.btFirmwareFix = Utils.castView(view, R.id.bt_firmware_fix, "field 'btFirmwareFix'", CombinationButton.class);
    firmwareFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting, "field 'btSetting' and method 'onViewClicked'");
    target.btSetting = Utils.castView(view, R.id.bt_setting, "field 'btSetting'", CombinationButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_diagnose_feedback, "field 'btDiagnoseFeedback' and method 'onViewClicked'");
    target.btDiagnoseFeedback = Utils.castView(view, R.id.bt_diagnose_feedback, "field 'btDiagnoseFeedback'", CombinationButton.class);
    diagnoseFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the buttons above, except this view must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_userinfo_container, "field 'rlUserinfoContainer' and method 'onViewClicked'");
    target.rlUserinfoContainer = Utils.castView(view, R.id.rl_userinfo_container, "field 'rlUserinfoContainer'", RelativeLayout.class);
    userinfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only get a listener. The fragment has no field for them, so only this
    // binding's private fields hold them.
    view = Utils.findRequiredView(source, R.id.bt_device_activi, "method 'onViewClicked'");
    deviceActiviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_device, "method 'onViewClicked'");
    mineDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "method 'onViewClicked'");
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_order, "method 'onViewClicked'");
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_report, "method 'onViewClicked'");
    mineReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_cart, "method 'onViewClicked'");
    mineCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_rewards, "method 'onViewClicked'");
    mineRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_faq, "method 'onViewClicked'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can be cleared before this.target is nulled at
    // the end.
    T target = this.target;
    // Guards against a second call, since the references are gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old views be collected even if the fragment
    // object itself is still referenced.
    target.mIvHeadIcon = null;
    target.mTvUserName = null;
    target.mTvUserSignature = null;
    target.btPersonalPage = null;
    target.btAccountManagent = null;
    target.btFirmwareFix = null;
    target.btSetting = null;
    target.btDiagnoseFeedback = null;
    target.rlUserinfoContainer = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener, and the view reference is dropped right after.
    personalPageView.setOnClickListener(null);
    personalPageView = null;
    accountManagentView.setOnClickListener(null);
    accountManagentView = null;
    firmwareFixView.setOnClickListener(null);
    firmwareFixView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    diagnoseFeedbackView.setOnClickListener(null);
    diagnoseFeedbackView = null;
    userinfoContainerView.setOnClickListener(null);
    userinfoContainerView = null;
    deviceActiviView.setOnClickListener(null);
    deviceActiviView = null;
    mineDeviceView.setOnClickListener(null);
    mineDeviceView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    mineReportView.setOnClickListener(null);
    mineReportView = null;
    mineCartView.setOnClickListener(null);
    mineCartView = null;
    mineRewardsView.setOnClickListener(null);
    mineRewardsView = null;
    faqView.setOnClickListener(null);
    faqView = null;

    // Cleared last, because it is the marker the check at the top of unbind reads.
    this.target = null;
  }
}
