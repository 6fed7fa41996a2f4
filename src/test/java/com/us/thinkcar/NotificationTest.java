/*
 * Drives the notices tab of the home screen and the notice detail screen against the shared
 * backend. A list row is tapped, and the intent that Robolectric records is used to build the
 * detail screen. That screen's link tap is then checked through the next intent it starts. One
 * test adds 22 notices to the backend seed to check that a second page is fetched after the first
 * 20. Another builds detail screens directly from Gson-made beans to check how the first line
 * becomes the title. After each test, embedded mode is turned off and the click throttle's static
 * field is reset by reflection.
 */
package com.us.thinkcar;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailAcitvity;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailFragment;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationListFragment;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.Activity.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @After
    public void leaveEmbeddedMode() throws Exception {
        // The flag is static, so a test that sets it would otherwise leave later tests in embedded
        // mode.
        AppConfig.isEmbeddedMode = false;
        // The row tap's throttle keeps its last tap for the next test class; it starts afresh.
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Halving keeps the time far in the past while the current time minus it still fits in a
        // long; subtracting Long.MIN_VALUE itself would overflow.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @Test
    public void embeddedHomeListsNoticesAndOpensOne() {
        // The returned backend is not used here; the call gets the backend ready before the home
        // activity starts loading.
        Shared.backend();
        AppConfig.isEmbeddedMode = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = noticesTab(home);
        // The seed holds three notices. The second wait is needed because the adapter can report
        // its items before any row view is laid out to click.
        Shared.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Shared.waitFor(() -> list.getChildCount() > 0);

        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the recorded intent. The detail screen is built from that
        // same intent so that it receives the tapped notice's extras.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationDetailAcitvity.class.getName(), detail.getComponent().getClassName());
        NotificationDetailAcitvity page = Robolectric.buildActivity(NotificationDetailAcitvity.class, detail).setup().get();
        assertEquals("Spring service check", text(page.findViewById(R.id.tv_notification_title)));
        assertTrue(text(page.findViewById(R.id.tv_notification_content)).startsWith("Book a free check"));

        page.findViewById(R.id.tv_notification_links).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.diagvendor.test/notice/spring", web.getStringExtra(CustomWEBActivity.KEY_URL));
    }

    @Test
    public void nextPageStartsAfterTheNoticesShown() {
        // The seed is changed in place. The deep copy lets the finally block put back the original
        // list for other tests.
        JsonArray notices = Shared.backend().seed.getAsJsonArray("notifications");
        JsonArray saved = notices.deepCopy();
        // With 22 added to the 3 seeded, the backend holds 25: a first page of 20 and a second of
        // 5.
        for (int i = 0; i < 22; i++) {
            JsonObject notice = new JsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("content", "Notice " + i);
            notice.addProperty("created_at", "2026-04-01 10:00:00");
            notice.add("data", data);
            notices.add(notice);
        }
        try {
            AppConfig.isEmbeddedMode = true;
            RecyclerView list = noticesTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
            Shared.waitFor(() -> list.getAdapter().getItemCount() == 20);
            // Opening the tab refreshes once more; a scroll that this refresh overtakes is made again,
            // from the top, since a list left at its end doesn't scroll.
            Shared.waitFor(() -> {
                // 25 means the second page was appended to the first 20.
                if (list.getAdapter().getItemCount() == 25) {
                    return true;
                }
                // The upward scroll comes first so that the downward scroll really moves the list
                // and can trigger loading the next page.
                list.scrollBy(0, -100000);
                list.scrollBy(0, 100000);
                return false;
            });
        } finally {
            // Adding under the same key replaces the grown array with the saved copy.
            Shared.backend().seed.add("notifications", saved);
        }
    }

    @Test
    public void firstLineIsTheTitleOnlyWhenItHasText() {
        // Leading spaces stay in the title, and the trailing newline is dropped from the content.
        // With no address in the text, the links view is hidden.
        NotificationDetailAcitvity page = detail("  Update\nNew software\n");
        assertEquals("  Update", text(page.findViewById(R.id.tv_notification_title)));
        assertEquals("New software", text(page.findViewById(R.id.tv_notification_content)));
        assertEquals(View.GONE, page.findViewById(R.id.tv_notification_links).getVisibility());

        // An empty first line gives an empty title, and the whole text, newline included, stays as
        // the content.
        page = detail("\nNo title here");
        assertEquals("", text(page.findViewById(R.id.tv_notification_title)));
        assertEquals("\nNo title here", text(page.findViewById(R.id.tv_notification_content)));

        // A single line gets no title, and the address in it appears in the links view.
        page = detail("One line, see https://www.diagvendor.test/a");
        assertEquals("", text(page.findViewById(R.id.tv_notification_title)));
        assertTrue(text(page.findViewById(R.id.tv_notification_links)).contains("https://www.diagvendor.test/a"));
    }

    /** Shows home's notices tab; its list. */
    private static RecyclerView noticesTab(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_home);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The adapter is cast to FragmentPagerAdapter, so a pager with another adapter type
            // fails here with ClassCastException.
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) instanceof NotificationListFragment) {
                pager.setCurrentItem(i);
                // The condition is already true; the wait is called only so that whatever
                // Shared.waitFor runs between checks gets a turn before the fragment's view is
                // read.
                Shared.waitFor(() -> true);
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.rv_ts_list);
            }
        }
        // This is reached only when no page of the pager holds a NotificationListFragment.
        throw new AssertionError("home has no notices tab");
    }

    /**
     * The JSON has the same shape as the seeded notices, so Gson fills the bean exactly as a
     * backend notice would. The bean is passed under the key the detail fragment reads.
     */
    private static NotificationDetailAcitvity detail(String content) {
        JsonObject json = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("content", content);
        json.addProperty("created_at", "2026-03-02 08:30:00");
        json.add("data", data);
        TSPNotificationBean bean = new Gson().fromJson(json, TSPNotificationBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailAcitvity.class)
                .putExtra(NotificationDetailFragment.BEAN_KEY, bean);
        return Robolectric.buildActivity(NotificationDetailAcitvity.class, intent).setup().get();
    }

    private static String text(View view) {
        // The cast fails for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
