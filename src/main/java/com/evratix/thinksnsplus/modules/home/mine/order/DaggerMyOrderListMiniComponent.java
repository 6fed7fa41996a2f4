/*
 * Dagger component for the mini order list. The builder needs a MyOrderListMiniModule and an
 * AppComponent. initialize then wires providers that fetch each dependency from the app component,
 * and inject fills a MyOrderListMiniFragment from those providers. The fragment's injector is
 * given the presenter provider, so the fragment gets a presenter with two sources: its view comes
 * from the module, and its fields come from the app component's repositories. The fragment also
 * gets its own DiagRepositoryImpl and ApiService, both built over the app component's RemoteApi.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component of the mini order list: its presenter (built for the module's view) and the
 * repositories, from the app component.
 */
public final class DaggerMyOrderListMiniComponent {
    /**
     * Set once in initialize and passed to the fragment injector, so the fragment's presenter
     * comes through this provider.
     */
    private Provider<MyOrderListMiniPresenter> myOrderListMiniPresenterProvider;
    /**
     * Does all the work of inject; set once in initialize.
     */
    private MembersInjector<MyOrderListMiniFragment> myOrderListMiniFragmentMembersInjector;

    /**
     * Only the builder calls this, after build has checked that both inputs are set.
     */
    private DaggerMyOrderListMiniComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No provider here caches anything: each get asks the app component again, or constructs a new
     * ApiService or DiagRepositoryImpl.
     */
    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Application and RemoteApi fail at once with a NullPointerException if the app component
        // returns null; the method references for the repositories below pass a null through
        // unchecked.
        Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> serviceManagerProvider = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        Provider<CommonRepository> commonRepositoryProvider = appComponent::commonRepository;
        Provider<UserRepository> userRepositoryProvider = appComponent::userRepository;
        Provider<ApiDataSource> apiDataSourceProvider = appComponent::apiDataSource;
        Provider<DataSourceB> dataSourceBProvider = appComponent::dataSourceB;
        Provider<AuthRepository> authRepositoryProvider = appComponent::authRepository;
        // ApiService and DiagRepositoryImpl are both built over the RemoteApi from the checked
        // provider above.
        Provider<ApiService> apiServiceProvider = () -> new ApiService(serviceManagerProvider.get());
        Provider<DiagRepositoryImpl> diagRepositoryImplProvider = () -> new DiagRepositoryImpl(serviceManagerProvider.get());
        // The view comes from the module given to the builder; the seven providers in the members
        // injector fill the presenter's injected fields.
        this.myOrderListMiniPresenterProvider = MyOrderListMiniPresenter_Factory.create(
                MyOrderListMiniPresenter_MembersInjector.create(applicationProvider, commonRepositoryProvider, userRepositoryProvider,
                        apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider, apiServiceProvider),
                MyOrderListMiniModule_ProvideViewFactory.create(builder.myOrderListMiniModule));
        // The fragment is given the presenter provider above plus the DiagRepositoryImpl and
        // ApiService providers, each of which builds a new object on get.
        this.myOrderListMiniFragmentMembersInjector = MiniOrderFragment_MembersInjector.create(
                myOrderListMiniPresenterProvider, diagRepositoryImplProvider, apiServiceProvider);
    }

    /**
     * Fills the fragment's injected fields; call it before the fragment uses its presenter.
     */
    public void inject(MyOrderListMiniFragment fragment) {
        myOrderListMiniFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MyOrderListMiniModule myOrderListMiniModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing input fails here with an IllegalStateException naming its class, rather than
         * later inside a provider.
         */
        public DaggerMyOrderListMiniComponent build() {
            if (myOrderListMiniModule == null) {
                throw new IllegalStateException(MyOrderListMiniModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyOrderListMiniComponent(this);
        }

        /**
         * Rejects null at once, so build's checks only catch a setter that was never called.
         */
        public Builder myOrderListMiniModule(MyOrderListMiniModule myOrderListMiniModule) {
            this.myOrderListMiniModule = Preconditions.checkNotNull(myOrderListMiniModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
