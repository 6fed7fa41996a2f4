/*
 * Generic members injector for BasePresenter that fills only the base members. After a null check,
 * injectMembers passes the application and five repository and source providers to the static
 * helpers of BaseMvpInjector and BaseInjector, with injectSetup run right after the application.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * V and P repeat the bounds of BasePresenter, so one injector class serves any matching view and
 * presenter pair.
 */
public final class BasePresenterMembersInjector<V extends DynamicContract.View<P>, P extends DynamicContract.Presenter> implements MembersInjector<BasePresenter<V, P>> {
  private final Provider<Application> application;

  private final Provider<CommonRepository> repository;

  private final Provider<UserRepository> feedRepository;

  private final Provider<ApiDataSource> userDataSource;

  private final Provider<DataSourceB> messageDataSource;

  private final Provider<AuthRepository> bookmarkRepository;

  /**
   * Asserts only fire with JVM assertions enabled; otherwise a null provider is kept and fails
   * once a helper resolves it.
   */
  public BasePresenterMembersInjector(Provider<Application> application, Provider<CommonRepository> repository, Provider<UserRepository> feedRepository, Provider<ApiDataSource> userDataSource, Provider<DataSourceB> messageDataSource, Provider<AuthRepository> bookmarkRepository) {  
    assert application != null;
    this.application = application;
    assert repository != null;
    this.repository = repository;
    assert feedRepository != null;
    this.feedRepository = feedRepository;
    assert userDataSource != null;
    this.userDataSource = userDataSource;
    assert messageDataSource != null;
    this.messageDataSource = messageDataSource;
    assert bookmarkRepository != null;
    this.bookmarkRepository = bookmarkRepository;
  }

  /**
   * Generic factory: the caller's V and P are inferred from the target type and passed on to the
   * constructor.
   */
  public static <V extends DynamicContract.View<P>, P extends DynamicContract.Presenter> MembersInjector<BasePresenter<V, P>> create(Provider<Application> application, Provider<CommonRepository> repository, Provider<UserRepository> feedRepository, Provider<ApiDataSource> userDataSource, Provider<DataSourceB> messageDataSource, Provider<AuthRepository> bookmarkRepository) {  
      return new BasePresenterMembersInjector<V, P>(application, repository, feedRepository, userDataSource, messageDataSource, bookmarkRepository);
  }

  @Override
  public void injectMembers(BasePresenter<V, P> instance) {  
    // Rejects a null target before any helper or provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMvpInjector.injectApplication(instance, application);
    BaseMvpInjector.injectSetup(instance);
    // The five base sources follow the application and setup steps; each helper receives the
    // provider itself, not a resolved value.
    BaseInjector.injectCommonRepository(instance, repository);
    BaseInjector.injectUserRepository(instance, feedRepository);
    BaseInjector.injectApiDataSource(instance, userDataSource);
    BaseInjector.injectDataSourceB(instance, messageDataSource);
    BaseInjector.injectAuthRepository(instance, bookmarkRepository);
  }
}
