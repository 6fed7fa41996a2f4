/*
 * Fills the presenter's inherited fields after construction. It holds six providers, given by the
 * component in a fixed order, and injectMembers passes them one by one to the BaseMvpInjector and
 * BaseInjector helpers. The Application comes first, then the setup call, then the three
 * repositories and the two data sources. The component builds those five from noOp-injected
 * factories, each fed only by the remote API, the Application or both.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for IntegrationDetailPresenter: the base presenter's members.
 */
public final class IntegrationDetailPresenter_MembersInjector implements MembersInjector<IntegrationDetailPresenter> {
    /**
     * Kept for the injector's life. Each provider is handed to its helper rather than resolved
     * here, so when get() is called is up to BaseMvpInjector and BaseInjector.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ApiDataSource> apiDataSourceProvider;
    private final Provider<DataSourceB> dataSourceBProvider;
    private final Provider<AuthRepository> authRepositoryProvider;

    /**
     * The argument order matches create() and the component's call, and all six providers must be
     * given.
     */
    public IntegrationDetailPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> apiDataSourceProvider, Provider<DataSourceB> dataSourceBProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.apiDataSourceProvider = apiDataSourceProvider;
        this.dataSourceBProvider = dataSourceBProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static MembersInjector<IntegrationDetailPresenter> create(Provider<Application> applicationProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> apiDataSourceProvider, Provider<DataSourceB> dataSourceBProvider, Provider<AuthRepository> authRepositoryProvider) {
        return new IntegrationDetailPresenter_MembersInjector(applicationProvider, commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider);
    }

    @Override
    public void injectMembers(IntegrationDetailPresenter instance) {
        // A null presenter fails before any helper is called, so no field is left half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The Application is injected before injectSetup runs, and the repositories only after it.
        BaseMvpInjector.injectApplication(instance, applicationProvider);
        BaseMvpInjector.injectSetup(instance);
        BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
        BaseInjector.injectUserRepository(instance, userRepositoryProvider);
        BaseInjector.injectApiDataSource(instance, apiDataSourceProvider);
        BaseInjector.injectDataSourceB(instance, dataSourceBProvider);
        BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
    }
}
