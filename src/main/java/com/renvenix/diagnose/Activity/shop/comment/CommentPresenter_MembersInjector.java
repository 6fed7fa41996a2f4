/*
 * A Dagger MembersInjector that fills a CommentPresenter's injectable members from seven
 * providers. The base-class members are set through BaseMvpInjector and BaseInjector helpers: the
 * Application, the common, user and auth repositories, and the two data sources. After those,
 * commentRepository is assigned directly. The constructor only stores the providers, and get()
 * runs on them at each injectFields call, not at construction.
 */
package com.renvenix.diagnose.activity.shop.comment;

import android.app.Application;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommentPresenter_MembersInjector implements MembersInjector {
    private final Provider<Application> applicationProvider;

    private final Provider<CommonRepository> dataRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ApiDataSource> dataSourceProvider;

    private final Provider<DataSourceB> dataSourceBProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<DiagRepositoryImpl> commentRepositoryProvider;

    /**
     * Set to true in the static block, so each null check in the constructor is skipped and a null
     * provider is stored as is.
     */
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }

    public CommentPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<CommonRepository> dataRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> dataSourceProvider, Provider<DataSourceB> dataSourceBProvider, Provider<AuthRepository> authRepositoryProvider, Provider<DiagRepositoryImpl> commentRepositoryProvider) {
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsOff && dataRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.dataRepositoryProvider = dataRepositoryProvider;
        if (!$assertionsOff && userRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.userRepositoryProvider = userRepositoryProvider;
        if (!$assertionsOff && dataSourceProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceProvider = dataSourceProvider;
        if (!$assertionsOff && dataSourceBProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceBProvider = dataSourceBProvider;
        if (!$assertionsOff && authRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.authRepositoryProvider = authRepositoryProvider;
        if (!$assertionsOff && commentRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.commentRepositoryProvider = commentRepositoryProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Dagger passes the target here, and the cast throws ClassCastException for anything other
        // than a CommentPresenter.
        injectFields((CommentPresenter) instance);
    }

    public static MembersInjector<CommentPresenter> create(Provider<Application> applicationProvider, Provider<CommonRepository> dataRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ApiDataSource> dataSourceProvider, Provider<DataSourceB> dataSourceBProvider, Provider<AuthRepository> authRepositoryProvider, Provider<DiagRepositoryImpl> commentRepositoryProvider) {
        // The arguments must be in the same order as the constructor's parameters.
        return new CommentPresenter_MembersInjector(applicationProvider, dataRepositoryProvider, userRepositoryProvider, dataSourceProvider, dataSourceBProvider, authRepositoryProvider, commentRepositoryProvider);
    }

    public void injectFields(CommentPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injection runs in a fixed order: the application, then injectSetup, then the
        // repositories and data sources, and commentRepository last.
        BaseMvpInjector.injectApplication(instance, applicationProvider);
        BaseMvpInjector.injectSetup(instance);
        BaseInjector.injectCommonRepository(instance, dataRepositoryProvider);
        BaseInjector.injectUserRepository(instance, userRepositoryProvider);
        BaseInjector.injectApiDataSource(instance, dataSourceProvider);
        BaseInjector.injectDataSourceB(instance, dataSourceBProvider);
        BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
        // get() runs on every injection, so each presenter gets whatever instance the provider
        // supplies at that moment.
        instance.commentRepository = commentRepositoryProvider.get();
    }

    /**
     * Sets only commentRepository and leaves every base-class member untouched.
     */
    public static void injectRepository(CommentPresenter instance, Provider<DiagRepositoryImpl> commentRepositoryProvider) {
        instance.commentRepository = commentRepositoryProvider.get();
    }
}
