/*
 * Wires the app's object graph in the shape of Dagger's generated code. initialize turns the
 * Application and a ClientModule into providers, most wrapped by DoubleCheck, so each yields one
 * lazily created instance for the component's life. The network objects form a chain:
 * OkHttpClient, then Retrofit, then the API interfaces and DiagApiService. All of these are
 * gathered into one RemoteApi, which every repository and DiagRepositoryImpl receives, while the
 * local data sources take the Application instead. Accessor methods hand out these shared
 * instances, and each inject overload passes its target to a members injector built over the same
 * providers.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DataSourceB_Factory;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.RegisterClient;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;
import com.evratix.thinksnsplus.data.source.remote.RankClient;
import com.evratix.thinksnsplus.data.source.remote.TopicClient;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2_Factory;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.PagerRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.RecordRepository;
import com.evratix.thinksnsplus.data.source.repository.RecordRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListFragment;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListMembersInjector;
import com.evratix.thinksnsplus.modules.home.HomeFragmentMembersInjector;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment_MembersInjector;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter_MembersInjector;
import com.renvenix.diagnose.activity.shop.DeviceListFragment;
import com.renvenix.diagnose.activity.shop.DeviceListFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.DownloadSoftFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment_MembersInjector;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment_MembersInjector;
import com.renvenix.data.api.ApiService;
import com.renvenix.data.api.DiagApiService;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the app component: the network clients from ClientModule through its factories, the
 * app-wide repositories and data sources (one of each), and the injectors of its targets.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wraps the Builder's Application as it is; every get() returns that same object, without
     * DoubleCheck.
     */
    private Provider<Application> applicationProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<DiagApiService> diagApiServiceProvider;
    private Provider<OrderClient> orderClientProvider;
    private Provider<RegisterClient> registerClientProvider;
    private Provider<UserInfoClient> userInfoClientProvider;
    private Provider<RankClient> rankClientProvider;
    private Provider<TopicClient> topicClientProvider;
    /**
     * Bundles the seven network services, so the repositories depend on this single object rather
     * than on each client.
     */
    private Provider<RemoteApi> remoteApiProvider;
    private Provider<CommonRepository> commonRepositoryProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<AuthRepository2> authRepository2Provider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<RecordRepository> recordRepositoryProvider;
    private Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;
    private Provider<ApiDataSource> apiDataSourceProvider;
    private Provider<DataSourceB> dataSourceBProvider;
    private Provider<DynamicDataSource> dynamicDataSourceProvider;
    private Provider<ChatDataSource> chatDataSourceProvider;
    private Provider<DiagRepositoryImpl> diagRepositoryImplProvider;
    /**
     * Each injector keeps the providers it was created with and calls them at injection time, so
     * targets receive the component's shared instances.
     */
    private MembersInjector<AppApplication> appApplicationMembersInjector;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private MembersInjector<DigListFragment> digListFragmentMembersInjector;
    private MembersInjector<ShopMainFragment> shopMainFragmentMembersInjector;
    private MembersInjector<ProductSearchPresenter> productSearchPresenterMembersInjector;
    private MembersInjector<DeviceListFragment> deviceListFragmentMembersInjector;
    private MembersInjector<DiagnoseFragment> diagnoseFragmentMembersInjector;
    private MembersInjector<DiagnoseCheckMiniFragment> diagnoseCheckMiniFragmentMembersInjector;

    /**
     * Private, so the only way in is Builder.build(), which has already checked both inputs.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order: each one must exist before a later one takes it.
     */
    private void initialize(final Builder builder) {
        // Held in a final local so that the lambdas below can call the module's provide methods
        // later, when a provider is first asked.
        final ClientModule module = builder.clientModule;
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck runs the lambda on the first get() and caches the result, so the client is
        // built once however many providers ask for it. A null result throws NullPointerException
        // with the given message.
        this.okHttpClientProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method"));
        // The lambda reads okHttpClientProvider when it runs, so Retrofit reuses the single client
        // assigned on the line above.
        this.retrofitProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(module.provideRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
        // ApiService and the clients below come from the one Retrofit, while DiagApiService takes
        // the OkHttpClient directly, matching the provide methods of ClientModule.
        this.apiServiceProvider = DoubleCheck.provider(DataServiceFactory.create(module, retrofitProvider));
        this.diagApiServiceProvider = DoubleCheck.provider(OkHttpServiceFactory.create(module, okHttpClientProvider));
        this.orderClientProvider = DoubleCheck.provider(OrderClientFactory.create(module, retrofitProvider));
        this.registerClientProvider = DoubleCheck.provider(RegisterClientFactory.create(module, retrofitProvider));
        this.userInfoClientProvider = DoubleCheck.provider(UserInfoClientFactory.create(module, retrofitProvider));
        this.rankClientProvider = DoubleCheck.provider(RankClientFactory.create(module, retrofitProvider));
        this.topicClientProvider = DoubleCheck.provider(TopicClientFactory.create(module, retrofitProvider));
        // Created on its first request, when it pulls all seven services; any service not yet
        // built is built at that moment.
        this.remoteApiProvider = DoubleCheck.provider(() -> new RemoteApi(apiServiceProvider.get(), diagApiServiceProvider.get(), orderClientProvider.get(),
                registerClientProvider.get(), userInfoClientProvider.get(), rankClientProvider.get(), topicClientProvider.get()));
        // Each repository gets a no-op members injector, so only its constructor arguments are
        // filled, and all repositories share the one RemoteApi.
        this.commonRepositoryProvider = DoubleCheck.provider(CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider));
        // Among the repositories, only AuthRepository also receives the Application.
        this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider, applicationProvider));
        this.authRepository2Provider = DoubleCheck.provider(AuthRepository2_Factory.create(MembersInjectors.noOp(), remoteApiProvider));
        this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider));
        this.recordRepositoryProvider = DoubleCheck.provider(RecordRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider));
        this.baseDynamicRepositoryProvider = DoubleCheck.provider(BaseDynamicRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider));
        // The data sources depend only on the Application, so creating one never starts the
        // network chain.
        this.apiDataSourceProvider = DoubleCheck.provider(ApiDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider));
        this.dataSourceBProvider = DoubleCheck.provider(DataSourceB_Factory.create(MembersInjectors.noOp(), applicationProvider));
        this.dynamicDataSourceProvider = DoubleCheck.provider(DynamicDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider));
        this.chatDataSourceProvider = DoubleCheck.provider(ChatDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider));
        // DoubleCheck makes this the single instance shared by the home, shop, product search,
        // device list and diagnosis-check injectors.
        this.diagRepositoryImplProvider = DoubleCheck.provider(() -> new DiagRepositoryImpl(remoteApiProvider.get()));
        // The injectors come after every provider they take has been assigned, because create
        // receives the field values as they stand at that moment. A provider field still
        // unassigned here would be passed as null.
        this.appApplicationMembersInjector = AppApplicationMembersInjector.create(commonRepositoryProvider, authRepositoryProvider);
        this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(applicationProvider, commonRepositoryProvider,
                userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider, authRepository2Provider,
                diagRepositoryImplProvider, recordRepositoryProvider, dynamicDataSourceProvider, chatDataSourceProvider,
                baseDynamicRepositoryProvider);
        // This injector alone gets CommentDataSource and PagerRepository factories built inline,
        // without DoubleCheck. So those two are not the component's shared instances the way the
        // other dependencies are.
        this.digListFragmentMembersInjector = DigListMembersInjector.create(applicationProvider, commonRepositoryProvider,
                userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider,
                CommentDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider), chatDataSourceProvider,
                PagerRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider), baseDynamicRepositoryProvider);
        this.shopMainFragmentMembersInjector = ShopMainFragment_MembersInjector.create(diagRepositoryImplProvider);
        this.productSearchPresenterMembersInjector = ProductSearchPresenter_MembersInjector.create(applicationProvider,
                commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider,
                diagRepositoryImplProvider);
        this.deviceListFragmentMembersInjector = DeviceListFragment_MembersInjector.create(diagRepositoryImplProvider);
        this.diagnoseFragmentMembersInjector = DiagnoseFragment_MembersInjector.create(apiDataSourceProvider, authRepository2Provider,
                commonRepositoryProvider);
        this.diagnoseCheckMiniFragmentMembersInjector = DiagnoseCheckMiniFragment_MembersInjector.create(diagRepositoryImplProvider,
                commonRepositoryProvider);
    }

    @Override
    public Application Application() {
        // Returns the Builder's Application itself.
        return applicationProvider.get();
    }

    @Override
    public RemoteApi serviceManager() {
        // The first call builds the whole network chain; later calls return the same RemoteApi.
        return remoteApiProvider.get();
    }

    @Override
    public CommonRepository commonRepository() {
        // Each accessor returns the same instance that the injectors hand to their targets, not a
        // new one.
        return commonRepositoryProvider.get();
    }

    @Override
    public UserRepository userRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public ApiDataSource apiDataSource() {
        return apiDataSourceProvider.get();
    }

    @Override
    public DataSourceB dataSourceB() {
        return dataSourceBProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
        return authRepositoryProvider.get();
    }

    @Override
    public DiagRepositoryImpl diagRepositoryImpl() {
        return diagRepositoryImplProvider.get();
    }

    @Override
    public BaseDynamicRepository baseDynamicRepository() {
        return baseDynamicRepositoryProvider.get();
    }

    @Override
    public void inject(AppApplication application) {
        // Fills the application with the shared CommonRepository and AuthRepository.
        appApplicationMembersInjector.injectMembers(application);
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DigListFragment fragment) {
        digListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ShopMainFragment fragment) {
        shopMainFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProductSearchPresenter presenter) {
        productSearchPresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(DeviceListFragment fragment) {
        deviceListFragmentMembersInjector.injectMembers(fragment);
    }

    /** DownloadSoftFragment has no injected members. */
    @Override
    public void inject(DownloadSoftFragment fragment) {
        MembersInjectors.<DownloadSoftFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(DiagnoseFragment fragment) {
        diagnoseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DiagnoseCheckMiniFragment fragment) {
        diagnoseCheckMiniFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The Application and ClientModule are both required; build() names the one that is missing.
     */
    public static final class Builder {
        private Application application;
        private ClientModule clientModule;

        private Builder() {
        }

        /**
         * The checks run here, so a missing input is named by its type's canonical name; with no
         * Application set, the message reads "android.app.Application must be set".
         */
        public AppComponent build() {
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (clientModule == null) {
                throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
            }
            // The constructor, and with it initialize, runs only after both checks pass, so a
            // failing build() creates no providers.
            return new DaggerAppComponent(this);
        }

        public Builder application(Application application) {
            // Null is rejected right here with a NullPointerException, so build() only sees null
            // when this setter was never called.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder clientModule(ClientModule clientModule) {
            this.clientModule = Preconditions.checkNotNull(clientModule);
            return this;
        }
    }
}
