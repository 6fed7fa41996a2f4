/*
 * Builds the purchase page's presenter. build throws IllegalStateException unless both the
 * presenter module and the app component are set. initialize wires an ApiService made once on
 * first use and a members injector fed by the app component's accessors. The presenter provider
 * creates a PurchasePresenterImpl from the module's view, injects its members and, through
 * DoubleCheck, keeps that one instance for later get calls. inject calls that provider.
 */
package com.renvenix.diagnose.activity.purchase;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.ApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the purchase page's presenter: constructed with the page, its members from the app
 * component; setting it up hands it to the page.
 */
public final class DaggerVehiclePurchaseComponent implements VehiclePurchaseComponent {
    private Provider<PurchasePresenterImpl> purchasePresenterImplProvider;

    private DaggerVehiclePurchaseComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent component = builder.appComponent;
        final VehiclePurchasePresenterModule module = builder.vehiclePurchasePresenterModule;
        // DoubleCheck creates the ApiService on the first get and returns the same object after
        // that.
        final Provider<ApiService> apiServiceProvider = DoubleCheck.provider(() -> new ApiService(component.serviceManager()));
        @SuppressWarnings("unchecked")
        final MembersInjector<PurchasePresenterImpl> presenterMembersInjector = PurchasePresenterImpl_Factory.create(
                component::Application, component::commonRepository, component::userRepository, component::apiDataSource,
                component::dataSourceB, component::authRepository, component::baseDynamicRepository, apiServiceProvider);
        // The module must return a non-null view; checkNotNull throws with the given message
        // otherwise.
        this.purchasePresenterImplProvider = DoubleCheck.provider(() -> {
            PurchasePresenterImpl presenter = new PurchasePresenterImpl(
                    Preconditions.checkNotNull(module.providePurchaseView(), "Cannot return null from a non-@Nullable @Provides method"));
            presenterMembersInjector.injectMembers(presenter);
            return presenter;
        });
    }

    /** The page gets its presenter when the presenter is set up. */
    @Override
    public void inject(VehiclePurchaseFragment fragment) {
        // The first call builds and injects the presenter; later calls return the cached one.
        purchasePresenterImplProvider.get();
    }

    public static final class Builder {
        private VehiclePurchasePresenterModule vehiclePurchasePresenterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public VehiclePurchaseComponent build() {
            // The setters already reject null through checkNotNull, so these checks catch only a
            // setter that was never called.
            if (vehiclePurchasePresenterModule == null) {
                throw new IllegalStateException(VehiclePurchasePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerVehiclePurchaseComponent(this);
        }

        public Builder vehiclePurchasePresenterModule(VehiclePurchasePresenterModule module) {
            this.vehiclePurchasePresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
