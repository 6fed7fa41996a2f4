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

/**
 * Fills a HomeFragment's fields from twelve providers. Each provider is kept for the life of this
 * object and queried again on every injectMembers call.
 */
@SuppressWarnings("unchecked")
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> cacheRepositoryProvider;

  private final Provider<UserRepository> fileRepositoryProvider;

  private final Provider<ApiDataSource> dataSourceProvider;

  private final Provider<DataSourceB> remoteDataSourceProvider;

  private final Provider<AuthRepository> userRepositoryProvider;

  private final Provider<AuthRepository2> presenterProvider;

  private final Provider<DiagRepositoryImpl> measureSettingsProvider;

  private final Provider<RecordRepository> recordRepositoryProvider;

  private final Provider<DynamicDataSource> dynamicSourceProvider;

  private final Provider<ChatDataSource> accelerationRepositoryProvider;

  private final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public HomeFragmentMembersInjector(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> cacheRepositoryProvider,
      Provider<UserRepository> fileRepositoryProvider,
      Provider<ApiDataSource> dataSourceProvider,
      Provider<DataSourceB> remoteDataSourceProvider,
      Provider<AuthRepository> userRepositoryProvider,
      Provider<AuthRepository2> presenterProvider,
      Provider<DiagRepositoryImpl> measureSettingsProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<DynamicDataSource> dynamicSourceProvider,
      Provider<ChatDataSource> accelerationRepositoryProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    // These asserts run only when the runtime enables assertions. Otherwise a null provider is
    // stored as is and only fails at its get() call inside injectMembers.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert cacheRepositoryProvider != null;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert measureSettingsProvider != null;
    this.measureSettingsProvider = measureSettingsProvider;
    assert recordRepositoryProvider != null;
    this.recordRepositoryProvider = recordRepositoryProvider;
    assert dynamicSourceProvider != null;
    this.dynamicSourceProvider = dynamicSourceProvider;
    assert accelerationRepositoryProvider != null;
    this.accelerationRepositoryProvider = accelerationRepositoryProvider;
    assert dynamicRepositoryProvider != null;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
  }

  /**
   * Every parameter has a distinct Provider type, so passing the arguments in the wrong order
   * fails to compile rather than wiring the wrong field.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<Application> applicationProvider,
      Provider<CommonRepository> cacheRepositoryProvider,
      Provider<UserRepository> fileRepositoryProvider,
      Provider<ApiDataSource> dataSourceProvider,
      Provider<DataSourceB> remoteDataSourceProvider,
      Provider<AuthRepository> userRepositoryProvider,
      Provider<AuthRepository2> presenterProvider,
      Provider<DiagRepositoryImpl> measureSettingsProvider,
      Provider<RecordRepository> recordRepositoryProvider,
      Provider<DynamicDataSource> dynamicSourceProvider,
      Provider<ChatDataSource> accelerationRepositoryProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    return new HomeFragmentMembersInjector(
        applicationProvider,
        cacheRepositoryProvider,
        fileRepositoryProvider,
        dataSourceProvider,
        remoteDataSourceProvider,
        userRepositoryProvider,
        presenterProvider,
        measureSettingsProvider,
        recordRepositoryProvider,
        dynamicSourceProvider,
        accelerationRepositoryProvider,
        dynamicRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected before any provider is queried, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set first: the application, then the MVP wiring (which takes no
    // provider), then the shared repositories. The fragment's own fields follow. Keep this order
    // when adding fields.
    BaseMvpInjector.injectApplication(instance, applicationProvider);
    BaseMvpInjector.injectMvp(instance);
    BaseInjector.injectCommonRepository(instance, cacheRepositoryProvider);
    BaseInjector.injectUserRepository(instance, fileRepositoryProvider);
    BaseInjector.injectApiDataSource(instance, dataSourceProvider);
    BaseInjector.injectDataSourceB(instance, remoteDataSourceProvider);
    BaseInjector.injectAuthRepository(instance, userRepositoryProvider);
    // Each field receives whatever the provider returns at this moment. Whether two injections
    // share an instance depends on the provider's scope.
    instance.authRepository2 = presenterProvider.get();
    instance.diagRepository = measureSettingsProvider.get();
    instance.recordRepository = recordRepositoryProvider.get();
    instance.dynamicSource = dynamicSourceProvider.get();
    instance.chatDataSource = accelerationRepositoryProvider.get();
    instance.dynamicRepository = dynamicRepositoryProvider.get();
  }

  /**
   * Single-field setters with the same assignments as in injectMembers. Note that injectPresenter
   * sets authRepository2, injectMeasureSettings sets diagRepository and injectDataSource sets
   * dynamicSource. A field added to injectMembers needs its own setter here to stay in step.
   */
  public static void injectPresenter(
      HomeFragment instance, Provider<AuthRepository2> presenterProvider) {
    instance.authRepository2 = presenterProvider.get();
  }

  public static void injectMeasureSettings(HomeFragment instance,
      Provider<DiagRepositoryImpl> measureSettingsProvider) {
    instance.diagRepository = measureSettingsProvider.get();
  }

  public static void injectRecordRepository(HomeFragment instance,
      Provider<RecordRepository> recordRepositoryProvider) {
    instance.recordRepository = recordRepositoryProvider.get();
  }

  public static void injectDataSource(HomeFragment instance,
      Provider<DynamicDataSource> dynamicSourceProvider) {
    instance.dynamicSource = dynamicSourceProvider.get();
  }

  public static void injectAccelerationRepository(HomeFragment instance,
      Provider<ChatDataSource> accelerationRepositoryProvider) {
    instance.chatDataSource = accelerationRepositoryProvider.get();
  }

  public static void injectDynamicRepository(HomeFragment instance,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    instance.dynamicRepository = dynamicRepositoryProvider.get();
  }
}
