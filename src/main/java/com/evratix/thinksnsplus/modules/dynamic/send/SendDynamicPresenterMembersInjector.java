/*
 * Fills the dependency fields of a SendDynamicPresenter instance from nine javax.inject Providers
 * for Dagger. The providers arrive through the constructor or the static create factory, and
 * injectMembers then pulls one value from each and assigns it. The Application and the
 * BaseMvpInjector setup step come first, then the five BaseInjector fields, and the presenter's
 * own three fields come last. The three static inject methods do one assignment each, so they can
 * be called without an injector instance.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.SendDynamicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendDynamicPresenterMembersInjector implements MembersInjector<SendDynamicPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  /**
   * Supplies the DataSourceB value; it is passed to BaseInjector.injectDataSourceB under this
   * name.
   */
  private final Provider<DataSourceB> cacheDataSourceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SendDynamicRepository> sendDynamicRepositoryProvider;

  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null provider is stored and fails later in injectMembers with a NullPointerException at its
   * get() call.
   */
  public SendDynamicPresenterMembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> cacheDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SendDynamicRepository> sendDynamicRepositoryProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert apiDataSourceProvider != null;
    this.apiDataSourceProvider = apiDataSourceProvider;
    assert cacheDataSourceProvider != null;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert sendDynamicRepositoryProvider != null;
    this.sendDynamicRepositoryProvider = sendDynamicRepositoryProvider;
    assert chatDataSourceProvider != null;
    this.chatDataSourceProvider = chatDataSourceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returned as the
   * MembersInjector interface type.
   */
  public static MembersInjector<SendDynamicPresenter> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> cacheDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SendDynamicRepository> sendDynamicRepositoryProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new SendDynamicPresenterMembersInjector(
        applicationProvider,
        commonRepositoryProvider,
        userRepositoryProvider,
        apiDataSourceProvider,
        cacheDataSourceProvider,
        authRepositoryProvider,
        sendDynamicRepositoryProvider,
        chatDataSourceProvider,
        localDataSourceProvider);
  }

  /**
   * Each call asks every provider for a value once, so whether two presenters share an object
   * depends on how that provider was bound, not on this class.
   */
  @Override
  public void injectMembers(SendDynamicPresenter instance) {
    // Fails fast with an explicit message before any provider is touched, so no provider is
    // queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the other steps, so the Application is already set when injectSetup runs.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    // Takes no provider and runs between the Application and the repositories, so this position in
    // the sequence is kept on purpose.
    BaseMvpInjector.injectSetup(instance);
    // The base-class fields (common, user, auth repositories and the two data sources) are filled
    // before the presenter's own fields.
    BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, apiDataSourceProvider);
    BaseInjector.injectDataSourceB(instance, cacheDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
    // Only these three fields belong to SendDynamicPresenter itself; they are assigned last
    // through the static helpers below.
    injectSendDynamicRepository(instance, sendDynamicRepositoryProvider);
    injectChatDataSource(instance, chatDataSourceProvider);
    injectLocalDataSource(instance, localDataSourceProvider);
  }

  /**
   * Each helper calls get() on its provider exactly once and writes the result to a field the
   * presenter exposes to this package.
   */
  public static void injectSendDynamicRepository(SendDynamicPresenter instance,
      Provider<SendDynamicRepository> sendDynamicRepositoryProvider) {
    instance.sendDynamicRepository = sendDynamicRepositoryProvider.get();
  }

  public static void injectChatDataSource(SendDynamicPresenter instance,
      Provider<ChatDataSource> chatDataSourceProvider) {
    instance.chatDataSource = chatDataSourceProvider.get();
  }

  public static void injectLocalDataSource(SendDynamicPresenter instance,
      Provider<LocalDataSource> localDataSourceProvider) {
    instance.localDataSource = localDataSourceProvider.get();
  }
}
