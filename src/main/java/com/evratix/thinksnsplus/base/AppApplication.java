package com.evratix.thinksnsplus.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.renvenix.framework.common.PreferenceHelper;
import com.evratix.common.utils.ActivityHandler;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.util.List;

import javax.inject.Inject;

/**
 * The app: builds the app component (network clients, repositories) before any screen starts.
 */
public class AppApplication extends BaseApplication {
    private static AppApplication sApplication;
    /** The live activities, oldest first. */
    public static final List<Activity> activityStack = ActivityHandler.getInstance().getActivities();
    /** Whether a device was activated since the app started. */
    public static boolean isSnRegistered;

    @Inject
    CommonRepository commonRepository;
    @Inject
    AuthRepository authRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        registerActivityLifecycleCallbacks(ActivityHandler.getInstance());
        AppComponentHolder.appComponent = DaggerAppComponent.builder()
                .application(this)
                .clientModule(new ClientModule(this))
                .build();
        AppComponentHolder.appComponent.inject(this);
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }

    public static Context getContext() {
        return sApplication;
    }

    /**
     * The sign-in (tokens, cc and the signed-in user), null when nobody is signed in.
     */
    public static AuthBean getAuthBean() {
        return sApplication.authRepository.getAuthBean();
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in.
     */
    public static long getCurrentUserId() {
        String userId = PreferenceHelper.getInstance(sApplication).getString("user_id");
        return userId.isEmpty() ? 0 : Long.parseLong(userId);
    }

    public static class AppComponentHolder {
        private static AppComponent appComponent;

        public static AppComponent getAppComponent() {
            return appComponent;
        }
    }
}
