/*
 * Wires the comment list. A Builder collects a CommentPresenterModule and the app component,
 * initialize turns them into providers, and inject gives a CommentListFragment its presenter. The
 * repository providers call the app component on each request. The presenter factory builds a
 * presenter around the module's view and then fills its repository members, and the fragment
 * injector pulls from that factory. Nothing is cached, so each inject call creates a new
 * presenter.
 */
package com.renvenix.diagnose.activity.shop.comment;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The comment list's component: the presenter (with the view from CommentPresenterModule and the
 * repositories of the app component) injected into CommentListFragment.
 */
public final class CommentComponentImpl {
  private Provider<CommentPresenter> commentPresenterProvider;

  private MembersInjector<CommentListFragment> commentListFragmentMembersInjector;

  private CommentComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the presenter's members injector is needed by the presenter factory, which
   * in turn feeds the fragment injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // Each lambda defers the call to the app component until get is called, and turns a null
    // result into a NullPointerException with this message. A missing repository therefore shows
    // up when a presenter is built, not when the component is built.
    Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
    Provider<CommonRepository> commonRepositoryProvider = () -> Preconditions.checkNotNull(appComponent.commonRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<UserRepository> userRepositoryProvider = () -> Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<ApiDataSource> apiDataSourceProvider = () -> Preconditions.checkNotNull(appComponent.apiDataSource(), "Cannot return null from a non-@Nullable component method");
    Provider<DataSourceB> dataSourceBProvider = () -> Preconditions.checkNotNull(appComponent.dataSourceB(), "Cannot return null from a non-@Nullable component method");
    Provider<AuthRepository> authRepositoryProvider = () -> Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method");
    Provider<DiagRepositoryImpl> diagRepositoryImplProvider = () -> Preconditions.checkNotNull(appComponent.diagRepositoryImpl(), "Cannot return null from a non-@Nullable component method");
    MembersInjector<CommentPresenter> commentPresenterMembersInjector = CommentPresenter_MembersInjector.create(applicationProvider,
        commonRepositoryProvider, userRepositoryProvider, apiDataSourceProvider, dataSourceBProvider, authRepositoryProvider,
        diagRepositoryImplProvider);
    // The view comes from the module given to the builder, so every presenter made here talks to
    // that same view.
    this.commentPresenterProvider = CommentPresenter_Factory.create(commentPresenterMembersInjector,
        CommentPresenterModule_ProvideCommentContractViewFactory.create(builder.commentPresenterModule));
    this.commentListFragmentMembersInjector = CommentListFragment_MembersInjector.create(commentPresenterProvider);
  }

  /**
   * Sets the fragment's commentPresenter to a newly built presenter. A null fragment throws
   * NullPointerException.
   */
  public void inject(CommentListFragment fragment) {
    commentListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both parts are required. The setters reject null at once, and build throws
   * IllegalStateException naming the class of any part that was never set.
   */
  public static final class Builder {
    private CommentPresenterModule commentPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public CommentComponentImpl build() {
      if (commentPresenterModule == null) {
        throw new IllegalStateException(CommentPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CommentComponentImpl(this);
    }

    public Builder commentPresenterModule(CommentPresenterModule commentPresenterModule) {
      this.commentPresenterModule = Preconditions.checkNotNull(commentPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
