/*
 * Drives the launch screen under Robolectric. AdvertActivity either forwards straight to
 * HomeActivity or shows a stored launch image with a countdown, a skip tap and a tap-through page.
 * The launch image and the ad config come from the AdAndProductHelper singleton, whose files
 * outlive a single test, so each test removes or writes those files first. One test has
 * HomeActivity's Shop tab fetch and store the image itself. Countdown timing is driven by idling
 * the main looper for set durations.
 */
package com.us.thinkcar;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evratix.common.utils.FileUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.guide.AdvertActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.repository.DiagRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void withoutLaunchImageHomeOpensAtOnce() {
        // Removing the file first keeps the result from depending on what an earlier test left in
        // the helper's location.
        AdAndProductHelper.INSTANCE.removeLaunchImageFile();
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        // getNextStartedActivity returns the intent AdvertActivity started during setup, or null
        // if it started nothing.
        Intent next = shadowOf(advert).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // Home is built from the captured intent, the way the launch path opens it; finding
        // tl_home shows that its layout inflated.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.tl_home));
    }

    @Test
    public void shopTabStoresTheLaunchAdThatTheNextStartShows() throws Exception {
        // The backend is prepared before Home is built, so the Shop tab's requests made while it
        // loads can be answered.
        Shared.backend();
        AdAndProductHelper.INSTANCE.removeLaunchImageFile();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager tabs = home.findViewById(R.id.vp_home);
        // The loop picks the page whose title equals the car_main string; it has no break, so if
        // titles repeat the last match wins.
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if (home.getString(R.string.car_main).contentEquals(tabs.getAdapter().getPageTitle(i))) {
                tabs.setCurrentItem(i);
            }
        }
        // The tab loads half a second after it is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The file may appear only after the tab's work has run, so the test polls for it through
        // Shared.waitFor instead of asserting at once.
        File stored = AdAndProductHelper.INSTANCE.getLaunchImageFile();
        Shared.waitFor(stored::exists);
        // The helper keeps its file under the app it first ran in, which an earlier test may have been.
        Files.copy(stored.toPath(), new File(FileUtils.getCacheFile(RuntimeEnvironment.getApplication(), false),
                AdAndProductHelper.INSTANCE.getAD_LAUNCH_IMG_NAME()).toPath(), StandardCopyOption.REPLACE_EXISTING);

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        assertNotNull(((ImageView) advert.findViewById(R.id.iv_ad)).getDrawable());
        TextView counter = advert.findViewById(R.id.tv_time);
        // The counter starts at 3, and no activity is started while it runs.
        assertEquals("3", counter.getText().toString());
        assertNull(shadowOf(advert).getNextStartedActivity());

        // 2000 ms of looper time takes the counter from 3 to 1, so it ticks once a second, and
        // Home is still not opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("1", counter.getText().toString());
        assertNull(shadowOf(advert).getNextStartedActivity());

        // A further 2100 ms, 4100 in all, passes the end of the countdown; only then does
        // AdvertActivity start Home and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(HomeActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // A fresh AdvertActivity is built for the click, because the first one has already
        // finished.
        advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        advert.findViewById(R.id.iv_ad).performClick();
        // The last started comes first: the page, on top of home.
        Intent page = shadowOf(advert).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.diagvendor.example/promo/spring", page.getStringExtra(CustomWEBActivity.KEY_URL));
        // Home is the second intent popped, so one tap on the ad starts both activities.
        assertEquals(HomeActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        // Home leaves the event bus, so later tests' events reach no Shop tab.
        controller.pause().stop().destroy();
    }

    @Test
    public void tapOnCounterOpensHomeOnce() throws Exception {
        // storeLaunchImage writes the image without the backend, so this test does not rely on the
        // Shop tab.
        storeLaunchImage();
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        advert.findViewById(R.id.tv_time).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // Five seconds of idling would cover the whole countdown; no second Home intent shows that
        // the skip stopped it from firing again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(advert).getNextStartedActivity());
    }

    @Test
    public void adListIsFetchedFromTheBackendAndCached() throws ReflectiveOperationException {
        Shared.backend();
        // The repository is built from the application component's serviceManager.
        DiagRepositoryImpl repository = new DiagRepositoryImpl(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        AtomicReference<List<? extends AdBean.Advertising>> launchAds = new AtomicReference<>();
        // Type 2 with refresh true fetches from the backend; the callback may come after the call
        // returns, hence the wait below.
        AdAndProductHelper.INSTANCE.getAdvertisingList(repository, 2, true, new AdAndProductHelper.AdvertisingListener() {
            @Override
            public void onSuccess(List<? extends AdBean.Advertising> bean) {
                launchAds.set(bean);
            }

            @Override
            public void onFail(String message, int code) {
                // A failure becomes an AssertionError inside the callback.
                throw new AssertionError(message);
            }

            @Override
            public void onSubscribe(Subscription d) {
            }
        });
        Shared.waitFor(() -> launchAds.get() != null);

        // Exactly one launch ad comes back, and the helper keeps it as the launch advert.
        assertEquals(1, launchAds.get().size());
        AdBean.Advertising cached = AdAndProductHelper.INSTANCE.getLaunchAdverting();
        assertEquals("http://www.diagvendor.example/promo/spring", cached.getUrl());
        // The helper keeps its file under the app it first ran in, which an earlier test may have been.
        Field path = AdAndProductHelper.class.getDeclaredField("AD_CONFIG_PATH");
        // AD_CONFIG_PATH is private, so reflection reads it; a static field takes null as the
        // target.
        path.setAccessible(true);
        assertTrue(new File((String) path.get(null)).exists());

        // Without a refresh the cached config answers, filtered by type.
        AtomicReference<List<? extends AdBean.Advertising>> banners = new AtomicReference<>();
        // With refresh false no repository is passed, and the answer must arrive before the call
        // returns, since banners is read on the next line without a wait.
        AdAndProductHelper.INSTANCE.getAdvertisingList(null, 1, false, new AdAndProductHelper.AdvertisingListener() {
            @Override
            public void onSuccess(List<? extends AdBean.Advertising> bean) {
                banners.set(bean);
            }

            @Override
            public void onFail(String message, int code) {
            }

            @Override
            public void onSubscribe(Subscription d) {
            }
        });
        // The cached config yields two entries of type 1, and the first one carries an image.
        assertEquals(2, banners.get().size());
        assertFalse(banners.get().get(0).getImg().isEmpty());
    }

    /** Puts a launch image where the app keeps it. */
    private static void storeLaunchImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An 8 by 8 ARGB bitmap is enough for the ImageView to get a drawable; PNG compression
        // ignores the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Writing to both the helper's path and this application's cache directory covers both
        // places the launch flow may read from.
        for (File dir : new File[]{new File(AdAndProductHelper.INSTANCE.getAD_LAUNCH_IMG_PATH()), FileUtils.getCacheFile(app, false)}) {
            // mkdirs creates any missing parents; its result is not checked, so a failure shows up
            // when the FileOutputStream opens.
            dir.mkdirs();
            // try-with-resources closes each stream even if compress throws.
            try (FileOutputStream out = new FileOutputStream(new File(dir, AdAndProductHelper.INSTANCE.getAD_LAUNCH_IMG_NAME()))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
