/*
 * Checks that tapping the points total on Home's Mine tab opens the points-detail screen and lists
 * the user's point records. The test adds a point_records array to the JsonObject that
 * FeedTest.signIn returns. It then resets DriverMineFragment's static instance so that a new
 * HomeActivity builds its own fragment. Next it pages to that fragment and waits for the
 * system_config preference before tapping. It follows the started intent into
 * IntegrationDetailActivity and reads the rows of its RecyclerView.
 */
package com.us.thinkcar;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvenix.framework.common.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsDetailTest {

    @Test
    public void minePointsFigureOpensTheUsersPointsRecords() throws Exception {
        JsonObject user = FeedTest.signIn();
        // The two records differ in sign, so both ways the amount column formats are checked: a
        // positive amount should get a leading plus and a negative one should keep its minus.
        user.add("point_records", new JsonParser().parse("[{title: 'Review', amount: 10, created_at: '2026-03-01 10:00:00'},"
                + " {title: 'Stick a post to the top', amount: -5, created_at: '2026-03-02 09:00:00'}]"));
        // Home's Mine tab is one fragment for the whole process; this home gets a new one.
        Field mine = DriverMineFragment.class.getDeclaredField("instance");
        mine.setAccessible(true);
        // Passing null as the target sets the static field itself rather than a field of some
        // object.
        mine.set(null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_home);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // getItem is compared by identity with the shared instance, so the loop finds the Mine
            // page wherever it sits; with no match the pager stays on its first page.
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) == DriverMineFragment.getInstance()) {
                pager.setCurrentItem(i);
            }
        }
        // The main looper keeps running until system_config is stored, for at most the five
        // seconds of Shared.waitFor, and only then is the total tapped.
        Shared.waitFor(() -> !PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("system_config").isEmpty());

        home.findViewById(R.id.tv_total_point).performClick();
        // getNextStartedActivity pops the intent that the click recorded; Robolectric does not
        // start it, so the test builds the detail activity from that intent itself.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(IntegrationDetailActivity.class.getName(), detail.getComponent().getClassName());
        IntegrationDetailActivity records = Robolectric.buildActivity(IntegrationDetailActivity.class, detail).setup().get();
        assertEquals("Points detail", ((TextView) records.findViewById(R.id.tv_ts_toolbar_center)).getText().toString());
        RecyclerView list = records.findViewById(R.id.rv_ts_list);
        // The count reaches two only once the records are bound; the later record is expected
        // first, so the -5 row comes before the +10 one.
        Shared.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Stick a post to the top", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("+10", ((TextView) list.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());
    }
}
