/*
 * Fills the field-injected dependencies of a CommonRepository that already exists: one Application
 * and twenty-two data sources, each taken from its own provider. The factory builds the repository
 * with its RemoteApi and then passes it here, so these fields are set only after the constructor
 * has returned. Providers are stored once at creation and asked for a value on every injectMembers
 * call. Whether two repositories share a data source therefore depends on what each provider
 * returns. Providers, constructor parameters and assignments all follow the order of the field
 * list in CommonRepository.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.local.AnswerDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ChannelDataSource;
import com.evratix.thinksnsplus.data.source.local.ChannelSubscribeDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.CircleDataSource;
import com.evratix.thinksnsplus.data.source.local.CollectDataSource;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource;
import com.evratix.thinksnsplus.data.source.local.DigDataSource;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource;
import com.evratix.thinksnsplus.data.source.local.FollowDataSource;
import com.evratix.thinksnsplus.data.source.local.GroupDataSource;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource;
import com.evratix.thinksnsplus.data.source.local.MessageDataSource;
import com.evratix.thinksnsplus.data.source.local.NewsDataSource;
import com.evratix.thinksnsplus.data.source.local.PostDataSource;
import com.evratix.thinksnsplus.data.source.local.QuestionDataSource;
import com.evratix.thinksnsplus.data.source.local.RewardDataSource;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource;
import com.evratix.thinksnsplus.data.source.local.TagDataSource;
import com.evratix.thinksnsplus.data.source.local.TopicDataSource;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CommonRepository: sets its injected fields from their providers.
 */
public final class CommonRepository_MembersInjector implements MembersInjector<CommonRepository> {
    /**
     * Source of the Application field. Like every provider here, it is final and assigned only in
     * the constructor.
     */
    private final Provider<Application> mApplicationProvider;
    /**
     * One provider per data-source field of CommonRepository, kept in the same order as those
     * fields.
     */
    private final Provider<UserInfoDataSource> mUserInfoDataSourceProvider;
    private final Provider<ChatDataSource> mChatDataSourceProvider;
    private final Provider<ShareDataSource> mShareDataSourceProvider;
    private final Provider<CommentDataSource> mCommentDataSourceProvider;
    private final Provider<CollectDataSource> mCollectDataSourceProvider;
    private final Provider<LikeDataSource> mLikeDataSourceProvider;
    private final Provider<FollowDataSource> mFollowDataSourceProvider;
    private final Provider<DigDataSource> mDigDataSourceProvider;
    private final Provider<TagDataSource> mTagDataSourceProvider;
    private final Provider<GroupDataSource> mGroupDataSourceProvider;
    private final Provider<QuestionDataSource> mQuestionDataSourceProvider;
    private final Provider<AnswerDataSource> mAnswerDataSourceProvider;
    private final Provider<ApiDataSource> mApiDataSourceProvider;
    private final Provider<NewsDataSource> mNewsDataSourceProvider;
    private final Provider<DynamicDataSource> mDynamicDataSourceProvider;
    private final Provider<TopicDataSource> mTopicDataSourceProvider;
    private final Provider<ChannelSubscribeDataSource> mChannelSubscribeDataSourceProvider;
    private final Provider<ChannelDataSource> mChannelDataSourceProvider;
    private final Provider<CircleDataSource> mCircleDataSourceProvider;
    private final Provider<PostDataSource> mPostDataSourceProvider;
    private final Provider<RewardDataSource> mRewardDataSourceProvider;
    private final Provider<MessageDataSource> mMessageDataSourceProvider;

    /**
     * Parameters are positional and must keep the field order. Adding an injected field to
     * CommonRepository means adding a provider at the matching place here, in create and in
     * injectMembers. Each argument is stored as given, with no null check. A null provider is only
     * noticed when injectMembers calls get() on it.
     */
    public CommonRepository_MembersInjector(Provider<Application> mApplicationProvider, Provider<UserInfoDataSource> mUserInfoDataSourceProvider, Provider<ChatDataSource> mChatDataSourceProvider, Provider<ShareDataSource> mShareDataSourceProvider, Provider<CommentDataSource> mCommentDataSourceProvider, Provider<CollectDataSource> mCollectDataSourceProvider, Provider<LikeDataSource> mLikeDataSourceProvider, Provider<FollowDataSource> mFollowDataSourceProvider, Provider<DigDataSource> mDigDataSourceProvider, Provider<TagDataSource> mTagDataSourceProvider, Provider<GroupDataSource> mGroupDataSourceProvider, Provider<QuestionDataSource> mQuestionDataSourceProvider, Provider<AnswerDataSource> mAnswerDataSourceProvider, Provider<ApiDataSource> mApiDataSourceProvider, Provider<NewsDataSource> mNewsDataSourceProvider, Provider<DynamicDataSource> mDynamicDataSourceProvider, Provider<TopicDataSource> mTopicDataSourceProvider, Provider<ChannelSubscribeDataSource> mChannelSubscribeDataSourceProvider, Provider<ChannelDataSource> mChannelDataSourceProvider, Provider<CircleDataSource> mCircleDataSourceProvider, Provider<PostDataSource> mPostDataSourceProvider, Provider<RewardDataSource> mRewardDataSourceProvider, Provider<MessageDataSource> mMessageDataSourceProvider) {
        this.mApplicationProvider = mApplicationProvider;
        this.mUserInfoDataSourceProvider = mUserInfoDataSourceProvider;
        this.mChatDataSourceProvider = mChatDataSourceProvider;
        this.mShareDataSourceProvider = mShareDataSourceProvider;
        this.mCommentDataSourceProvider = mCommentDataSourceProvider;
        this.mCollectDataSourceProvider = mCollectDataSourceProvider;
        this.mLikeDataSourceProvider = mLikeDataSourceProvider;
        this.mFollowDataSourceProvider = mFollowDataSourceProvider;
        this.mDigDataSourceProvider = mDigDataSourceProvider;
        this.mTagDataSourceProvider = mTagDataSourceProvider;
        this.mGroupDataSourceProvider = mGroupDataSourceProvider;
        this.mQuestionDataSourceProvider = mQuestionDataSourceProvider;
        this.mAnswerDataSourceProvider = mAnswerDataSourceProvider;
        this.mApiDataSourceProvider = mApiDataSourceProvider;
        this.mNewsDataSourceProvider = mNewsDataSourceProvider;
        this.mDynamicDataSourceProvider = mDynamicDataSourceProvider;
        this.mTopicDataSourceProvider = mTopicDataSourceProvider;
        this.mChannelSubscribeDataSourceProvider = mChannelSubscribeDataSourceProvider;
        this.mChannelDataSourceProvider = mChannelDataSourceProvider;
        this.mCircleDataSourceProvider = mCircleDataSourceProvider;
        this.mPostDataSourceProvider = mPostDataSourceProvider;
        this.mRewardDataSourceProvider = mRewardDataSourceProvider;
        this.mMessageDataSourceProvider = mMessageDataSourceProvider;
    }

    /**
     * Static creator with the same parameter order as the constructor; it does no work beyond
     * construction.
     */
    public static MembersInjector<CommonRepository> create(Provider<Application> mApplicationProvider, Provider<UserInfoDataSource> mUserInfoDataSourceProvider, Provider<ChatDataSource> mChatDataSourceProvider, Provider<ShareDataSource> mShareDataSourceProvider, Provider<CommentDataSource> mCommentDataSourceProvider, Provider<CollectDataSource> mCollectDataSourceProvider, Provider<LikeDataSource> mLikeDataSourceProvider, Provider<FollowDataSource> mFollowDataSourceProvider, Provider<DigDataSource> mDigDataSourceProvider, Provider<TagDataSource> mTagDataSourceProvider, Provider<GroupDataSource> mGroupDataSourceProvider, Provider<QuestionDataSource> mQuestionDataSourceProvider, Provider<AnswerDataSource> mAnswerDataSourceProvider, Provider<ApiDataSource> mApiDataSourceProvider, Provider<NewsDataSource> mNewsDataSourceProvider, Provider<DynamicDataSource> mDynamicDataSourceProvider, Provider<TopicDataSource> mTopicDataSourceProvider, Provider<ChannelSubscribeDataSource> mChannelSubscribeDataSourceProvider, Provider<ChannelDataSource> mChannelDataSourceProvider, Provider<CircleDataSource> mCircleDataSourceProvider, Provider<PostDataSource> mPostDataSourceProvider, Provider<RewardDataSource> mRewardDataSourceProvider, Provider<MessageDataSource> mMessageDataSourceProvider) {
        return new CommonRepository_MembersInjector(mApplicationProvider, mUserInfoDataSourceProvider, mChatDataSourceProvider, mShareDataSourceProvider, mCommentDataSourceProvider, mCollectDataSourceProvider, mLikeDataSourceProvider, mFollowDataSourceProvider, mDigDataSourceProvider, mTagDataSourceProvider, mGroupDataSourceProvider, mQuestionDataSourceProvider, mAnswerDataSourceProvider, mApiDataSourceProvider, mNewsDataSourceProvider, mDynamicDataSourceProvider, mTopicDataSourceProvider, mChannelSubscribeDataSourceProvider, mChannelDataSourceProvider, mCircleDataSourceProvider, mPostDataSourceProvider, mRewardDataSourceProvider, mMessageDataSourceProvider);
    }

    @Override
    public void injectMembers(CommonRepository instance) {
        // Rejects a null target at the start, with a clear message, rather than failing on the
        // first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field receives a new get() result from its provider on every call. Injecting the
        // same instance twice may therefore replace its dependencies with different objects,
        // depending on what the providers return.
        instance.mApplication = mApplicationProvider.get();
        // Assignments follow the field order, but no assignment reads another field, so the order
        // does not change the result.
        instance.mUserInfoDataSource = mUserInfoDataSourceProvider.get();
        instance.mChatDataSource = mChatDataSourceProvider.get();
        instance.mShareDataSource = mShareDataSourceProvider.get();
        instance.mCommentDataSource = mCommentDataSourceProvider.get();
        instance.mCollectDataSource = mCollectDataSourceProvider.get();
        instance.mLikeDataSource = mLikeDataSourceProvider.get();
        instance.mFollowDataSource = mFollowDataSourceProvider.get();
        instance.mDigDataSource = mDigDataSourceProvider.get();
        instance.mTagDataSource = mTagDataSourceProvider.get();
        instance.mGroupDataSource = mGroupDataSourceProvider.get();
        instance.mQuestionDataSource = mQuestionDataSourceProvider.get();
        instance.mAnswerDataSource = mAnswerDataSourceProvider.get();
        // The API data source is injected like the others. Nothing in CommonRepository reads it,
        // or any other injected field, in the methods shown.
        instance.mApiDataSource = mApiDataSourceProvider.get();
        instance.mNewsDataSource = mNewsDataSourceProvider.get();
        instance.mDynamicDataSource = mDynamicDataSourceProvider.get();
        instance.mTopicDataSource = mTopicDataSourceProvider.get();
        instance.mChannelSubscribeDataSource = mChannelSubscribeDataSourceProvider.get();
        instance.mChannelDataSource = mChannelDataSourceProvider.get();
        instance.mCircleDataSource = mCircleDataSourceProvider.get();
        instance.mPostDataSource = mPostDataSourceProvider.get();
        instance.mRewardDataSource = mRewardDataSourceProvider.get();
        // After this last assignment, every injected field of the instance is non-null provided
        // each provider returned a non-null value.
        instance.mMessageDataSource = mMessageDataSourceProvider.get();
    }
}
