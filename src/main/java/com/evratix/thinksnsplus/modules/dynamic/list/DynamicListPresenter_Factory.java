/*
 * Builds a DynamicListPresenter on demand. get() takes one value from each of seven providers,
 * passes them to the presenter's constructor, then runs the members injector over the new object
 * before returning it. The factory keeps no instances, so each get() yields a new presenter unless
 * a caller wraps the factory in a caching provider. create is a static shortcut for the
 * constructor, with the same argument order.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource2;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for DynamicListPresenter: builds it from its constructor's providers, then
 * injects its members.
 */
public final class DynamicListPresenter_Factory implements Factory<DynamicListPresenter> {
    /**
     * Runs only after construction, so any injected fields are set once the constructor's
     * arguments are already in place.
     */
    private final MembersInjector<DynamicListPresenter> dynamicListPresenterMembersInjector;
    /**
     * Each provider field is matched to a constructor parameter by its position in the call inside
     * get(), not by its name.
     */
    private final Provider<DynamicContract.View> rootViewProvider;
    private final Provider<ChatDataSource2> userDataSourceProvider;
    private final Provider<ChatDataSource> messageDataSourceProvider;
    private final Provider<LikeDataSource> bookmarkRepositoryProvider;
    private final Provider<LocalDataSource> likeDataSourceProvider;
    private final Provider<ShareDataSource> feedRepositoryProvider;
    private final Provider<BaseDynamicRepository> mRepositoryProvider;

    public DynamicListPresenter_Factory(MembersInjector<DynamicListPresenter> dynamicListPresenterMembersInjector, Provider<DynamicContract.View> rootViewProvider,
                                        Provider<ChatDataSource2> userDataSourceProvider, Provider<ChatDataSource> messageDataSourceProvider,
                                        Provider<LikeDataSource> bookmarkRepositoryProvider, Provider<LocalDataSource> likeDataSourceProvider,
                                        Provider<ShareDataSource> feedRepositoryProvider, Provider<BaseDynamicRepository> mRepositoryProvider) {
        this.dynamicListPresenterMembersInjector = dynamicListPresenterMembersInjector;
        this.rootViewProvider = rootViewProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.messageDataSourceProvider = messageDataSourceProvider;
        this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
        this.likeDataSourceProvider = likeDataSourceProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.mRepositoryProvider = mRepositoryProvider;
    }

    @Override
    public DynamicListPresenter get() {
        // Arguments are fetched left to right in the constructor's parameter order. If any
        // provider throws, no presenter is built and the members injector is not run.
        return MembersInjectors.injectMembers(dynamicListPresenterMembersInjector, new DynamicListPresenter(rootViewProvider.get(),
                userDataSourceProvider.get(), messageDataSourceProvider.get(), bookmarkRepositoryProvider.get(), likeDataSourceProvider.get(),
                feedRepositoryProvider.get(), mRepositoryProvider.get()));
    }

    /**
     * Takes the same eight arguments in the same order as the constructor and does no checking of
     * its own.
     */
    public static Factory<DynamicListPresenter> create(MembersInjector<DynamicListPresenter> dynamicListPresenterMembersInjector, Provider<DynamicContract.View> rootViewProvider,
                                                      Provider<ChatDataSource2> userDataSourceProvider, Provider<ChatDataSource> messageDataSourceProvider,
                                                      Provider<LikeDataSource> bookmarkRepositoryProvider, Provider<LocalDataSource> likeDataSourceProvider,
                                                      Provider<ShareDataSource> feedRepositoryProvider, Provider<BaseDynamicRepository> mRepositoryProvider) {
        return new DynamicListPresenter_Factory(dynamicListPresenterMembersInjector, rootViewProvider, userDataSourceProvider, messageDataSourceProvider,
                bookmarkRepositoryProvider, likeDataSourceProvider, feedRepositoryProvider, mRepositoryProvider);
    }
}
