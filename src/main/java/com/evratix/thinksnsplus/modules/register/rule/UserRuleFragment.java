/*
 * Shows the user terms as rendered Markdown under a centered title, with no presenter; the text is
 * read from the app's assets when the view is set up.
 */
package com.evratix.thinksnsplus.modules.register.rule;

import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.us.thinkcar.R;

import br.tiagohm.markdownview.MarkdownView;
import butterknife.BindView;

/**
 * The user terms, from the markdown text that the app ships (assets/user_rule.md).
 */
public class UserRuleFragment extends TSFragment<Object> {
    @BindView(R.id.md_user_rule)
    MarkdownView mMarkdownView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.fenrerix.video.R.id.scroll_view)
    View mScrollContainer;

    public static UserRuleFragment newInstance() {
        return new UserRuleFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_user_rule;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.user_rule);
    }

    @Override
    protected void initView(View rootView) {
        // The name is resolved inside the assets folder, so renaming or moving the file there
        // means changing this string too.
        mMarkdownView.loadMarkdownFromAsset("user_rule.md");
    }
}
