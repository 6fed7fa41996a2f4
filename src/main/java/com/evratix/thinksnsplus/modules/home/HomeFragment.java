/*
 * Builds the home screen: a ViewPager of tab fragments joined to a TabLayout, with the tab titles
 * kept in a list parallel to the fragments. On creation the fragment injects itself from the app
 * component, asks for the backend's configuration, loads the session for the saved serial number
 * and registers on the EventBus; onDestroy unregisters it. An EVENT_PAGER_UPDATE event reloads the
 * session for the serial number it carries and moves the pager back to the first tab.
 */
package com.evratix.thinksnsplus.modules.home;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.local.DynamicDataSource;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.RecordRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationListFragment;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineFragment;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.orhanobut.hawk.Hawk;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.SessionManager;
import com.us.thinkcar.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home: a pager of the app's tabs with the tab bar at the bottom.
 */
public class HomeFragment extends Fragment {
    /**
     * Tag of the EventBus event whose payload is the serial number of the device that became
     * current.
     */
    public static final String EVENT_PAGER_UPDATE = "event_pager_update";

    public Application mApplication;
    public CommonRepository mCommonRepository;
    public UserRepository mUserRepository;
    public ApiDataSource mApiDataSource;
    public DataSourceB mDataSourceB;
    public AuthRepository mAuthRepository;
    @Inject
    AuthRepository2 authRepository2;
    @Inject
    DiagRepositoryImpl diagRepository;
    @Inject
    RecordRepository recordRepository;
    @Inject
    DynamicDataSource dynamicSource;
    @Inject
    ChatDataSource chatDataSource;
    @Inject
    BaseDynamicRepository dynamicRepository;

    private ViewPager mViewPager;
    /**
     * Kept index for index with mTitles; the adapter reads both lists at the same position.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the @Inject fields are used, because it is the call that fills
        // them.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        // The backend's configuration of the app, for the screens that read it later.
        mCommonRepository.getBootstrappersInfo();
        // The serial number saved under "serialNo". An empty one skips the session refresh, but a
        // signed-in user still gets the demo token.
        loadSession(PreferenceHelper.getInstance(getContext()).getString("serialNo"));
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mViewPager = view.findViewById(R.id.vp_home);
        TabLayout tabLayout = view.findViewById(R.id.tl_home);
        // The page lists are filled before the offscreen limit and the adapter read their size.
        initPages();
        // The limit equals the page count, so every page stays alive beside the current one. For
        // example, embedded mode has 4 tabs and gets a limit of 4, and the normal mode gets 3. The
        // minimum is 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        tabLayout.setupWithViewPager(mViewPager);
        return view;
    }

    /**
     * The home tabs, in order.
     */
    private void initPages() {
        // Clearing first lets onCreateView run again, for example when the view is recreated,
        // without duplicating tabs.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(new DiagnoseFragment());
        mTitles.add(getString(R.string.tab_diagnose));
        mFragments.add(new ShopMainFragment());
        mTitles.add(getString(R.string.car_main));
        // getInstance() hands out a shared fragment, so it may still be attached to another
        // manager.
        Fragment mine = DriverMineFragment.getInstance();
        // commitNowAllowingStateLoss removes the fragment at once, before this pager adds it, and
        // also works after the old host has saved its state.
        if (mine.getFragmentManager() != null) {
            // The one Mine page is still on the home that is closing: it moves to this one.
            mine.getFragmentManager().beginTransaction().remove(mine).commitNowAllowingStateLoss();
        }
        mFragments.add(mine);
        mTitles.add(getString(R.string.mine_personal_page));
        // Embedded mode adds a fourth tab, the notifications; otherwise there are three tabs.
        if (AppConfig.isEmbeddedMode) {
            mFragments.add(NotificationListFragment.newInstance());
            mTitles.add(getString(R.string.tab_notification));
        }
    }

    /**
     * For the signed-in user: the session of the current device (its registration, the user's
     * devices and its software) and the demo account that the backend hands out for the demo
     * modes.
     */
    private void loadSession(String serialNo) {
        // Nothing is loaded for a signed-out user.
        if (!mCommonRepository.isLogin()) {
            return;
        }
        // The device session is refreshed only for a non-empty serial number, but the demo token
        // is requested either way.
        if (!TextUtils.isEmpty(serialNo)) {
            SessionManager.getInstance().refresh(serialNo);
        }
        // The request runs on the io scheduler, and its result is handled on the main thread.
        diagRepository.getDemoToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a reply with code 0 and non-null data is stored under "demo_info" in
                    // Hawk. Any other reply leaves the stored value as it was, and an error is
                    // only printed.
                    if (result.getCode() == 0 && result.getData() != null) {
                        Hawk.put("demo_info", result.getData());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Another device became the current one: home goes back to its first tab, which shows it.
     */
    @Subscriber(tag = EVENT_PAGER_UPDATE, mode = ThreadMode.MAIN)
    public void onPagerUpdate(String serialNo) {
        loadSession(serialNo);
        // The pager or its adapter may not exist yet when an event arrives, because registration
        // happens in onCreate, before onCreateView runs.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
