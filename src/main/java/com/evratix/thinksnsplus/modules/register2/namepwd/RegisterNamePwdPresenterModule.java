/*
 * Dagger module that gives the presenter's constructor the view given at construction, the same
 * instance each time.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterNamePwdPresenterModule {
    private final RegisterNamePwdContract.View view;

    public RegisterNamePwdPresenterModule(RegisterNamePwdContract.View view) {
        this.view = view;
    }

    @Provides
    RegisterNamePwdContract.View provideRegisterNamePwdContractView() {
        return view;
    }
}
