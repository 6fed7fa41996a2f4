/*
 * Injects a DigListFragment's members from ten providers held since construction. injectMembers
 * first rejects a null target. It then hands the application and the next five providers to the
 * static helpers of BaseMvpInjector and BaseInjector, with an injectSetup call after the
 * application. Last, it pulls the four remaining providers with get() and assigns the results
 * straight to the fragment's own fields. The four static inject methods each set one of those
 * fields, for callers that inject them without an instance of this class.
 */
package com.evratix.thinksnsplus.modules.dynamic.detail.dig_list;

import android.app.Application;

import com.evratix.common.mvp.BaseMvpInjector;
import com.evratix.thinksnsplus.base.BaseInjector;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.CommentDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.PagerRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DigListFragment. It fills the base members through BaseMvpInjector
 * and BaseInjector, then sets the fragment's own four source fields.
 */
public final class DigListMembersInjector implements MembersInjector<DigListFragment> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until injectMembers
   * runs, and each call asks the providers again.
   */
  private final Provider<Application> application;

  private final Provider<CommonRepository> repository;

  private final Provider<UserRepository> feedRepository;

  private final Provider<ApiDataSource> userDataSource;

  private final Provider<DataSourceB> messageDataSource;

  private final Provider<AuthRepository> bookmarkRepository;

  private final Provider<CommentDataSource> commentDataSource;

  private final Provider<ChatDataSource> dynamicDataSource;

  private final Provider<PagerRepository> pagerDataSource;

  private final Provider<BaseDynamicRepository> dynamicRepository;

  /**
   * The asserts only run when the JVM has assertions enabled; without that, a null provider is
   * stored and surfaces later as a NullPointerException inside injectMembers or a helper.
   */
  public DigListMembersInjector(Provider<Application> application, Provider<CommonRepository> repository, Provider<UserRepository> feedRepository, Provider<ApiDataSource> userDataSource, Provider<DataSourceB> messageDataSource, Provider<AuthRepository> bookmarkRepository, Provider<CommentDataSource> commentDataSource, Provider<ChatDataSource> dynamicDataSource, Provider<PagerRepository> pagerDataSource, Provider<BaseDynamicRepository> dynamicRepository) {  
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
    assert commentDataSource != null;
    this.commentDataSource = commentDataSource;
    assert dynamicDataSource != null;
    this.dynamicDataSource = dynamicDataSource;
    assert pagerDataSource != null;
    this.pagerDataSource = pagerDataSource;
    assert dynamicRepository != null;
    this.dynamicRepository = dynamicRepository;
  }

  /**
   * Static factory that just forwards to the constructor and exposes the result only as the
   * MembersInjector interface.
   */
  public static MembersInjector<DigListFragment> create(Provider<Application> application, Provider<CommonRepository> repository, Provider<UserRepository> feedRepository, Provider<ApiDataSource> userDataSource, Provider<DataSourceB> messageDataSource, Provider<AuthRepository> bookmarkRepository, Provider<CommentDataSource> commentDataSource, Provider<ChatDataSource> dynamicDataSource, Provider<PagerRepository> pagerDataSource, Provider<BaseDynamicRepository> dynamicRepository) {  
      return new DigListMembersInjector(application, repository, feedRepository, userDataSource, messageDataSource, bookmarkRepository, commentDataSource, dynamicDataSource, pagerDataSource, dynamicRepository);
  }

  @Override
  public void injectMembers(DigListFragment instance) {  
    // Checked before any provider is touched, so a null target fails without resolving anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first and in this order: the application, then injectSetup, which takes no
    // provider, then the five base sources and repositories.
    BaseMvpInjector.injectApplication(instance, application);
    BaseMvpInjector.injectSetup(instance);
    BaseInjector.injectCommonRepository(instance, repository);
    BaseInjector.injectUserRepository(instance, feedRepository);
    BaseInjector.injectApiDataSource(instance, userDataSource);
    BaseInjector.injectDataSourceB(instance, messageDataSource);
    BaseInjector.injectAuthRepository(instance, bookmarkRepository);
    // The fragment's own fields are set last, after every base member, and each get() is resolved
    // here at injection time.
    instance.commentDataSource = commentDataSource.get();
    instance.dynamicDataSource = dynamicDataSource.get();
    instance.pagerDataSource = pagerDataSource.get();
    instance.dynamicRepository = dynamicRepository.get();
  }

  /**
   * Sets the single field just as the matching line of injectMembers does; a null provider throws
   * NullPointerException here.
   */
  public static void injectCommentSource(DigListFragment instance, Provider<CommentDataSource> commentDataSource) {  
    instance.commentDataSource = commentDataSource.get();
  }

  public static void injectDynamicSource(DigListFragment instance, Provider<ChatDataSource> dynamicDataSource) {  
    instance.dynamicDataSource = dynamicDataSource.get();
  }

  public static void injectPagerSource(DigListFragment instance, Provider<PagerRepository> pagerDataSource) {  
    instance.pagerDataSource = pagerDataSource.get();
  }

  public static void injectDynamicRepository(DigListFragment instance, Provider<BaseDynamicRepository> dynamicRepository) {  
    instance.dynamicRepository = dynamicRepository.get();
  }
}
