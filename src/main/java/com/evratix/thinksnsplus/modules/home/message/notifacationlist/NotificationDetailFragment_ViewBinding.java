/*
 * Binds the five views of NotificationDetailFragment by id into its fields, and clears them again
 * in unbind().
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.UserAvatarView;

public class NotificationDetailFragment_ViewBinding<T extends NotificationDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.ivHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_headpic, "field 'ivHeadpic'", UserAvatarView.class);
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNotificationContent = Utils.findRequiredViewAsType(source, R.id.tv_notification_content, "field 'tvNotificationContent'", TextView.class);
    target.tvNotificationLinks = Utils.findRequiredViewAsType(source, R.id.tv_notification_links, "field 'tvNotificationLinks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadpic = null;
    target.tvNotificationTitle = null;
    target.tvTime = null;
    target.tvNotificationContent = null;
    target.tvNotificationLinks = null;

    this.target = null;
  }
}
