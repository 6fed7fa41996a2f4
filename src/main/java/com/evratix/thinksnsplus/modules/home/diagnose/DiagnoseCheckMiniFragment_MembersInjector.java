/*
 * Fills the two dependency fields of a DiagnoseCheckMiniFragment from Dagger providers.
 * injectMembers passes the fragment to injectFields, which calls get() on each provider and stores
 * the results in diagService and userRepository. The static inject methods each set one field from
 * a provider passed in by the caller, without building an injector.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnoseCheckMiniFragment_MembersInjector implements MembersInjector<DiagnoseCheckMiniFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<DiagRepositoryImpl> diagRepositoryProvider;
    private final Provider<CommonRepository> repositoryProvider;

    static {
        // Because this flag is fixed to true, the null checks in the constructor never throw, so a
        // null provider is stored and fails only when injectFields calls get() on it.
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(DiagnoseCheckMiniFragment instance) {
        injectFields(instance);
    }

    public DiagnoseCheckMiniFragment_MembersInjector(Provider<DiagRepositoryImpl> diagRepositoryProvider, Provider<CommonRepository> repositoryProvider) {
        if (!assertionsDisabled && diagRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.diagRepositoryProvider = diagRepositoryProvider;
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<DiagnoseCheckMiniFragment> create(Provider<DiagRepositoryImpl> diagRepositoryProvider, Provider<CommonRepository> repositoryProvider) {
        return new DiagnoseCheckMiniFragment_MembersInjector(diagRepositoryProvider, repositoryProvider);
    }

    /**
     * A null fragment is rejected before any provider is touched. get() runs on every injection,
     * so whether the fragment shares an object with others depends on how the provider is scoped.
     */
    public void injectFields(DiagnoseCheckMiniFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.diagService = this.diagRepositoryProvider.get();
        instance.userRepository = this.repositoryProvider.get();
    }

    /**
     * Unlike injectFields, these static setters do not check the instance, so a null fragment
     * fails with a NullPointerException on the assignment.
     */
    public static void injectDiagService(DiagnoseCheckMiniFragment instance, Provider<DiagRepositoryImpl> diagRepositoryProvider) {
        instance.diagService = diagRepositoryProvider.get();
    }

    public static void injectRepository(DiagnoseCheckMiniFragment instance, Provider<CommonRepository> repositoryProvider) {
        instance.userRepository = repositoryProvider.get();
    }
}
