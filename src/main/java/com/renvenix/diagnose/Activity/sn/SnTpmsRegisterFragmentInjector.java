/*
 * Dagger MembersInjector that sets SnTpmsRegisterFragment.registerService by calling get() on its
 * Provider<DiagRepositoryImpl> each time it injects.
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnTpmsRegisterFragmentInjector implements MembersInjector<SnTpmsRegisterFragment> {
    private static final boolean $assertionsDisabled;
    private final Provider<DiagRepositoryImpl> registerServiceProvider;

    static {
        $assertionsDisabled = true;
    }

    @Override
    public void injectMembers(SnTpmsRegisterFragment snTpmsRegisterFragment) {
        injectFragment(snTpmsRegisterFragment);
    }

    public SnTpmsRegisterFragmentInjector(Provider<DiagRepositoryImpl> provider) {
        // With $assertionsDisabled fixed to true the check always passes, so even a null provider
        // is kept and the failure surfaces only at injection.
        if ($assertionsDisabled || provider != null) {
            this.registerServiceProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<SnTpmsRegisterFragment> create(Provider<DiagRepositoryImpl> provider) {
        return new SnTpmsRegisterFragmentInjector(provider);
    }

    public void injectFragment(SnTpmsRegisterFragment snTpmsRegisterFragment) {
        // A null fragment is refused before the provider is called, so no repository instance is
        // requested for it.
        if (snTpmsRegisterFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        snTpmsRegisterFragment.registerService = this.registerServiceProvider.get();
    }

    /**
     * Works without an injector instance; unlike injectFragment it does no explicit null check on
     * the fragment.
     */
    public static void injectWithProvider(SnTpmsRegisterFragment fragment, Provider<DiagRepositoryImpl> provider) {
        fragment.registerService = provider.get();
    }
}
