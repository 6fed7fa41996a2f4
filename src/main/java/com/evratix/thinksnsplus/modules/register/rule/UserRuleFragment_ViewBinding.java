/*
 * Binds the user-rule screen's views into a UserRuleFragment. The constructor looks up three
 * required views in the inflated layout and stores them in the fragment's fields, and unbind later
 * sets those fields back to null. Construction must come first, and unbind may run only once per
 * binding.
 */
package com.evratix.thinksnsplus.modules.register.rule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.tiagohm.markdownview.MarkdownView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class UserRuleFragment_ViewBinding<T extends UserRuleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserRuleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMarkdownView = Utils.findRequiredViewAsType(source, R.id.md_user_rule, "field 'mMarkdownView'", MarkdownView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // This view's id comes from com.fenrerix.video.R, not the app's own R. Like the lookups above, it
    // throws if the inflated layout lacks the view.
    target.mScrollContainer = Utils.findRequiredView(source, com.fenrerix.video.R.id.scroll_view, "field 'mScrollContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMarkdownView = null;
    target.mTvContent = null;
    target.mScrollContainer = null;

    this.target = null;
  }
}
