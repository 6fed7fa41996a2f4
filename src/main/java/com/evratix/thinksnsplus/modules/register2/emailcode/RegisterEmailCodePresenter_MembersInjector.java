/*
 * Injects a RegisterEmailCodePresenter by copying objects out of nine providers into its fields.
 * Callers build it through create() or the constructor, and the injector then keeps the providers
 * for its whole life. Each injectMembers call first runs the shared base steps: the application,
 * then injectSetup, then the common, user, API, remote and auth sources through BaseInjector. It
 * then sets the presenter's own three fields. The three static helpers each set one of those
 * fields from a provider given as an argument.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.app.Application;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.store.RemoteDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterEmailCodePresenter_MembersInjector
    implements MembersInjector<RegisterEmailCodePresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userInfoRepositoryProvider;

  private final Provider<ApiDataSource> localDataSourceProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthRepository2> registerRepositoryProvider;

  private final Provider<EmailRepository> emailRepositoryProvider;

  /**
   * Feeds the presenter's diagRepository field, both in injectMembers and in injectDataService.
   */
  private final Provider<DiagRepositoryImpl> dataServiceProvider;

  public RegisterEmailCodePresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<ApiDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthRepository2> registerRepositoryProvider,
      Provider<EmailRepository> emailRepositoryProvider,
      Provider<DiagRepositoryImpl> dataServiceProvider) {
    // The assert statements run only when the JVM has assertions enabled. Without them, a null
    // provider is stored here and fails with a NullPointerException at its first get() inside
    // injectMembers.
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
    assert registerRepositoryProvider != null;
    this.registerRepositoryProvider = registerRepositoryProvider;
    assert emailRepositoryProvider != null;
    this.emailRepositoryProvider = emailRepositoryProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  /**
   * Adds nothing to the constructor. The providers are passed on in the same order, so callers
   * must keep that argument order.
   */
  public static MembersInjector<RegisterEmailCodePresenter> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<ApiDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthRepository2> registerRepositoryProvider,
      Provider<EmailRepository> emailRepositoryProvider,
      Provider<DiagRepositoryImpl> dataServiceProvider) {
    return new RegisterEmailCodePresenter_MembersInjector(applicationProvider,
        commonRepositoryProvider,
        userInfoRepositoryProvider,
        localDataSourceProvider,
        remoteDataSourceProvider,
        authRepositoryProvider,
        registerRepositoryProvider,
        emailRepositoryProvider,
        dataServiceProvider);
  }

  @Override
  public void injectMembers(RegisterEmailCodePresenter instance) {
    // Rejects a null target before any provider is touched, so no provider's get() runs for a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // injectSetup runs right after the application is set and before any repository is set. Moving
    // it would change what state the presenter holds when its setup step runs.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectSetup(instance);
    // These five calls fill fields declared on the shared base presenter. The same sequence
    // appears in the name and password presenter's injector.
    BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userInfoRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, localDataSourceProvider);
    BaseInjector.injectRemoteDataSource(instance, remoteDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
    // Field names do not follow the provider types: authRepository gets the AuthRepository2 and
    // verifyCodeRepository the EmailRepository. Each provider's get() is called once per
    // injection.
    instance.authRepository = registerRepositoryProvider.get();
    instance.verifyCodeRepository = emailRepositoryProvider.get();
    instance.diagRepository = dataServiceProvider.get();
  }

  /**
   * Sets the same field as the matching line in injectMembers. It calls get() again, so whether
   * the instance is shared depends on the provider's scope.
   */
  public static void injectRegisterRepository(
      RegisterEmailCodePresenter instance, Provider<AuthRepository2> registerRepositoryProvider) {
    instance.authRepository = registerRepositoryProvider.get();
  }

  /**
   * Stores the EmailRepository in verifyCodeRepository, as injectMembers does.
   */
  public static void injectEmailRepository(
      RegisterEmailCodePresenter instance, Provider<EmailRepository> emailRepositoryProvider) {
    instance.verifyCodeRepository = emailRepositoryProvider.get();
  }

  /**
   * Stores the DiagRepositoryImpl in diagRepository.
   */
  public static void injectDataService(
      RegisterEmailCodePresenter instance, Provider<DiagRepositoryImpl> dataServiceProvider) {
    instance.diagRepository = dataServiceProvider.get();
  }
}
