/*
 * Fills the two repository fields of an AppApplication from Dagger providers. The constructor, or
 * create, stores one provider per repository. injectMembers passes the instance to
 * injectApplication, which takes one value from each provider and writes it straight into the
 * instance's fields. Those fields must therefore be reachable from this package. The two static
 * inject methods each set a single field from a provider the caller passes in, without building an
 * injector.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppApplicationMembersInjector implements MembersInjector<AppApplication> {
    private static final boolean assertionsDisabled = true;
    /**
     * Supplies the value written to authRepository, with get called once per injection.
     */
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<CommonRepository> repositoryProvider;

    @Override
    public void injectMembers(AppApplication instance) {
        injectApplication(instance);
    }

    /**
     * The CommonRepository provider comes first and the AuthRepository provider second, and create
     * passes them in the same order.
     */
    public AppApplicationMembersInjector(Provider<CommonRepository> repositoryProvider, Provider<AuthRepository> authRepositoryProvider) {
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        if (!assertionsDisabled && authRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static MembersInjector<AppApplication> create(Provider<CommonRepository> repositoryProvider, Provider<AuthRepository> authRepositoryProvider) {
        return new AppApplicationMembersInjector(repositoryProvider, authRepositoryProvider);
    }

    public void injectApplication(AppApplication instance) {
        // A null instance stops here with a NullPointerException, before either provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // commonRepository is set before authRepository, so if the second provider throws, the
        // first field has already been written.
        instance.commonRepository = this.repositoryProvider.get();
        instance.authRepository = this.authRepositoryProvider.get();
    }

    /**
     * There is no null check on instance here, so a null instance ends in a NullPointerException
     * at the assignment.
     */
    public static void injectRepository(AppApplication instance, Provider<CommonRepository> repositoryProvider) {
        instance.commonRepository = repositoryProvider.get();
    }

    public static void injectAuthRepository(AppApplication instance, Provider<AuthRepository> authRepositoryProvider) {
        instance.authRepository = authRepositoryProvider.get();
    }
}
