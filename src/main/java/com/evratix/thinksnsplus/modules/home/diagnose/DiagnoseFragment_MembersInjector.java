/*
 * Injects three Dagger-provided dependencies into a DiagnoseFragment: an ApiDataSource into
 * dailyTopicSource, an AuthRepository2 into topicRepository and a CommonRepository into
 * userRepository. create builds the injector from the three providers, and injectMembers hands the
 * fragment to injectFields. injectFields pulls one object from each provider in a fixed order. The
 * static inject methods assign a single field from a given provider without building an injector.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnoseFragment_MembersInjector implements MembersInjector<DiagnoseFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<ApiDataSource> dailyTopicSourceProvider;
    private final Provider<AuthRepository2> topicRepositoryProvider;
    private final Provider<CommonRepository> repositoryProvider;

    static {
        // Fixed to true, so the constructor's null checks never throw and a null provider surfaces
        // only when get() is called on it.
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(DiagnoseFragment instance) {
        injectFields(instance);
    }

    public DiagnoseFragment_MembersInjector(Provider<ApiDataSource> dailyTopicSourceProvider, Provider<AuthRepository2> topicRepositoryProvider, Provider<CommonRepository> repositoryProvider) {
        if (!assertionsDisabled && dailyTopicSourceProvider == null) {
            throw new AssertionError();
        }
        this.dailyTopicSourceProvider = dailyTopicSourceProvider;
        if (!assertionsDisabled && topicRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.topicRepositoryProvider = topicRepositoryProvider;
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<DiagnoseFragment> create(Provider<ApiDataSource> dailyTopicSourceProvider, Provider<AuthRepository2> topicRepositoryProvider, Provider<CommonRepository> repositoryProvider) {
        return new DiagnoseFragment_MembersInjector(dailyTopicSourceProvider, topicRepositoryProvider, repositoryProvider);
    }

    /**
     * A null fragment throws here, before any provider's get() is called.
     */
    public void injectFields(DiagnoseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are queried in this order. If one get() throws, the fields already assigned
        // keep their new values and the later ones stay untouched.
        instance.dailyTopicSource = this.dailyTopicSourceProvider.get();
        instance.topicRepository = this.topicRepositoryProvider.get();
        instance.userRepository = this.repositoryProvider.get();
    }

    /**
     * These static setters skip the null check on the instance that injectFields performs.
     */
    public static void injectDailyTopicSource(DiagnoseFragment instance, Provider<ApiDataSource> dailyTopicSourceProvider) {
        instance.dailyTopicSource = dailyTopicSourceProvider.get();
    }

    public static void injectTopicRepository(DiagnoseFragment instance, Provider<AuthRepository2> topicRepositoryProvider) {
        instance.topicRepository = topicRepositoryProvider.get();
    }

    public static void injectRepository(DiagnoseFragment instance, Provider<CommonRepository> repositoryProvider) {
        instance.userRepository = repositoryProvider.get();
    }
}
