/*
 * Fills a DynamicListPresenter's inherited members from six providers. injectMembers checks for
 * null, then calls the BaseMvpInjector and BaseInjector helpers in a fixed order: application and
 * setup first, then the five repository and source providers.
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
 * Members injector for DynamicListPresenter. It sets only the members declared on its bases,
 * through BaseMvpInjector and BaseInjector; it sets no fields of its own.
 */
public final class DynamicListMembersInjector implements MembersInjector<DynamicListPresenter> {
  /**
   * Held as providers; this class never resolves them itself and passes them to the helpers as
   * they are.
   */
  private final Provider<Application> application;

  private final Provider<CommonRepository> repository;

  private final Provider<UserRepository> feedRepository;

  private final Provider<ApiDataSource> userDataSource;

  private final Provider<DataSourceB> messageDataSource;

  private final Provider<AuthRepository> bookmarkRepository;

  /**
   * Asserts run only with JVM assertions on, so in normal runs a null provider is accepted here
   * and breaks later.
   */
  public DynamicListMembersInjector(Provider<Application> application, Provider<CommonRepository> repository, Provider<UserRepository> feedRepository, Provider<ApiDataSource> userDataSource, Provider<DataSourceB> messageDataSource, Provider<AuthRepository> bookmarkRepository) {  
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
   * Forwards to the constructor and returns the instance typed as MembersInjector.
   */
  public static MembersInjector<DynamicListPresenter> create(Provider<Application> application, Provider<CommonRepository> repository, Provider<UserRepository> feedRepository, Provider<ApiDataSource> userDataSource, Provider<DataSourceB> messageDataSource, Provider<AuthRepository> bookmarkRepository) {  
      return new DynamicListMembersInjector(application, repository, feedRepository, userDataSource, messageDataSource, bookmarkRepository);
  }

  @Override
  public void injectMembers(DynamicListPresenter instance) {  
    // A null target throws before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Same order as the other injectors here: the application before injectSetup, then the base
    // sources; nothing beyond the base members is set.
    BaseMvpInjector.injectApplication(instance, application);
    BaseMvpInjector.injectSetup(instance);
    BaseInjector.injectCommonRepository(instance, repository);
    BaseInjector.injectUserRepository(instance, feedRepository);
    BaseInjector.injectApiDataSource(instance, userDataSource);
    BaseInjector.injectDataSourceB(instance, messageDataSource);
    BaseInjector.injectAuthRepository(instance, bookmarkRepository);
  }
}
