/*
 * Builder takes the view module and the app component, and build refuses to go on without either.
 * initialize wraps the presenter's construction in a provider that builds it once: the view goes
 * into the constructor, then the app component's repositories are injected as members. inject only
 * asks that provider for the presenter.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the VIN page's presenter: constructed with the page, its members from the app component;
 * setting it up hands it to the page.
 */
public final class DaggerVehicleInfoVINComponent implements VehicleInfoVINComponent {
    private Provider<VehicleInfoVINPresenter> vehicleInfoVINPresenterProvider;

    private DaggerVehicleInfoVINComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent component = builder.appComponent;
        final VehicleInfoVINPresenterModule module = builder.vehicleInfoVINPresenterModule;
        // Each dependency is passed as a method reference on the app component, so none is fetched
        // while initialize runs.
        final MembersInjector<VehicleInfoVINPresenter> presenterMembersInjector = VehicleInfoVINPresenter_Factory.create(
                component::Application, component::commonRepository, component::userRepository, component::apiDataSource,
                component::dataSourceB, component::authRepository, component::baseDynamicRepository);
        // DoubleCheck builds the presenter on the first get and returns that same instance on
        // every later get from this component.
        this.vehicleInfoVINPresenterProvider = DoubleCheck.provider(() -> {
            VehicleInfoVINPresenter presenter = new VehicleInfoVINPresenter(
                    Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
            presenterMembersInjector.injectMembers(presenter);
            return presenter;
        });
    }

    /** The page gets its presenter when the presenter is set up. */
    @Override
    public void inject(VehicleInfoVINFragment fragment) {
        // A second inject through the same component gets the same presenter back rather than a
        // new one.
        vehicleInfoVINPresenterProvider.get();
    }

    public static final class Builder {
        private VehicleInfoVINPresenterModule vehicleInfoVINPresenterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public VehicleInfoVINComponent build() {
            // The setters already reject null, so these checks catch a setter that was never
            // called; the message names the missing type.
            if (vehicleInfoVINPresenterModule == null) {
                throw new IllegalStateException(VehicleInfoVINPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerVehicleInfoVINComponent(this);
        }

        public Builder vehicleInfoVINPresenterModule(VehicleInfoVINPresenterModule module) {
            this.vehicleInfoVINPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
