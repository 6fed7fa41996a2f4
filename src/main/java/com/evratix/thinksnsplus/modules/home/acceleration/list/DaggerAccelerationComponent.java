/*
 * The Builder collects the app component and the list module, and build() requires both.
 * initialize wraps them in providers that check each value for null when it is read. Every inject
 * call makes a new presenter from these providers and stores it in the fragment's listPresenter.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AccelerationRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AccelerationComponent on the app component: the list's presenter, made with its view
 * from AccelerationListModule, set up with the Application and the acceleration repository, and
 * handed to the list fragment.
 */
public final class DaggerAccelerationComponent implements AccelerationComponent {
    private Provider<Application> applicationProvider;
    private Provider<RemoteApi> serviceManagerProvider;
    private Provider<AccelerationListContract.View> viewProvider;

    private DaggerAccelerationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        final AccelerationListModule module = builder.accelerationListModule;
        // These lambdas ask the app component and the module again on each get(), so nothing is
        // cached; a null answer throws with the message given.
        this.applicationProvider = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        this.serviceManagerProvider = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        this.viewProvider = () -> Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private AccelerationListPresenter getAccelerationListPresenter() {
        // The view goes to the constructor. The Application and the repository are set afterwards,
        // and injectSetup runs last, once both are in place.
        AccelerationListPresenter presenter = new AccelerationListPresenter(viewProvider.get());
        BaseMvpInjector.injectApplication(presenter, applicationProvider);
        // Each presenter gets its own new AccelerationRepository, built over the app's RemoteApi.
        presenter.accelerationRepository = new AccelerationRepository(serviceManagerProvider.get());
        BaseMvpInjector.injectSetup(presenter);
        return presenter;
    }

    @Override
    public void inject(AccelerationListFragment fragment) {
        // Each call builds a separate presenter, so two fragments injected this way get two
        // presenters.
        fragment.listPresenter = getAccelerationListPresenter();
    }

    public static final class Builder {
        private AppComponent appComponent;
        private AccelerationListModule accelerationListModule;

        private Builder() {
        }

        public AccelerationComponent build() {
            // Both parts must be set before build(). The module is checked first, so a builder
            // missing both reports the module.
            if (accelerationListModule == null) {
                throw new IllegalStateException(AccelerationListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAccelerationComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is refused here with NullPointerException, before build() runs.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(AccelerationListModule accelerationListModule) {
            this.accelerationListModule = Preconditions.checkNotNull(accelerationListModule);
            return this;
        }
    }
}
