/*
 * Reports whether someone is signed in, fetches the backend configuration and reads it back from
 * preferences. getBootstrappersInfo and getSystemConfigBean share one preference key: the first
 * writes the configuration there as JSON after a successful fetch, and the second parses whatever
 * string is stored there. Reads therefore fall back to a default object when nothing is stored or
 * the parse returns null. The constructor takes only the remote API. The Application and
 * data-source fields are filled afterwards by member injection.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource;
import com.evratix.thinksnsplus.data.source.local.CollectDataSource;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource;
import com.evratix.thinksnsplus.data.source.local.FollowDataSource;
import com.evratix.thinksnsplus.data.source.local.DigDataSource;
import com.evratix.thinksnsplus.data.source.local.TagDataSource;
import com.evratix.thinksnsplus.data.source.local.GroupDataSource;
import com.evratix.thinksnsplus.data.source.local.QuestionDataSource;
import com.evratix.thinksnsplus.data.source.local.AnswerDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.NewsDataSource;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource;
import com.evratix.thinksnsplus.data.source.local.TopicDataSource;
import com.evratix.thinksnsplus.data.source.local.ChannelSubscribeDataSource;
import com.evratix.thinksnsplus.data.source.local.ChannelDataSource;
import com.evratix.thinksnsplus.data.source.local.CircleDataSource;
import com.evratix.thinksnsplus.data.source.local.PostDataSource;
import com.evratix.thinksnsplus.data.source.local.RewardDataSource;
import com.evratix.thinksnsplus.data.source.local.MessageDataSource;
import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.base.ServerException;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.utils.GsonUtils;
import com.google.gson.Gson;
import com.renvenix.framework.common.PreferenceHelper;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The CommonRepository Repository; its requests are added as the screens that use it need them.
 */
public class CommonRepository {
    /**
     * Set by CommonRepository_MembersInjector after construction, so these fields are null inside
     * the constructor. None of the methods in this class read them.
     */
    @Inject
    Application mApplication;
    @Inject
    UserInfoDataSource mUserInfoDataSource;
    @Inject
    ChatDataSource mChatDataSource;
    @Inject
    ShareDataSource mShareDataSource;
    @Inject
    CommentDataSource mCommentDataSource;
    @Inject
    CollectDataSource mCollectDataSource;
    @Inject
    LikeDataSource mLikeDataSource;
    @Inject
    FollowDataSource mFollowDataSource;
    @Inject
    DigDataSource mDigDataSource;
    @Inject
    TagDataSource mTagDataSource;
    @Inject
    GroupDataSource mGroupDataSource;
    @Inject
    QuestionDataSource mQuestionDataSource;
    @Inject
    AnswerDataSource mAnswerDataSource;
    @Inject
    ApiDataSource mApiDataSource;
    @Inject
    NewsDataSource mNewsDataSource;
    @Inject
    DynamicDataSource mDynamicDataSource;
    @Inject
    TopicDataSource mTopicDataSource;
    @Inject
    ChannelSubscribeDataSource mChannelSubscribeDataSource;
    @Inject
    ChannelDataSource mChannelDataSource;
    @Inject
    CircleDataSource mCircleDataSource;
    @Inject
    PostDataSource mPostDataSource;
    @Inject
    RewardDataSource mRewardDataSource;
    @Inject
    MessageDataSource mMessageDataSource;
    /**
     * Preference key shared by the writer getBootstrappersInfo and the reader getSystemConfigBean.
     * If it is changed on only one side, every read falls back to the default bean.
     */
    private static final String SYSTEM_CONFIG = "system_config";
    /**
     * Source of the service client for the configuration request; it is set once in the
     * constructor.
     */
    private final RemoteApi remoteApi;

    @Inject
    public CommonRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * Whether somebody is signed in.
     */
    public boolean isLogin() {
        // Depends only on the auth bean being non-null. Nothing inside the bean is inspected here.
        return AppApplication.getAuthBean() != null;
    }

    /**
     * Fetches the backend's configuration of the app and keeps it.
     */
    public void getBootstrappersInfo() {
        // Each reply passes through ServerException::unwrap before the subscriber sees it. The
        // request runs on the IO scheduler and its result arrives on the main thread. The method
        // returns nothing, so callers cannot tell when, or whether, the stored value has changed.
        remoteApi.getApiService().getBootstrappersInfo().flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SystemConfigBean>() {
                    @Override
                    protected void onSuccess(SystemConfigBean data) {
                        // Only success is handled in this subscriber, so a failed request leaves
                        // any previously stored configuration in place. On success the whole
                        // object is serialized with a new Gson and replaces the old string under
                        // the key.
                        PreferenceHelper.getInstance(AppApplication.getContext()).putString(SYSTEM_CONFIG, new Gson().toJson(data));
                    }
                });
    }

    /**
     * The configuration as last fetched; an empty one before the first fetch.
     */
    public SystemConfigBean getSystemConfigBean() {
        // Reads the stored string and parses it on every call. Each caller therefore gets its own
        // object, and that object does not follow later fetches.
        SystemConfigBean bean = GsonUtils.parseJsonWithGson(PreferenceHelper.getInstance(AppApplication.getContext()).getString(SYSTEM_CONFIG), SystemConfigBean.class);
        // Falls back to a default-constructed bean so callers need no null check. This covers, for
        // example, a first launch before getBootstrappersInfo has stored anything.
        return bean != null ? bean : new SystemConfigBean();
    }
}
