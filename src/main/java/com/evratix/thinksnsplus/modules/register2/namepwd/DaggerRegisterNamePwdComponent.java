/*
 * Assembles the name-and-password step's presenter by hand. Providers for the Application and
 * RemoteApi read from AppComponent on every call and feed the repository factories. A members
 * injector then fills the presenter's fields after its constructor has received the module's view.
 * DoubleCheck keeps one presenter per component, and Builder must have both parts set before
 * build.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the name-and-password step's presenter for its view; injecting it into the activity hands
 * the presenter to the view.
 */
public final class DaggerRegisterNamePwdComponent implements RegisterNamePwdComponent {
    /**
     * Memoized: the first get constructs and injects the presenter, and later gets return the same
     * object.
     */
    private Provider<RegisterNamePwdPresenter> presenterProvider;

    private DaggerRegisterNamePwdComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Each get asks AppComponent again; if it returns null, this throws NullPointerException
        // with the message instead of handing null to a repository.
        Provider<Application> application = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // Gets five repository providers, fewer than the e-mail step: no second auth repository,
        // no e-mail or diagnostics repository.
        MembersInjector<RegisterNamePwdPresenter> presenterInjector = RegisterNamePwdPresenter_MembersInjector.create(application,
                CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                UserRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                ApiDataSource_Factory.create(MembersInjectors.noOp(), application),
                () -> new RemoteDataSource(remoteApi.get()),
                AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApi, application));
        // The constructor runs before injection, so no repository field is set yet inside it.
        this.presenterProvider = DoubleCheck.provider(() -> MembersInjectors.injectMembers(presenterInjector,
                new RegisterNamePwdPresenter(builder.module.provideRegisterNamePwdContractView())));
    }

    @Override
    public void inject(RegisterNamePwdActivity registerNamePwdActivity) {
        registerNamePwdActivity.mRegisterNamePwdPresenter = presenterProvider.get();
    }

    public static final class Builder {
        private RegisterNamePwdPresenterModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Either part missing fails here with IllegalStateException naming the class.
         */
        public RegisterNamePwdComponent build() {
            if (module == null) {
                throw new IllegalStateException(RegisterNamePwdPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegisterNamePwdComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException.
         */
        public Builder registerNamePwdPresenterModule(RegisterNamePwdPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
