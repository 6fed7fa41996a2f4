/*
 * Dagger component that wires the Mine tab's DriverMineFragment. initialize builds providers over
 * the app component's Application and RemoteApi, then a memoised MinePresenter and the fragment's
 * injector. The presenter is constructed from the module's view, an AuthRepository2 and a new
 * DiagRepositoryImpl, and then has its remaining fields set by MinePresenter_MembersInjector
 * before it is handed out. The builder needs both a MinePresenterModule and an AppComponent before
 * build succeeds.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource_Factory;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2_Factory;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserRepository_Factory;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineFragment;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineFragment_MembersInjector;
import com.evratix.thinksnsplus.modules.home.mine.MinePresenter;
import com.evratix.thinksnsplus.modules.home.mine.MinePresenterModule;
import com.evratix.thinksnsplus.modules.home.mine.MineContract;
import com.evratix.thinksnsplus.modules.home.mine.MinePresenter_MembersInjector;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Mine tab's presenter for DriverMineFragment, with the repositories the presenter's
 * and the fragment's injectors set; injecting the fragment hands it the presenter.
 */
public final class DaggerShareCodeComponent implements ShareCodeComponent {
    /**
     * Set once in initialize; it holds the memoised presenter provider, so every fragment injected
     * by this component gets the same MinePresenter.
     */
    private MembersInjector<DriverMineFragment> driverMineFragmentMembersInjector;

    private DaggerShareCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * AuthRepository2 and ApiDataSource come from their factories over the app component's
     * Application and RemoteApi, rather than being taken from the app component itself.
     */
    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Application and RemoteApi are fetched from the app component on each get, and fail with
        // a NullPointerException if it returns null.
        Provider<Application> application = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // noOp members injectors mean these objects get no field injection after construction.
        Provider<ApiDataSource> apiDataSource = ApiDataSource_Factory.create(MembersInjectors.noOp(), application);
        Provider<AuthRepository2> authRepository2 = AuthRepository2_Factory.create(MembersInjectors.noOp(), remoteApi);
        // The seven providers fill the presenter's injected fields: RemoteDataSource is
        // constructed on each get, and ApiService is read from the RemoteApi.
        MembersInjector<MinePresenter> minePresenterMembersInjector = MinePresenter_MembersInjector.create(application,
                CommonRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                UserRepository_Factory.create(MembersInjectors.noOp(), remoteApi),
                apiDataSource,
                () -> new RemoteDataSource(remoteApi.get()),
                AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApi, application),
                () -> remoteApi.get().getApiService());
        // The module is read from the builder when the presenter is first built; a module
        // returning a null view fails here with a NullPointerException.
        Provider<MineContract.View> view = () -> Preconditions.checkNotNull(builder.minePresenterModule.provideMineContractView(), "Cannot return null from a non-@Nullable @Provides method");
        // DoubleCheck memoises the presenter: the first get constructs it and injects its fields,
        // and every later get returns that instance. For example, injecting two DriverMineFragment
        // instances with one component gives both the same presenter, holding the one view from
        // the module.
        Provider<MinePresenter> minePresenter = DoubleCheck.provider(() -> MembersInjectors.injectMembers(minePresenterMembersInjector,
                new MinePresenter(view.get(), authRepository2.get(), new DiagRepositoryImpl(remoteApi.get()))));
        // The fragment gets the shared presenter, plus AuthRepository2 and ApiDataSource through
        // their factory providers.
        this.driverMineFragmentMembersInjector = DriverMineFragment_MembersInjector.create(minePresenter, authRepository2, apiDataSource);
    }

    @Override
    public void inject(DriverMineFragment driverMineFragment) {
        driverMineFragmentMembersInjector.injectMembers(driverMineFragment);
    }

    public static final class Builder {
        private MinePresenterModule minePresenterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the interface type; if either input is missing, an IllegalStateException names
         * it.
         */
        public ShareCodeComponent build() {
            if (minePresenterModule == null) {
                throw new IllegalStateException(MinePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShareCodeComponent(this);
        }

        public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
            this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
