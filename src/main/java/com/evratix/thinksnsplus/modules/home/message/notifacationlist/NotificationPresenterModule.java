package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the notification list screen as the presenter's view.
 */
@Module
public class NotificationPresenterModule {
    private final NotificationContract.View view;

    public NotificationPresenterModule(NotificationContract.View view) {
        this.view = view;
    }

    @Provides
    NotificationContract.View provideView() {
        return view;
    }
}
