/*
 * A topic's page. newInstance keeps the id in the arguments; initView adds the topic's post list
 * as a child fragment, and initData asks the backend for the topic. On success the name fills the
 * title and header, and the topic object is handed to the list. On failure the backend's message
 * is shown, and on an exception a fixed network-error message.
 */
package com.evratix.thinksnsplus.modules.topic.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicListFragment;
import com.us.thinkcar.R;

/**
 * A topic's page: its name, loaded from the backend by the topic's id, and its posts.
 */
public class TopicDetailFragment extends TSFragment<Object> {
    /**
     * Set in initView and written when the topic loads, so initView must have run before
     * initData's result arrives.
     */
    private TextView tvTopicName;

    public static TopicDetailFragment newInstance(long topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putLong("topic_id", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected void initView(View rootView) {
        tvTopicName = rootView.findViewById(R.id.tv_topic_name);
        // The child fragment manager restores its children when this fragment is re-created, so a
        // list is added only when the container holds none; otherwise there would be two.
        if (getChildFragmentManager().findFragmentById(R.id.fl_topic_dynamics) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_topic_dynamics, DynamicListFragment.newInstance(getArguments().getLong("topic_id"))).commit();
        }
    }

    @Override
    protected void initData() {
        // Built on each load from AppComponent's RemoteApi rather than injected.
        AuthRepository2 repository = new AuthRepository2(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        addSubscrebe(repository.getTopicDetail(getArguments().getLong("topic_id"))
                .subscribe(new BaseSubscriber<DailyTopicInfo>() {
                    @Override
                    protected void onSuccess(DailyTopicInfo data) {
                        // The same name goes to the toolbar title and to the header text view.
                        setCenterText(data.getName());
                        tvTopicName.setText(data.getName());
                        ((DynamicListFragment) getChildFragmentManager().findFragmentById(R.id.fl_topic_dynamics)).setTopic(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Thrown errors get a fixed network-error text, while onFailure shows the
                        // message it was given.
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }
}
