/*
 * Sets the repositories and data sources on three kinds of targets: HomeFragment, BasePresenter
 * and DigListFragment. Each method takes one value from the given provider and assigns it to one
 * field. Sharing BasePresenter's package lets it write that class's protected fields. Whether two
 * calls share an object depends on the provider, not on this class.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListFragment;
import com.evratix.thinksnsplus.modules.home.HomeFragment;

import javax.inject.Provider;

/**
 * Sets the shared repositories and data sources on an injection target, one field a call, as the
 * targets' generated injectors ask.
 */
public final class BaseInjector {
    /**
     * The class has only static methods, so no instance is ever made.
     */
    private BaseInjector() {
    }

    /**
     * HomeFragment and DigListFragment each get the same five: CommonRepository, UserRepository,
     * ApiDataSource, DataSourceB and AuthRepository.
     */
    public static void injectCommonRepository(HomeFragment instance, Provider<CommonRepository> provider) {
        instance.mCommonRepository = provider.get();
    }

    public static void injectUserRepository(HomeFragment instance, Provider<UserRepository> provider) {
        instance.mUserRepository = provider.get();
    }

    public static void injectApiDataSource(HomeFragment instance, Provider<ApiDataSource> provider) {
        instance.mApiDataSource = provider.get();
    }

    public static void injectDataSourceB(HomeFragment instance, Provider<DataSourceB> provider) {
        instance.mDataSourceB = provider.get();
    }

    public static void injectAuthRepository(HomeFragment instance, Provider<AuthRepository> provider) {
        instance.mAuthRepository = provider.get();
    }

    /**
     * getSystemConfigBean reads mCommonRepository, so this call must have run before the presenter
     * serves that method.
     */
    public static void injectCommonRepository(BasePresenter instance, Provider<CommonRepository> provider) {
        instance.mCommonRepository = provider.get();
    }

    public static void injectUserRepository(BasePresenter instance, Provider<UserRepository> provider) {
        instance.mUserRepository = provider.get();
    }

    public static void injectApiDataSource(BasePresenter instance, Provider<ApiDataSource> provider) {
        instance.mApiDataSource = provider.get();
    }

    public static void injectDataSourceB(BasePresenter instance, Provider<DataSourceB> provider) {
        instance.mDataSourceB = provider.get();
    }

    public static void injectAuthRepository(BasePresenter instance, Provider<AuthRepository> provider) {
        instance.mAuthRepository = provider.get();
    }

    /**
     * Only BasePresenter gets a RemoteDataSource here; the fragments get none.
     */
    public static void injectRemoteDataSource(BasePresenter instance, Provider<RemoteDataSource> provider) {
        instance.mRemoteDataSource = provider.get();
    }

    /**
     * Each assignment replaces whatever the field held, so calling a method twice leaves the
     * second value in place.
     */
    public static void injectCommonRepository(DigListFragment instance, Provider<CommonRepository> provider) {
        instance.mCommonRepository = provider.get();
    }

    public static void injectUserRepository(DigListFragment instance, Provider<UserRepository> provider) {
        instance.mUserRepository = provider.get();
    }

    public static void injectApiDataSource(DigListFragment instance, Provider<ApiDataSource> provider) {
        instance.mApiDataSource = provider.get();
    }

    public static void injectDataSourceB(DigListFragment instance, Provider<DataSourceB> provider) {
        instance.mDataSourceB = provider.get();
    }

    public static void injectAuthRepository(DigListFragment instance, Provider<AuthRepository> provider) {
        instance.mAuthRepository = provider.get();
    }
}
