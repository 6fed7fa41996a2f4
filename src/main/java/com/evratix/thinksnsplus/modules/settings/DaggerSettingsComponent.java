/*
 * Builds the settings presenter by hand instead of through a members injector. The module's view
 * goes to the constructor, BaseMvpInjector then sets the application and runs setup, and
 * BaseInjector gives it an AuthRepository factory. DoubleCheck makes one presenter per component.
 * inject stores it in the activity's mPresenter, and Builder requires both SettingsModule and
 * AppComponent.
 */
package com.evratix.thinksnsplus.modules.settings;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.common.mvp.BaseMvpInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the settings screen's presenter for its fragment (the module's view); injecting the
 * activity hands the presenter to the activity and the fragment.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
    private Provider<SettingsPresenter> presenterProvider;

    private DaggerSettingsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Each get asks AppComponent again and throws NullPointerException with this message if it
        // returns null.
        Provider<Application> application = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // The four steps sit inside the memoized lambda, so they run once, on the first get, and
        // in this order.
        this.presenterProvider = DoubleCheck.provider(() -> {
            SettingsPresenter presenter = new SettingsPresenter(builder.settingsModule.provideSettingsContractView());
            BaseMvpInjector.injectApplication(presenter, application);
            BaseMvpInjector.injectSetup(presenter);
            // Receives a factory over the RemoteApi and Application providers rather than a
            // finished repository.
            BaseInjector.injectAuthRepository(presenter, AuthRepository_Factory.create(MembersInjectors.noOp(), remoteApi, application));
            return presenter;
        });
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        // Only the activity field is set here; every call returns the same cached presenter.
        settingsActivity.mPresenter = presenterProvider.get();
    }

    public static final class Builder {
        private SettingsModule settingsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing module or AppComponent fails here with IllegalStateException naming the class.
         */
        public SettingsComponent build() {
            if (settingsModule == null) {
                throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSettingsComponent(this);
        }

        public Builder settingsModule(SettingsModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
