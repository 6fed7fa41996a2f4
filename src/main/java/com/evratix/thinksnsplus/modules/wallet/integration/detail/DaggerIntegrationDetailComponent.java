/*
 * Builds the object graph for the points detail screen. initialize turns the AppComponent's
 * Application and remote API into providers, layers the repository factories and the presenter's
 * members injector on top of them, and ends with one injector for the fragment. The Builder must
 * be given both the module and the AppComponent before build(). inject() may then be called, and
 * it hands the fragment its presenter.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DataSourceB_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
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
 * Wires IntegrationDetailListFragment to its presenter, with the Application and the remote
 * services of the AppComponent.
 */
public final class DaggerIntegrationDetailComponent implements IntegrationDetailComponent {
    /**
     * Set once in initialize and used by every inject() call; it is the end of the provider chain
     * built there.
     */
    private MembersInjector<IntegrationDetailListFragment> integrationDetailListFragmentMembersInjector;

    private DaggerIntegrationDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Each get() asks the AppComponent again. A null answer becomes a NullPointerException
        // with this message instead of reaching the repositories.
        Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApiProvider = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // The noOp injectors mean the repositories get nothing beyond their constructor arguments.
        // CommonRepository and UserRepository take the remote API, ApiDataSource and DataSourceB
        // take the Application, and AuthRepository takes both.
        Provider<CommonRepository> commonRepositoryProvider = CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider);
        Provider<UserRepository> userRepositoryProvider = UserRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider);
        Provider<ApiDataSource> apiDataSourceProvider = ApiDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<DataSourceB> dataSourceBProvider = DataSourceB_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<AuthRepository> authRepositoryProvider = AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider, applicationProvider);
        MembersInjector<IntegrationDetailPresenter> presenterMembersInjector = IntegrationDetailPresenter_MembersInjector.create(applicationProvider,
                commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider);
        // DoubleCheck memoizes the factory, so every get() on this component returns one
        // presenter. The fragment builds a new component in each onCreate, so each fragment
        // instance gets its own presenter, whose view is the one passed to
        // IntegrationDetailModule.
        Provider<IntegrationDetailPresenter> presenterProvider = DoubleCheck.provider(IntegrationDetailPresenter_Factory.create(presenterMembersInjector,
                IntegrationDetailModule_ProvideViewFactory.create(builder.integrationDetailModule)));
        this.integrationDetailListFragmentMembersInjector = IntegrationDetailListFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(IntegrationDetailListFragment fragment) {
        integrationDetailListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The module and the AppComponent are both required; build() names the one that is missing.
     */
    public static final class Builder {
        private IntegrationDetailModule integrationDetailModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so with neither set the error names
         * IntegrationDetailModule.
         */
        public IntegrationDetailComponent build() {
            if (integrationDetailModule == null) {
                throw new IllegalStateException(IntegrationDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIntegrationDetailComponent(this);
        }

        public Builder integrationDetailModule(IntegrationDetailModule integrationDetailModule) {
            // A null argument fails here at once rather than later in build().
            this.integrationDetailModule = Preconditions.checkNotNull(integrationDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
