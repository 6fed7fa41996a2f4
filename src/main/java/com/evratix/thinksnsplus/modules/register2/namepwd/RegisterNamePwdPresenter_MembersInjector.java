/*
 * Injects a RegisterNamePwdPresenter from six providers, all of them for fields on the shared base
 * presenter. create() and the constructor store the providers. Each injectMembers call then runs
 * the same order of base steps as the email-code injector: the application, then injectSetup, then
 * the five repository and data-source fields. The presenter declares no fields of its own here, so
 * there are no static single-field helpers.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNamePwdPresenter_MembersInjector
    implements MembersInjector<RegisterNamePwdPresenter> {
  /**
   * Each provider is kept for the injector's lifetime. Each one is read once per injectMembers
   * call, through the base injector helpers.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userInfoRepositoryProvider;

  private final Provider<ApiDataSource> localDataSourceProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RegisterNamePwdPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<ApiDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // These null checks take effect only when the JVM has assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userInfoRepositoryProvider != null;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Passes the providers through in declaration order, the same order the constructor takes.
   */
  public static MembersInjector<RegisterNamePwdPresenter> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<ApiDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RegisterNamePwdPresenter_MembersInjector(applicationProvider,
        commonRepositoryProvider,
        userInfoRepositoryProvider,
        localDataSourceProvider,
        remoteDataSourceProvider,
        authRepositoryProvider);
  }

  /**
   * A null instance throws before any provider is read.
   */
  @Override
  public void injectMembers(RegisterNamePwdPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The application is set and injectSetup is run before any repository is assigned. The same
    // order is kept in RegisterEmailCodePresenter's injector.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    // These fill the base fields the presenter relies on, including mContext and
    // getSystemConfigBean, which validateUsername uses.
    BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userInfoRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, localDataSourceProvider);
    BaseInjector.injectRemoteDataSource(instance, remoteDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
  }
}
