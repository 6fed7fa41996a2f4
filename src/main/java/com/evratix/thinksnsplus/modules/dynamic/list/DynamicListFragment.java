/*
 * Shows a topic's posts and passes what the user picks on each post to the presenter. onCreate
 * builds a DaggerDynamicListComponent with this fragment as the view and injects the presenter,
 * which loads pages by getTopicId. A post's more button opens a share panel, and each of its
 * buttons passes a Share value to the presenter. The bottom bar is hidden while the panel or the
 * delete prompt is open and shown again when they close.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.share.Share;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListActivity;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import javax.inject.Inject;

/**
 * A topic's posts: each with its author, title, text and likes (a tap lists who liked it) and a
 * share panel (forward, letter, collect, and report, or for one's own post stick to the top and
 * delete); the bar at the bottom starts a new post in the topic.
 */
public class DynamicListFragment extends TSListFragment<DynamicContract.Presenter, DynamicDetailBean>
        implements DynamicContract.View<DynamicContract.Presenter> {
    /**
     * Argument key for the topic id, written in newInstance and read by getTopicId.
     */
    private static final String BUNDLE_TOPIC_ID = "topic_id";

    @Inject
    DynamicListPresenter presenter;

    private View mBottomView;
    /**
     * There is one bean for the fragment's whole life. setTopic fills in its topic, and the send
     * button passes this same object along.
     */
    private SendDynamicDataBean mSendDynamicDataBean = new SendDynamicDataBean();

    public static DynamicListFragment newInstance(long topicId) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle args = new Bundle();
        args.putLong(BUNDLE_TOPIC_ID, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new component is built on each onCreate, so each fragment instance gets its own
        // presenter. The module holds this fragment as the view.
        DaggerDynamicListComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .dynamicListPresenterModule(new DynamicListPresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // super.initView runs first, then the bottom bar and the send button are looked up in the
        // body layout.
        super.initView(rootView);
        mBottomView = rootView.findViewById(R.id.ll_bottom);
        rootView.findViewById(R.id.tv_send_dynamic).setOnClickListener(v ->
                SendDynamicActivity.startSendDynamicActivity(mActivity, mSendDynamicDataBean, null));
    }

    /** The topic, once loaded, that a new post starts with. */
    public void setTopic(DailyTopicInfo topic) {
        mSendDynamicDataBean.setTopic(topic);
    }

    /** Back from a post, a letter or a payment, the list shows what changed. */
    @Override
    public void onResume() {
        super.onResume();
        showBottomView(true);
        // Only a list that already has posts is refreshed here. An empty list is not refreshed
        // from this method.
        if (!mListDatas.isEmpty()) {
            mRefreshlayout.autoRefresh();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new CommonAdapter<DynamicDetailBean>(mActivity, R.layout.item_dynamic, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, DynamicDetailBean dynamic, int position) {
                // A post without user info shows an empty name instead of failing.
                holder.setText(R.id.tv_name, dynamic.getUserInfoBean() == null ? "" : dynamic.getUserInfoBean().getName());
                holder.setText(R.id.tv_title, dynamic.getFeed_title());
                // The title row is hidden when the title is null or empty, so posts without a
                // title take no space.
                holder.getView(R.id.tv_title).setVisibility(dynamic.getFeed_title() == null || dynamic.getFeed_title().isEmpty() ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_content, dynamic.getFeed_content());
                holder.setText(R.id.tv_dig_count, getString(R.string.dynamic_dig_count, dynamic.getLike_count()));
                // The listeners are set again on each bind, so a reused row acts on the post it
                // now shows.
                holder.getView(R.id.tv_dig_count).setOnClickListener(v -> DigListActivity.startDigListActivity(mActivity, dynamic.getId()));
                holder.getView(R.id.tv_more).setOnClickListener(v -> showSharePanel(dynamic));
            }
        };
    }

    /** The post's share panel; the bar at the bottom hides while it is open. */
    private void showSharePanel(DynamicDetailBean dynamic) {
        // For the user's own post, matched by user id against the signed-in user, report is hidden
        // and stick-to-top and delete are shown. Another user's post gets the reverse.
        boolean mine = dynamic.getUser_id() == AppApplication.getCurrentUserId();
        Dialog panel = new Dialog(mActivity);
        panel.setContentView(R.layout.dialog_dynamic_share);
        panel.findViewById(R.id.tv_share_report).setVisibility(mine ? View.GONE : View.VISIBLE);
        panel.findViewById(R.id.tv_share_sticktop).setVisibility(mine ? View.VISIBLE : View.GONE);
        panel.findViewById(R.id.tv_share_delete).setVisibility(mine ? View.VISIBLE : View.GONE);
        ((android.widget.TextView) panel.findViewById(R.id.tv_share_collect)).setText(dynamic.isHas_collect() ? R.string.dynamic_uncollect : R.string.dynamic_collect);
        // These are parallel arrays: the button at ids[i] sends shares[i], so both arrays must
        // keep the same length and order.
        int[] ids = {R.id.tv_share_report, R.id.tv_share_delete, R.id.tv_share_forward, R.id.tv_share_collect, R.id.tv_share_letter, R.id.tv_share_sticktop};
        Share[] shares = {Share.REPORT, Share.DELETE, Share.FORWARD, Share.COLLECT, Share.LETTER, Share.STICKTOP};
        for (int i = 0; i < ids.length; i++) {
            Share share = shares[i];
            panel.findViewById(ids[i]).setOnClickListener(v -> {
                panel.dismiss();
                // After DELETE the bar stays hidden. The dismiss listener in
                // showDeleteTipPopupWindow shows it again.
                showBottomView(share != Share.DELETE);
                // The post is set before onStart, so the presenter acts on this post.
                mPresenter.setDynamicDetailBean(dynamic);
                mPresenter.onStart(share);
            });
        }
        panel.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> {
            panel.dismiss();
            showBottomView(true);
        });
        // dismiss() does not fire the cancel listener, so the buttons restore the bar themselves.
        // This listener covers back presses and other cancels.
        panel.setOnCancelListener(d -> showBottomView(true));
        showBottomView(false);
        panel.show();
    }

    @Override
    public void showBottomView(boolean isShow) {
        mBottomView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteTipPopupWindow(DynamicDetailBean dynamicBean) {
        ConfirmDialog dialog = new ConfirmDialog(mActivity, R.string.dynamic_delete_tip);
        dialog.setPositiveButton(R.string.dynamic_delete, true, v -> {
            mPresenter.deleteDynamic(dynamicBean);
            // The post leaves the list immediately, without waiting for the delete request's
            // answer. The empty view appears if it was the last post.
            mListDatas.remove(dynamicBean);
            mAdapter.notifyDataSetChanged();
            setEmptyViewVisiable(mListDatas.isEmpty());
        });
        dialog.setNegativeButton(R.string.cancel, true, null);
        // Whatever closes the prompt, the bar comes back.
        dialog.setOnDismissListener(d -> showBottomView(true));
        dialog.show();
    }

    @Override
    public long getTopicId() {
        // Bundle.getLong returns 0 when the argument is missing.
        return getArguments().getLong(BUNDLE_TOPIC_ID);
    }
}
