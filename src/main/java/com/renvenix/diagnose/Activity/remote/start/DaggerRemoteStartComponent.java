/*
 * Builder must receive both the view module and the app component before build, or build throws.
 * initialize puts a single-instance provider in place: it constructs the presenter with the
 * module's view and then injects the app component's repositories into it. inject does nothing but
 * request the presenter from that provider.
 */
package com.renvenix.diagnose.activity.remote.start;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the remote diagnosis presenter: constructed with the page, its members from the app
 * component; setting it up hands it to the page.
 */
public final class DaggerRemoteStartComponent implements RemoteStartComponent {
    /**
     * Set once in initialize and read by every inject.
     */
    private Provider<RemoteDiagnosePresenter> remoteDiagnosePresenterProvider;

    private DaggerRemoteStartComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent component = builder.appComponent;
        final RemoteDiagnosePresenterModule module = builder.remoteDiagnosePresenterModule;
        // The app component's dependencies are passed as method references, so initialize itself
        // fetches none of them.
        final MembersInjector<RemoteDiagnosePresenter> presenterMembersInjector = RemoteDiagnosePresenter_MembersInjector.create(
                component::Application, component::commonRepository, component::userRepository, component::apiDataSource,
                component::dataSourceB, component::authRepository, component::baseDynamicRepository);
        // DoubleCheck makes this lambda run at most once; every later get on this component
        // returns the first presenter.
        this.remoteDiagnosePresenterProvider = DoubleCheck.provider(() -> {
            RemoteDiagnosePresenter presenter = new RemoteDiagnosePresenter(
                    Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
            presenterMembersInjector.injectMembers(presenter);
            return presenter;
        });
    }

    /** The page gets its presenter when the presenter is set up. */
    @Override
    public void inject(RemoteStartFragment fragment) {
        // Injecting twice through the same component yields the same presenter, not a second one.
        remoteDiagnosePresenterProvider.get();
    }

    public static final class Builder {
        private RemoteDiagnosePresenterModule remoteDiagnosePresenterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public RemoteStartComponent build() {
            // The setters already reject null, so these checks only catch a setter that was never
            // called, naming its type in the message.
            if (remoteDiagnosePresenterModule == null) {
                throw new IllegalStateException(RemoteDiagnosePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRemoteStartComponent(this);
        }

        public Builder remoteDiagnosePresenterModule(RemoteDiagnosePresenterModule module) {
            this.remoteDiagnosePresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
