/*
 * Dagger members injector for the fragment: it keeps one RegisterRepository provider and, on each
 * injectMembers call, writes that provider's result into the fragment's field.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.thinksnsplus.data.source.repository.RegisterRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's registerRepository.
 */
public final class RegisterNamePwdFragment_MembersInjector implements MembersInjector<RegisterNamePwdFragment> {
    private final Provider<RegisterRepository> registerRepositoryProvider;

    public RegisterNamePwdFragment_MembersInjector(Provider<RegisterRepository> registerRepositoryProvider) {
        this.registerRepositoryProvider = registerRepositoryProvider;
    }

    public static MembersInjector<RegisterNamePwdFragment> create(Provider<RegisterRepository> registerRepositoryProvider) {
        return new RegisterNamePwdFragment_MembersInjector(registerRepositoryProvider);
    }

    @Override
    public void injectMembers(RegisterNamePwdFragment instance) {
        // A null fragment fails fast with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so whether instances are shared depends on the
        // provider passed to create.
        instance.registerRepository = registerRepositoryProvider.get();
    }
}
