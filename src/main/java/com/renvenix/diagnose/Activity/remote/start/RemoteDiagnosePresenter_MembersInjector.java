/*
 * Injects dependencies into an already constructed RemoteDiagnosePresenter through Dagger's
 * MembersInjector interface. The constructor and create store seven providers. injectMembers
 * delegates to injectFields, which first fills the base-class members through BaseMvpInjector and
 * BaseInjector and then sets dynamicRepository. Each provider's get() is called at injection time,
 * not when the injector is created.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.app.Application;

import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.common.mvp.BaseMvpInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteDiagnosePresenter_MembersInjector implements MembersInjector<RemoteDiagnosePresenter> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DataSourceB> localCacheSourceProvider;

    private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<CommonRepository> repositoryProvider;

    private final Provider<ApiDataSource> localDataSourceProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Gates the null checks in the constructor. The static block fixes it to true, so every
     * guarded branch is skipped and each provider is stored as given.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    /**
     * The parameter order (application, common, user, api source, DataSourceB, auth, dynamic)
     * differs from the field declaration order. Callers must follow this signature.
     */
    public RemoteDiagnosePresenter_MembersInjector(Provider<Application> applicationProvider, Provider<CommonRepository> repositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> localDataSourceProvider, Provider<DataSourceB> localCacheSourceProvider, Provider<AuthRepository> authRepositoryProvider, Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
        if (!assertionsOff && (applicationProvider == null)) {
            throw new AssertionError();
        } else {
            this.applicationProvider = applicationProvider;
            if (!assertionsOff && (repositoryProvider == null)) {
                throw new AssertionError();
            } else {
                this.repositoryProvider = repositoryProvider;
                if (!assertionsOff && (userRepositoryProvider == null)) {
                    throw new AssertionError();
                } else {
                    this.userRepositoryProvider = userRepositoryProvider;
                    if (!assertionsOff && (localDataSourceProvider == null)) {
                        throw new AssertionError();
                    } else {
                        this.localDataSourceProvider = localDataSourceProvider;
                        if (!assertionsOff && (localCacheSourceProvider == null)) {
                            throw new AssertionError();
                        } else {
                            this.localCacheSourceProvider = localCacheSourceProvider;
                            if (!assertionsOff && (authRepositoryProvider == null)) {
                                throw new AssertionError();
                            } else {
                                this.authRepositoryProvider = authRepositoryProvider;
                                if (!assertionsOff && (dynamicRepositoryProvider == null)) {
                                    throw new AssertionError();
                                } else {
                                    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the arguments to the constructor in the same order they are received.
     */
    public static MembersInjector<RemoteDiagnosePresenter> create(Provider<Application> applicationProvider, Provider<CommonRepository> repositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> localDataSourceProvider, Provider<DataSourceB> localCacheSourceProvider, Provider<AuthRepository> authRepositoryProvider, Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
        return new RemoteDiagnosePresenter_MembersInjector(applicationProvider, repositoryProvider, userRepositoryProvider, localDataSourceProvider, localCacheSourceProvider, authRepositoryProvider, dynamicRepositoryProvider);
    }

    @Override
    public void injectMembers(RemoteDiagnosePresenter instance) {
        injectFields(instance);
    }

    /**
     * A null instance throws before any provider is queried, so no partial injection happens.
     */
    public void injectFields(RemoteDiagnosePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The application is injected and injectSetup runs before any repository is set. The
            // calls run in exactly this order.
            BaseMvpInjector.injectApplication(instance, applicationProvider);
            BaseMvpInjector.injectSetup(instance);
            BaseInjector.injectCommonRepository(instance, repositoryProvider);
            BaseInjector.injectUserRepository(instance, userRepositoryProvider);
            BaseInjector.injectApiDataSource(instance, localDataSourceProvider);
            BaseInjector.injectDataSourceB(instance, localCacheSourceProvider);
            BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
            // Direct assignment works because the field is package-private and this class is in
            // the same package.
            instance.dynamicRepository = this.dynamicRepositoryProvider.get();
        }
    }

    /**
     * Sets only dynamicRepository and performs none of the base-class injections.
     */
    public static void injectDynamicRepository(RemoteDiagnosePresenter instance, Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
        instance.dynamicRepository = dynamicRepositoryProvider.get();
    }
}
