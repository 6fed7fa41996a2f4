/*
 * Injects a HomeFragment's dependency fields from twelve Provider objects. The static create
 * method builds the injector, and the constructor stores one provider per dependency.
 * injectMembers first runs the shared base-class injections: the application, the MVP setup, and
 * five repositories and data sources through BaseInjector. It then assigns the six fields that
 * HomeFragment declares itself, each by one get() call. The static single-field setters repeat
 * those six assignments individually.
 */
package com.evratix.thinksnsplus.modules.home;

import android.app.Application;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.RecordRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Each field keeps a Provider rather than an instance, so every call to injectMembers asks the
   * provider again and receives whatever its scope hands out.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<DataSourceB> dataSourceBProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthRepository2> authRepository2Provider;

  private final Provider<DiagRepositoryImpl> diagRepositoryProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<DynamicDataSource> dynamicSourceProvider;

  private final Provider<ChatDataSource> chatDataSourceProvider;

  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  /**
   * The parameter order must match create and the order used wherever this injector is built,
   * because several parameters differ only in their type argument.
   */
  public HomeFragmentMembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> dataSourceBProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthRepository2> authRepository2Provider,
      Provider<DiagRepositoryImpl> diagRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<DynamicDataSource> dynamicSourceProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    // The asserts only check anything when the runtime has assertions enabled. Otherwise a null
    // provider is stored and the failure surfaces as a NullPointerException at its get() call
    // inside injectMembers.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert apiDataSourceProvider != null;
    this.apiDataSourceProvider = apiDataSourceProvider;
    assert dataSourceBProvider != null;
    this.dataSourceBProvider = dataSourceBProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert authRepository2Provider != null;
    this.authRepository2Provider = authRepository2Provider;
    assert diagRepositoryProvider != null;
    this.diagRepositoryProvider = diagRepositoryProvider;
    assert recordRepositoryProvider != null;
    this.recordRepositoryProvider = recordRepositoryProvider;
    assert dynamicSourceProvider != null;
    this.dynamicSourceProvider = dynamicSourceProvider;
    assert chatDataSourceProvider != null;
    this.chatDataSourceProvider = chatDataSourceProvider;
    assert dynamicRepositoryProvider != null;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
  }

  /**
   * Static factory that only forwards its twelve arguments, in the same order, to the constructor.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiDataSource> apiDataSourceProvider,
      Provider<DataSourceB> dataSourceBProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthRepository2> authRepository2Provider,
      Provider<DiagRepositoryImpl> diagRepositoryProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<DynamicDataSource> dynamicSourceProvider,
      Provider<ChatDataSource> chatDataSourceProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    return new HomeFragmentMembersInjector(
        applicationProvider,
        commonRepositoryProvider,
        userRepositoryProvider,
        apiDataSourceProvider,
        dataSourceBProvider,
        authRepositoryProvider,
        authRepository2Provider,
        diagRepositoryProvider,
        recordRepositoryProvider,
        dynamicSourceProvider,
        chatDataSourceProvider,
        dynamicRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider's get() runs for
    // a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The application goes in before injectMvp, and all base-class injections run before the
    // HomeFragment fields. Keeping this order means inherited state is set up before the
    // subclass's own dependencies.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectMvp(instance);
    // These five go through BaseInjector because the fields belong to the shared base type. The
    // six lines after this assign HomeFragment's own fields directly.
    BaseInjector.injectCommonRepository(instance, commonRepositoryProvider);
    BaseInjector.injectUserRepository(instance, userRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, apiDataSourceProvider);
    BaseInjector.injectDataSourceB(instance, dataSourceBProvider);
    BaseInjector.injectAuthRepository(instance, authRepositoryProvider);
    // Each get() is called once per injection. Whether two fragments share an instance depends on
    // the scope of the provider passed to create, not on this class.
    instance.authRepository2 = authRepository2Provider.get();
    instance.diagRepository = diagRepositoryProvider.get();
    instance.recordRepository = recordRepositoryProvider.get();
    instance.dynamicSource = dynamicSourceProvider.get();
    instance.chatDataSource = chatDataSourceProvider.get();
    instance.dynamicRepository = dynamicRepositoryProvider.get();
  }

  /**
   * Single-field setters with the same assignments as in injectMembers, each named after the field
   * it sets. A field added to injectMembers needs its own setter here to stay in step.
   */
  public static void injectAuthRepository2(
      HomeFragment instance, Provider<AuthRepository2> authRepository2Provider) {
    // Like the other setters below, this calls get() on every invocation, so calling it twice can
    // replace the field with a new instance.
    instance.authRepository2 = authRepository2Provider.get();
  }

  public static void injectDiagRepository(HomeFragment instance,
      Provider<DiagRepositoryImpl> diagRepositoryProvider) {
    instance.diagRepository = diagRepositoryProvider.get();
  }

  public static void injectRecordRepository(HomeFragment instance,
      Provider<RecordRepository> recordRepositoryProvider) {
    instance.recordRepository = recordRepositoryProvider.get();
  }

  public static void injectDynamicSource(HomeFragment instance,
      Provider<DynamicDataSource> dynamicSourceProvider) {
    instance.dynamicSource = dynamicSourceProvider.get();
  }

  public static void injectChatDataSource(HomeFragment instance,
      Provider<ChatDataSource> chatDataSourceProvider) {
    instance.chatDataSource = chatDataSourceProvider.get();
  }

  public static void injectDynamicRepository(HomeFragment instance,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    instance.dynamicRepository = dynamicRepositoryProvider.get();
  }
}
