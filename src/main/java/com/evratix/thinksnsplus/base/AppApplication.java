package com.evratix.thinksnsplus.base;

import com.alibaba.android.arouter.utils.Consts;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.renvenix.framework.common.PreferenceHelper;
import com.evratix.common.utils.ActivityHandler;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * The app: builds the app component (network clients, repositories) before any screen starts.
 */
public class AppApplication extends BaseApplication {
    private static AppApplication sApplication;
    /** Set when the shop's lists are out of date; the Shop tab clears it when it reloads. */
    public static boolean needRefreshShop;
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
        loadRouteIndex();
        ARouter.init(this);
    }

    /**
     * ARouter reads the route indexes' class names from the app's dex files on a new install and
     * from its cache after that; this app runs without dex files, so its cache gets them.
     */
    private void loadRouteIndex() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ARouter$$Root$$app.class.getName(),
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
