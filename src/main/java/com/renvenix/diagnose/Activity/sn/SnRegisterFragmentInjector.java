/*
 * Dagger MembersInjector that sets SnRegisterFragment.snRegisterApi by calling get() on its
 * Provider<DiagRepositoryImpl> on each injection.
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.data.repository.DiagRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills snRegisterApi on SnRegisterFragment from the provider.
 */
public final class SnRegisterFragmentInjector implements MembersInjector<SnRegisterFragment> {
    private static final boolean $assertionsDisabled;
    private final Provider<DiagRepositoryImpl> registerServiceProvider;

    static {
        $assertionsDisabled = true;
    }

    @Override
    public void injectMembers(SnRegisterFragment snRegisterFragment) {
        injectFragment(snRegisterFragment);
    }

    public SnRegisterFragmentInjector(Provider<DiagRepositoryImpl> provider) {
        // Because $assertionsDisabled is fixed to true, this condition always holds and a null
        // provider is stored; it fails only later, when injectFragment calls get().
        if ($assertionsDisabled || provider != null) {
            this.registerServiceProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<SnRegisterFragment> create(Provider<DiagRepositoryImpl> provider) {
        return new SnRegisterFragmentInjector(provider);
    }

    public void injectFragment(SnRegisterFragment snRegisterFragment) {
        // A null fragment is rejected here, before the provider is asked for an instance.
        if (snRegisterFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        snRegisterFragment.snRegisterApi = this.registerServiceProvider.get();
    }

    /**
     * Needs no injector instance and has no explicit null check, so a null fragment throws a
     * NullPointerException without the message above.
     */
    public static void injectWithProvider(SnRegisterFragment fragment, Provider<DiagRepositoryImpl> provider) {
        fragment.snRegisterApi = provider.get();
    }
}
