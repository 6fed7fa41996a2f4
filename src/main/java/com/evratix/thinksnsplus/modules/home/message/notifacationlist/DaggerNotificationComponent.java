/*
 * Builds the object graph for the notification list screen and hands its presenter to a
 * NotificationListFragment. Builder collects the NotificationPresenterModule and the AppComponent.
 * The private constructor then runs initialize(), which creates every provider in dependency
 * order: Application and RemoteApi come from the AppComponent, data sources take Application, and
 * repositories take RemoteApi plus members injectors. The NotificationPresenter provider is
 * wrapped in DoubleCheck, so one component instance yields one presenter. inject() passes the
 * fragment to listFragmentInjector, which sets its presenter from that cached provider.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.AnswerDataSource;
import com.evratix.thinksnsplus.data.source.local.AnswerDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ChannelDataSource;
import com.evratix.thinksnsplus.data.source.local.ChannelDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ChannelSubscribeDataSource;
import com.evratix.thinksnsplus.data.source.local.ChannelSubscribeDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ChannelSubscribeDataSource_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.CircleDataSource;
import com.evratix.thinksnsplus.data.source.local.CircleDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.CollectDataSource;
import com.evratix.thinksnsplus.data.source.local.CollectDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DataSourceB_Factory;
import com.evratix.thinksnsplus.data.source.local.DigDataSource;
import com.evratix.thinksnsplus.data.source.local.DigDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.FollowDataSource;
import com.evratix.thinksnsplus.data.source.local.FollowDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.GroupDataSource;
import com.evratix.thinksnsplus.data.source.local.GroupDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.MessageDataSource;
import com.evratix.thinksnsplus.data.source.local.MessageDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.NewsDataSource;
import com.evratix.thinksnsplus.data.source.local.NewsDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.PostDataSource;
import com.evratix.thinksnsplus.data.source.local.PostDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.QuestionDataSource;
import com.evratix.thinksnsplus.data.source.local.QuestionDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.RewardDataSource;
import com.evratix.thinksnsplus.data.source.local.RewardDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.TagDataSource;
import com.evratix.thinksnsplus.data.source.local.TagDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.TopicDataSource;
import com.evratix.thinksnsplus.data.source.local.TopicDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2_Factory;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.NotificationRepository;
import com.evratix.thinksnsplus.data.source.repository.NotificationRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.SendDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.SendDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
    /**
     * Read by almost every data source factory and several injectors. Each get() asks the
     * AppComponent again rather than keeping the Application here.
     */
    private Provider<Application> application;
    private Provider<UserInfoDataSource> userInfoDataSourceProvider;
    private Provider<ChatDataSource> chatDataSourceProvider;
    private Provider<ShareDataSource> shareDataSourceProvider;
    private Provider<CommentDataSource> commentDataSourceProvider;
    private Provider<CollectDataSource> collectDataSourceProvider;
    private Provider<LikeDataSource> likeDataSourceProvider;
    private Provider<FollowDataSource> followDataSourceProvider;
    private Provider<DigDataSource> digDataSourceProvider;
    private Provider<TagDataSource> tagDataSourceProvider;
    private Provider<GroupDataSource> groupDataSourceProvider;
    private Provider<QuestionDataSource> questionDataSourceProvider;
    private Provider<AnswerDataSource> answerDataSourceProvider;
    private Provider<ApiDataSource> apiDataSourceProvider;
    private Provider<NewsDataSource> newsDataSourceProvider;
    private Provider<DynamicDataSource> dynamicDataSourceProvider;
    private Provider<TopicDataSource> topicDataSourceProvider;
    /**
     * The only data source below that receives members injection; its injector supplies the
     * ChannelDataSource provider.
     */
    private Provider<ChannelSubscribeDataSource> channelSubscribeDataSourceProvider;
    private MembersInjector<ChannelSubscribeDataSource> channelSubscribeDataSourceInjector;
    private Provider<ChannelDataSource> channelDataSourceProvider;
    private Provider<CircleDataSource> circleDataSourceProvider;
    private Provider<PostDataSource> postDataSourceProvider;
    private Provider<RewardDataSource> rewardDataSourceProvider;
    private Provider<MessageDataSource> messageDataSourceProvider;
    /**
     * Fills CommonRepository fields after CommonRepository_Factory has constructed it with
     * RemoteApi.
     */
    private MembersInjector<CommonRepository> commonRepositoryInjector;
    private Provider<RemoteApi> remoteApiProvider;
    private Provider<CommonRepository> commonRepositoryProvider;
    private Provider<SendDynamicRepository> sendDynamicRepositoryProvider;
    private MembersInjector<AuthRepository2> authRepository2Injector;
    private Provider<AuthRepository2> authRepository2Provider;
    private MembersInjector<UserRepository> userRepositoryInjector;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DataSourceB> dataSourceBProvider;
    private MembersInjector<AuthRepository> authRepositoryInjector;
    private Provider<AuthRepository> authRepositoryProvider;
    private MembersInjector<SystemRepository> systemRepositoryInjector;
    private Provider<SystemRepository> systemRepositoryProvider;
    private Provider<NotificationRepository> notificationRepositoryProvider;
    /**
     * Sets the presenter's injected fields after NotificationPresenter_Factory has constructed it
     * from presenterInjector and viewProvider.
     */
    private MembersInjector<NotificationPresenter> presenterInjector;
    private Provider<NotificationContract.View> viewProvider;
    /**
     * Holds the DoubleCheck wrapper, so every get() on this component returns the first presenter
     * it built.
     */
    private Provider<NotificationPresenter> presenterProvider;
    private MembersInjector<NotificationListFragment> listFragmentInjector;
    /**
     * Set to true in the static block below, so the constructor's null check on the builder never
     * throws; build() already rejects a builder with missing parts.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * Delegates to the public injectNotificationListFragment, so both entry points run the same
     * injector.
     */
    @Override
    public void inject(NotificationListFragment o) {
        injectNotificationListFragment(o);
    }

    /**
     * Private: only Builder.build() reaches it, after module and appComponent have both been
     * checked non-null.
     */
    private DaggerNotificationComponent(final Builder builder) {
        if (!$assertionsOff
                && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create() call captures the provider fields as they are at that
     * moment. A field passed before it is assigned would be captured as null, so every provider is
     * built after the providers it takes.
     */
    private void initialize(final Builder builder) {
        this.application = new Factory<Application>() {
            // Takes the AppComponent from the builder once, when initialize runs; later builder
            // changes are not seen.
            private final AppComponent component = builder.appComponent;

            @Override
            public Application get() {
                return applicationInstance();
            }

            public Application applicationInstance() {
                // Throws a NullPointerException with this message if the AppComponent returns a
                // null Application, instead of passing null on to the data sources.
                return Preconditions.checkNotNull(component.Application(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // noOp() means these data sources receive no field injection, only the Application. They
        // are not wrapped in DoubleCheck, so unlike the presenter they are not cached here.
        this.userInfoDataSourceProvider = UserInfoDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.chatDataSourceProvider = ChatDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.shareDataSourceProvider = ShareDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.commentDataSourceProvider = CommentDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.collectDataSourceProvider = CollectDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.likeDataSourceProvider = LikeDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.followDataSourceProvider = FollowDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.digDataSourceProvider = DigDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.tagDataSourceProvider = TagDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.groupDataSourceProvider = GroupDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.questionDataSourceProvider = QuestionDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.answerDataSourceProvider = AnswerDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.apiDataSourceProvider = ApiDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.newsDataSourceProvider = NewsDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.dynamicDataSourceProvider = DynamicDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.topicDataSourceProvider = TopicDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        // ChannelDataSource is created before the subscribe source, because the injector on the
        // next line captures this provider.
        this.channelDataSourceProvider = ChannelDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.channelSubscribeDataSourceInjector = ChannelSubscribeDataSource_MembersInjector.create(this.channelDataSourceProvider);
        this.channelSubscribeDataSourceProvider = ChannelSubscribeDataSource_Factory.create(this.channelSubscribeDataSourceInjector, this.application);
        this.circleDataSourceProvider = CircleDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.postDataSourceProvider = PostDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.rewardDataSourceProvider = RewardDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        this.messageDataSourceProvider = MessageDataSource_Factory.create(MembersInjectors.noOp(), this.application);
        // Takes the Application and 22 data source providers. It injects them into
        // CommonRepository fields after construction, so every provider here must already be
        // assigned.
        this.commonRepositoryInjector = CommonRepository_MembersInjector.create(this.application, this.userInfoDataSourceProvider, this.chatDataSourceProvider, this.shareDataSourceProvider, this.commentDataSourceProvider, this.collectDataSourceProvider, this.likeDataSourceProvider, this.followDataSourceProvider, this.digDataSourceProvider, this.tagDataSourceProvider, this.groupDataSourceProvider, this.questionDataSourceProvider, this.answerDataSourceProvider, this.apiDataSourceProvider, this.newsDataSourceProvider, this.dynamicDataSourceProvider, this.topicDataSourceProvider, this.channelSubscribeDataSourceProvider, this.channelDataSourceProvider, this.circleDataSourceProvider, this.postDataSourceProvider, this.rewardDataSourceProvider, this.messageDataSourceProvider);
        // RemoteApi comes from the AppComponent's serviceManager() and is null-checked on every
        // get(), the same way as the Application.
        this.remoteApiProvider = new Factory<RemoteApi>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public RemoteApi get() {
                return remoteApiInstance();
            }

            public RemoteApi remoteApiInstance() {
                return Preconditions.checkNotNull(component.serviceManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Needs both commonRepositoryInjector and remoteApiProvider, so it can only come after
        // both.
        this.commonRepositoryProvider = CommonRepository_Factory.create(this.commonRepositoryInjector, this.remoteApiProvider);
        this.sendDynamicRepositoryProvider = SendDynamicRepository_Factory.create(this.remoteApiProvider);
        // AuthRepository2 fields take CommonRepository and SendDynamicRepository providers, which
        // is why those two are built just above.
        this.authRepository2Injector = AuthRepository2_MembersInjector.create(this.apiDataSourceProvider, this.userInfoDataSourceProvider, this.commonRepositoryProvider, this.application, this.sendDynamicRepositoryProvider);
        this.authRepository2Provider = AuthRepository2_Factory.create(this.authRepository2Injector, this.remoteApiProvider);
        // UserRepository is injected with the AuthRepository2 provider, so it follows that
        // provider.
        this.userRepositoryInjector = UserRepository_MembersInjector.create(this.authRepository2Provider);
        this.userRepositoryProvider = UserRepository_Factory.create(this.userRepositoryInjector, this.remoteApiProvider);
        // Only read by presenterInjector below.
        this.dataSourceBProvider = DataSourceB_Factory.create(MembersInjectors.noOp(), this.application);
        this.authRepositoryInjector = AuthRepository_MembersInjector.create(this.apiDataSourceProvider, this.tagDataSourceProvider);
        // AuthRepository takes the Application as a constructor argument besides RemoteApi, and
        // its injector adds the api and tag data sources.
        this.authRepositoryProvider = AuthRepository_Factory.create(this.authRepositoryInjector, this.remoteApiProvider, this.application);
        // SystemRepository depends on both auth repositories, so both providers must exist before
        // this line.
        this.systemRepositoryInjector = SystemRepository_MembersInjector.create(this.application, this.authRepository2Provider, this.apiDataSourceProvider, this.authRepositoryProvider);
        this.systemRepositoryProvider = SystemRepository_Factory.create(this.systemRepositoryInjector, this.remoteApiProvider);
        // Needs only RemoteApi and no members injector.
        this.notificationRepositoryProvider = NotificationRepository_Factory.create(this.remoteApiProvider);
        // Eight providers fill the presenter's fields after construction. Each must already be
        // assigned, which is why this line follows all the repositories.
        this.presenterInjector = NotificationPresenter_MembersInjector.create(this.application, this.commonRepositoryProvider, this.userRepositoryProvider, this.apiDataSourceProvider, this.dataSourceBProvider, this.authRepositoryProvider, this.systemRepositoryProvider, this.notificationRepositoryProvider);
        // The view comes from the module passed to the builder; the list fragment passes itself
        // into that module.
        this.viewProvider = NotificationPresenterModule_ProvideViewFactory.create(builder.module);
        // On the first get(), the factory constructs the presenter with the view and runs
        // presenterInjector. DoubleCheck returns that same instance on every later call.
        this.presenterProvider = DoubleCheck.provider(NotificationPresenter_Factory.create(this.presenterInjector, this.viewProvider));
        // Sets the fragment's @Inject presenter field from the cached presenter provider.
        this.listFragmentInjector = NotificationListFragment_MembersInjector.create(this.presenterProvider);
    }

    /**
     * Sets the fragment's injected fields through listFragmentInjector. initialize must have run
     * first, which the constructor guarantees.
     */
    public void injectNotificationListFragment(NotificationListFragment notificationListFragment) {
        this.listFragmentInjector.injectMembers(notificationListFragment);
    }

    /**
     * Both module and appComponent are required. Setters reject null at once, and build() rejects
     * any part left unset.
     */
    public static final class Builder {
        private NotificationPresenterModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public NotificationComponent build() {
            // The module is checked first, so when both parts are missing the message names the
            // module.
            if (this.module == null) {
                throw new IllegalStateException(NotificationPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNotificationComponent(this);
        }

        public Builder module(NotificationPresenterModule module) {
            // Throws a NullPointerException at the setter, before build() is ever called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
