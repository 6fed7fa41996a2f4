/*
 * Fills a PurchasePresenterImpl's injected fields from eight Providers that it keeps from
 * construction. injectMembers casts the raw object and calls inject. inject sets the base-class
 * dependencies through BaseMvpInjector and BaseInjector in a fixed order, then the presenter's own
 * two fields, taking each value with get() at injection time. create builds the same injector
 * statically, and the two static helpers set one field each.
 */
package com.renvenix.diagnose.activity.purchase;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers accepts any Object, and an instance of
 * another type fails at the cast with ClassCastException.
 */
public final class PurchasePresenterImpl_Factory implements MembersInjector {

  /**
   * Provider names do not match their types; orderRepositoryProvider, for example, holds a
   * UserRepository. The position in inject, not the name, decides which base dependency each one
   * fills.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;
  private final Provider<UserRepository> orderRepositoryProvider;
  private final Provider<ApiDataSource> cacheRepositoryProvider;
  private final Provider<DataSourceB> tokenRepositoryProvider;
  private final Provider<AuthRepository> paymentRepositoryProvider;
  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;
  private final Provider<ApiService> payRepositoryProvider;

  public PurchasePresenterImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> orderRepositoryProvider,
      Provider<ApiDataSource> cacheRepositoryProvider,
      Provider<DataSourceB> tokenRepositoryProvider,
      Provider<AuthRepository> paymentRepositoryProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ApiService> payRepositoryProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as it is.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert cacheRepositoryProvider != null;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    assert tokenRepositoryProvider != null;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert dynamicRepositoryProvider != null;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    assert payRepositoryProvider != null;
    this.payRepositoryProvider = payRepositoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    inject((PurchasePresenterImpl) instance);
  }

  /**
   * Takes the same eight providers in the same order as the constructor and returns the new
   * injector under its typed interface.
   */
  public static MembersInjector<PurchasePresenterImpl> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> orderRepositoryProvider,
      Provider<ApiDataSource> cacheRepositoryProvider,
      Provider<DataSourceB> tokenRepositoryProvider,
      Provider<AuthRepository> paymentRepositoryProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider,
      Provider<ApiService> payRepositoryProvider) {
    return new PurchasePresenterImpl_Factory(applicationProvider, commonRepositoryProvider, orderRepositoryProvider, cacheRepositoryProvider, tokenRepositoryProvider, paymentRepositoryProvider, dynamicRepositoryProvider, payRepositoryProvider);
  }

  /**
   * Calls get() on each use, so whether instances are shared depends on the provider's scope.
   */
  public static void injectDynamicRepository(
      PurchasePresenterImpl instance, Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    instance.dynamicRepository = dynamicRepositoryProvider.get();
  }

  public static void injectPayRepository(
      PurchasePresenterImpl instance, Provider<ApiService> payRepositoryProvider) {
    instance.payRepository = payRepositoryProvider.get();
  }

  /**
   * A null instance is rejected before any injector runs, so nothing is half-injected.
   */
  public void inject(PurchasePresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Application and setup come first, then the five base repositories, and only then this
    // class's own fields.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
    BaseInjector.injectUserRepository(instance, orderRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, cacheRepositoryProvider);
    BaseInjector.injectDataSourceB(instance, tokenRepositoryProvider);
    BaseInjector.injectAuthRepository(instance, paymentRepositoryProvider);
    instance.dynamicRepository = dynamicRepositoryProvider.get();
    instance.payRepository = payRepositoryProvider.get();
  }
}
