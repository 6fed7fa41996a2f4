/*
 * Starts and hosts a topic's page, passing the id from the "topic_id" extra to the fragment, with
 * no presenter to inject.
 */
package com.evratix.thinksnsplus.modules.topic.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts a topic's page; the topic is the extra "topic_id".
 */
public class TopicDetailActivity extends TSActivity<Object, TopicDetailFragment> {
    public static void startTopicDetail(Activity activity, long topicId) {
        activity.startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("topic_id", topicId));
    }

    @Override
    protected Fragment getFragment() {
        // A missing extra yields 0, which is passed on unchanged.
        return TopicDetailFragment.newInstance(getIntent().getLongExtra("topic_id", 0));
    }

    @Override
    protected void componentInject() {
    }
}
