/*
 * Drives the post editor. loadTopics fetches the topic list for the view. sendDynamic builds the
 * post's form fields, uploads the pictures one at a time, then sends the post with the uploads'
 * results listed in it. Both calls are registered through addSubscription, and each outcome ends
 * in a call on the view; a send hides the loading shown at its start on success, on failure and on
 * exception alike.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.text.TextUtils;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource;
import com.evratix.thinksnsplus.data.source.repository.SendDynamicRepository;
import com.us.thinkcar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sends a post: its pictures are stored one after another, then the post names them.
 */
@FragmentScoped
public class SendDynamicPresenter extends BasePresenter<SendDynamicContract.View> implements SendDynamicContract.Presenter {
    @Inject
    SendDynamicRepository sendDynamicRepository;
    @Inject
    ChatDataSource chatDataSource;
    @Inject
    LocalDataSource localDataSource;

    @Inject
    public SendDynamicPresenter(SendDynamicContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadTopics() {
        // On success the list goes to the view unchanged; on failure the server's message is shown
        // as a snack.
        addSubscription(sendDynamicRepository.getTopicList().subscribe(new BaseSubscriber<List<DailyTopicInfo>>() {
            @Override
            protected void onSuccess(List<DailyTopicInfo> data) {
                mRootView.showTopics(data);
            }

            @Override
            protected void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }
        }));
    }

    @Override
    public void sendDynamic(String title, String content, List<File> pictures, List<DailyTopicInfo> topics, int amount, Letter letter) {
        mRootView.showCenterLoading(mContext.getString(R.string.dynamic_sending));
        // The form fields are filled here, and "images" is added later inside the chain, once
        // every upload has finished.
        Map<String, String> post = new HashMap<>();
        post.put("feed_title", title);
        post.put("feed_content", content);
        post.put("amount", String.valueOf(amount));
        List<String> topicIds = new ArrayList<>();
        // Topic ids are joined with commas: topics with ids 3 and 7 give "3,7", and an empty topic
        // list gives an empty string.
        for (DailyTopicInfo topic : topics) {
            topicIds.add(String.valueOf(topic.getId()));
        }
        post.put("topics", TextUtils.join(",", topicIds));
        // Only a repost carries the type and id of what it reposts; a new post sends neither key.
        if (letter != null) {
            post.put("repostable_type", letter.getType());
            post.put("repostable_id", letter.getId());
        }
        // concatMap uploads the pictures one after another in list order, and toList waits for all
        // of them, so "images" keeps that order. With no pictures, toList yields an empty list and
        // "images" is empty. A single failed upload ends the chain before the post is sent.
        addSubscription(Observable.from(pictures).concatMap(sendDynamicRepository::uploadPic).toList()
                .flatMap(files -> {
                    post.put("images", TextUtils.join(",", files));
                    return sendDynamicRepository.sendDynamic(post);
                })
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mRootView.hideCenterLoading();
                        mRootView.sendDynamicComplete();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.hideCenterLoading();
                        mRootView.showSnackErrorMessage(message);
                    }

                    // An error that carries no server message gets the generic send-failed text
                    // instead.
                    @Override
                    protected void onException(Throwable throwable) {
                        mRootView.hideCenterLoading();
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.dynamic_send_failed));
                    }
                }));
    }
}
