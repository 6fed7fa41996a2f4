/*
 * Wires one DynamicListFragment to its presenter. The builder takes two roots: the app component,
 * which gives the Application and RemoteApi, and a DynamicListPresenterModule, which supplies the
 * view. initialize chains providers from these roots into repositories, local data sources, the
 * presenter and finally the fragment's members injector. inject() only runs that last injector.
 * The fragment builds a new component in each onCreate, and the presenter is cached per component,
 * so there is one presenter per fragment instance.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource2_Factory;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DataSourceB_Factory;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires DynamicListFragment to its presenter, with the Application and the remote
 * services of the AppComponent.
 */
public final class DaggerDynamicListComponent implements DynamicListComponent {
    /**
     * Set once in initialize and only read by inject.
     */
    private MembersInjector<DynamicListFragment> dynamicListFragmentMembersInjector;

    private DaggerDynamicListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // These are the two roots. The lambdas call the app component on every get and throw a
        // NullPointerException if it returns null.
        final AppComponent appComponent = builder.appComponent;
        Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApiProvider = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // These factories get no-op members injectors, so the objects they build have only their
        // constructor arguments. Nothing here caches them, unlike the presenter.
        Provider<CommonRepository> commonRepositoryProvider = CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider);
        Provider<UserRepository> userRepositoryProvider = UserRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider);
        Provider<ApiDataSource> apiDataSourceProvider = ApiDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<DataSourceB> dataSourceBProvider = DataSourceB_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<AuthRepository> authRepositoryProvider = AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider, applicationProvider);
        // The presenter's injected members come from these six providers. This injector must exist
        // before the presenter factory that uses it.
        MembersInjector<DynamicListPresenter> presenterMembersInjector = DynamicListMembersInjector.create(applicationProvider,
                commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider);
        // DoubleCheck keeps the first presenter built, so every later get on this component
        // returns that same one. The constructor arguments come in this order: the view from the
        // module, five local data sources built on the Application, and a BaseDynamicRepository on
        // RemoteApi.
        Provider<DynamicListPresenter> presenterProvider = DoubleCheck.provider(DynamicListPresenter_Factory.create(presenterMembersInjector,
                DynamicListPresenterModule_ProvideViewFactory.create(builder.dynamicListPresenterModule),
                ChatDataSource2_Factory.create(MembersInjectors.noOp(), applicationProvider),
                ChatDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider),
                LikeDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider),
                LocalDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider),
                ShareDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider),
                BaseDynamicRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider)));
        // Built last, because it needs the finished presenter provider. It injects the fragment
        // from that provider.
        this.dynamicListFragmentMembersInjector = DynamicListFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(DynamicListFragment fragment) {
        dynamicListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The module and the AppComponent are both required; build() names the one that is missing.
     */
    public static final class Builder {
        private DynamicListPresenterModule dynamicListPresenterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public DynamicListComponent build() {
            // Both parts are required, and a missing one makes build throw IllegalStateException
            // naming its class. The module is checked first, so with neither set the message names
            // DynamicListPresenterModule.
            if (dynamicListPresenterModule == null) {
                throw new IllegalStateException(DynamicListPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDynamicListComponent(this);
        }

        public Builder dynamicListPresenterModule(DynamicListPresenterModule dynamicListPresenterModule) {
            // checkNotNull refuses null right away, so build only ever sees parts that were never
            // set, not parts set to null.
            this.dynamicListPresenterModule = Preconditions.checkNotNull(dynamicListPresenterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
