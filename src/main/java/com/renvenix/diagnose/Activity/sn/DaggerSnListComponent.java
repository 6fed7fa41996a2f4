/*
 * Builds the object graph for SnListFragment from an AppComponent and an SnListModule.
 * Builder.build() checks that both are set, and the private constructor then runs initialize once.
 * initialize chains providers: Application and RemoteApi come from the AppComponent, the
 * repositories are built on them, those feed the presenter's members injector and factory, and the
 * presenter provider feeds the fragment injector. inject only delegates to the fragment injector
 * that initialize stored, so it works only on a component built through build().
 */
package com.renvenix.diagnose.activity.sn;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the device list's presenter for SnListFragment (the module's view), through the committed
 * factory and injectors; injecting the fragment hands it the presenter.
 */
public final class DaggerSnListComponent implements SnListComponent {
    /**
     * Set by initialize during construction. Since build() is the only way to get an instance,
     * this is never null when inject runs.
     */
    private MembersInjector<SnListFragment> snListFragmentMembersInjector;

    private DaggerSnListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // These lambdas call the AppComponent each time get() runs, not when the component is
        // built. A null Application or serviceManager fails at that point with a
        // NullPointerException carrying this message.
        Provider<Application> application = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // This provider is not cached, so each get() builds a new DiagRepositoryImpl over whatever
        // RemoteApi the AppComponent returns at that moment.
        Provider<DiagRepositoryImpl> diagRepositoryImpl = () -> new DiagRepositoryImpl(remoteApi.get());
        // The presenter's members injector takes eight providers by position. The repository
        // factories get a no-op members injector, so those repositories receive no field injection
        // of their own.
        MembersInjector<SnListPresenter> snListPresenterMembersInjector = SnListPresenterMembersInjector.create(application,
                CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                UserRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                ApiDataSource_Factory.create(MembersInjectors.noOp(), application),
                () -> new RemoteDataSource(remoteApi.get()),
                AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApi, application),
                () -> remoteApi.get().getApiService(),
                diagRepositoryImpl);
        // DoubleCheck keeps the first SnListPresenter made, so one component hands out a single
        // presenter, with its view taken from snListModule, however often it is asked.
        Provider<SnListPresenter> snListPresenter = DoubleCheck.provider(SnListPresenterFactory.create(snListPresenterMembersInjector,
                SnListModuleProvideViewFactory.create(builder.snListModule)));
        // The fragment receives the cached presenter provider and the uncached repository
        // provider.
        this.snListFragmentMembersInjector = SnListFragmentMembersInjector.create(snListPresenter, diagRepositoryImpl);
    }

    @Override
    public void inject(SnListFragment snListFragment) {
        snListFragmentMembersInjector.injectMembers(snListFragment);
    }

    public static final class Builder {
        private SnListModule snListModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must be called before build(). A missing one fails here with
         * IllegalStateException naming the class, rather than later during injection.
         */
        public SnListComponent build() {
            if (snListModule == null) {
                throw new IllegalStateException(SnListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSnListComponent(this);
        }

        public Builder snListModule(SnListModule snListModule) {
            // A null module is rejected immediately with NullPointerException, so build() never
            // sees a null it didn't already check for.
            this.snListModule = Preconditions.checkNotNull(snListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
