/*
 * Fills a NotificationPresenter's injected fields from eight providers. The first six serve
 * members declared by the base presenter classes and are set through BaseMvpInjector and
 * BaseInjector. The last two set the presenter's own systemRepository and notificationRepository
 * directly. Each injectMembers call asks every provider again, so whether the presenter shares an
 * instance depends on how each provider is scoped.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.NotificationRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for NotificationPresenter: the base presenter's members, then its two
 * repositories.
 */
public final class NotificationPresenter_MembersInjector implements MembersInjector<NotificationPresenter> {
    /**
     * Providers are kept instead of values, so nothing is obtained until injectMembers runs.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ApiDataSource> apiDataSourceProvider;
    private final Provider<DataSourceB> dataSourceBProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<SystemRepository> systemRepositoryProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;

    /**
     * Only stores the providers; none of them is called here.
     */
    public NotificationPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> apiDataSourceProvider, Provider<DataSourceB> dataSourceBProvider, Provider<AuthRepository> authRepositoryProvider, Provider<SystemRepository> systemRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.apiDataSourceProvider = apiDataSourceProvider;
        this.dataSourceBProvider = dataSourceBProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    /**
     * Static entry point that takes the same eight providers, in the same order, as the
     * constructor.
     */
    public static MembersInjector<NotificationPresenter> create(Provider<Application> applicationProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> apiDataSourceProvider, Provider<DataSourceB> dataSourceBProvider, Provider<AuthRepository> authRepositoryProvider, Provider<SystemRepository> systemRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider) {
        return new NotificationPresenter_MembersInjector(applicationProvider, commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider, systemRepositoryProvider, notificationRepositoryProvider);
    }

    @Override
    public void injectMembers(NotificationPresenter instance) {
        // Null is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The application is set first, then injectSetup runs on the instance without a provider.
        BaseMvpInjector.injectApplication(instance, applicationProvider);
        BaseMvpInjector.injectSetup(instance);
        // The base-class repositories and data sources come next through BaseInjector, before the
        // presenter's own fields.
        BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
        BaseInjector.injectUserRepository(instance, userRepositoryProvider);
        BaseInjector.injectApiDataSource(instance, apiDataSourceProvider);
        BaseInjector.injectDataSourceB(instance, dataSourceBProvider);
        BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
        // These two fields have no access modifier on NotificationPresenter, so code in the same
        // package can assign them directly.
        instance.systemRepository = systemRepositoryProvider.get();
        instance.notificationRepository = notificationRepositoryProvider.get();
    }
}
