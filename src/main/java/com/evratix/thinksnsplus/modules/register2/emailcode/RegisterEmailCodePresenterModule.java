/*
 * Dagger module that hands the view given at construction to the presenter's constructor; it is
 * the same instance on every call.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterEmailCodePresenterModule {
    private final RegisterEmailCodeContract.View view;

    public RegisterEmailCodePresenterModule(RegisterEmailCodeContract.View view) {
        this.view = view;
    }

    @Provides
    RegisterEmailCodeContract.View provideRegisterEmailCodeContractView() {
        return view;
    }
}
