/*
 * Assembles the e-mail code step's presenter by hand. Providers for the Application and RemoteApi
 * read from AppComponent on every call, and the repository factories are built from them. A
 * members injector fills the presenter's repository fields after its constructor has received the
 * module's view. DoubleCheck wraps the presenter provider, so one component yields one presenter
 * however often inject runs. Callers must go through Builder and set both the module and
 * AppComponent before build.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2_Factory;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the e-mail code step's presenter for its view; injecting it into the activity hands the
 * presenter to the view.
 */
public final class DaggerRegisterEmailCodeComponent implements RegisterEmailCodeComponent {
    /**
     * Memoized: the first get builds and injects the presenter, and every later get returns that
     * same object.
     */
    private Provider<RegisterEmailCodePresenter> presenterProvider;

    private DaggerRegisterEmailCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Each get asks AppComponent again and throws NullPointerException with this message if it
        // returns null, rather than passing null on to a repository.
        Provider<Application> application = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // Not scoped: each get builds a new DiagRepositoryImpl, so the one wrapped by
        // EmailRepository below is a separate instance from any the presenter receives through
        // diagRepository.
        Provider<DiagRepositoryImpl> diagRepository = () -> new DiagRepositoryImpl(remoteApi.get());
        MembersInjector<RegisterEmailCodePresenter> presenterInjector = RegisterEmailCodePresenter_MembersInjector.create(application,
                CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                UserRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                ApiDataSource_Factory.create(MembersInjectors.noOp(), application),
                () -> new RemoteDataSource(remoteApi.get()),
                AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApi, application),
                AuthRepository2_Factory.create(MembersInjectors.noOp(), remoteApi),
                () -> new EmailRepository(diagRepository.get()),
                diagRepository);
        // Construction comes first and member injection second, so the repository fields are not
        // yet set while the constructor runs.
        this.presenterProvider = DoubleCheck.provider(() -> MembersInjectors.injectMembers(presenterInjector,
                new RegisterEmailCodePresenter(builder.module.provideRegisterEmailCodeContractView())));
    }

    @Override
    public void inject(RegisterEmailCodeActivity registerEmailCodeActivity) {
        registerEmailCodeActivity.mRegisterEmailCodePresenter = presenterProvider.get();
    }

    public static final class Builder {
        private RegisterEmailCodePresenterModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both parts are required; a missing one fails here with IllegalStateException naming its
         * class, not later during injection.
         */
        public RegisterEmailCodeComponent build() {
            if (module == null) {
                throw new IllegalStateException(RegisterEmailCodePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegisterEmailCodeComponent(this);
        }

        /**
         * Null is rejected at once with NullPointerException, and the setter returns the builder
         * for chaining.
         */
        public Builder registerEmailCodePresenterModule(RegisterEmailCodePresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
