/*
 * Assembles the post editor's object graph once per component instance. initialize turns the
 * AppComponent's Application and remote service into providers, builds the repositories and data
 * sources from them, and feeds those into the presenter's members injector. The presenter is built
 * from that injector plus the view from the SendDynamicPresenterModule, and is cached so this
 * component hands out a single presenter. The fragment injector then stores that presenter into
 * the fragment. Instances come only from builder(), whose build() requires both the module and the
 * AppComponent; inject just delegates to the stored fragment injector.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource_Factory;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DataSourceB_Factory;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.SendDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.SendDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires SendDynamicFragment to its presenter, with the Application and the remote
 * services of the AppComponent.
 */
public final class DaggerSendDynamicComponent implements SendDynamicComponent {
    /**
     * Set once in initialize, during construction, so it is never null by the time inject can be
     * called.
     */
    private MembersInjector<SendDynamicFragment> sendDynamicFragmentMembersInjector;

    private DaggerSendDynamicComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // These are lambdas, not stored values. The appComponent is asked again on every get(),
        // and a null answer throws here instead of reaching a repository.
        Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApiProvider = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // None of these providers is wrapped in DoubleCheck, unlike the presenter's below.
        Provider<CommonRepository> commonRepositoryProvider = CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider);
        Provider<UserRepository> userRepositoryProvider = UserRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider);
        Provider<ApiDataSource> apiDataSourceProvider = ApiDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<DataSourceB> dataSourceBProvider = DataSourceB_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<AuthRepository> authRepositoryProvider = AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApiProvider, applicationProvider);
        Provider<SendDynamicRepository> sendDynamicRepositoryProvider = SendDynamicRepository_Factory.create(remoteApiProvider);
        Provider<ChatDataSource> chatDataSourceProvider = ChatDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider);
        Provider<LocalDataSource> localDataSourceProvider = LocalDataSource_Factory.create(MembersInjectors.noOp(), applicationProvider);
        // The arguments must follow SendDynamicPresenterMembersInjector.create's parameter order.
        // These values reach the presenter through its members injector, while its factory gets
        // only that injector and the view provider.
        MembersInjector<SendDynamicPresenter> presenterMembersInjector = SendDynamicPresenterMembersInjector.create(applicationProvider,
                commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider,
                sendDynamicRepositoryProvider, chatDataSourceProvider, localDataSourceProvider);
        // With DoubleCheck, the first get() builds the presenter and every later get() returns
        // that same one, so everything injected by this component shares one presenter. The module
        // read from the builder here is non-null because build() checked it.
        Provider<SendDynamicPresenter> presenterProvider = DoubleCheck.provider(SendDynamicPresenter_Factory.create(presenterMembersInjector,
                SendDynamicPresenterModule_ProvideViewFactory.create(builder.sendDynamicPresenterModule)));
        this.sendDynamicFragmentMembersInjector = SendDynamicFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SendDynamicFragment fragment) {
        sendDynamicFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The module and the AppComponent are both required; build() names the one that is missing.
     */
    public static final class Builder {
        private SendDynamicPresenterModule sendDynamicPresenterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent, so when both are missing the message names
         * only the module.
         */
        public SendDynamicComponent build() {
            if (sendDynamicPresenterModule == null) {
                throw new IllegalStateException(SendDynamicPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSendDynamicComponent(this);
        }

        public Builder sendDynamicPresenterModule(SendDynamicPresenterModule sendDynamicPresenterModule) {
            // Null is refused at the setter, so build()'s checks catch only a setter that was
            // never called.
            this.sendDynamicPresenterModule = Preconditions.checkNotNull(sendDynamicPresenterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
