/*
 * Robolectric tests that drive the shop's list and detail screens against a backend reached
 * through Shared, plus plain checks of version comparison and expiry. A test first records
 * purchases in the backend store, then calls useDevice to save the serial and load that device's
 * car icons, and only then opens screens, so the loaded list reflects the grants. Screens are
 * opened from intents with open, rows are clicked through row, and each started intent is read
 * with nextStarted before it is opened in turn. The CarIconManager singletons, ARouter's context
 * and the EventBus outlive a test, so each is reset or cleaned up around the calls that use it.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.shop.PayActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.ShowH5DocAcitvity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.upgrade.SoftUpdateManager;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftwareStoreTest {
    /**
     * Worked out once when the class loads, in ISO form such as 2026-03-14, so an end date granted
     * with it lies a year past the day the tests run.
     */
    private static final String NEXT_YEAR = LocalDate.now().plusYears(1).toString();

    /** The device the app has stored, with its software loaded as the Shop tab loads it. */
    private static void useDevice(String serialNo) {
        Shared.backend();
        routeFromThisApp();
        PreferenceHelper.getInstance(AppApplication.getContext()).putString("serialNo", serialNo);
        // Clearing first makes the wait below pass only when this serial's icons have loaded, not
        // when a previous test's list is still there.
        CarIconManager.getInstance().allCarIcons.clear();
        CarIconManager.getInstance().refreshCarIcons(serialNo);
        Shared.waitFor(() -> !CarIconManager.getInstance().allCarIcons.isEmpty());
    }

    /**
     * ARouter starts once a process and keeps that app for its navigation; the tests run one app
     * after another in one process, so it gets the running one.
     */
    private static void routeFromThisApp() {
        try {
            // The field is static, which is why set takes null as its target; any reflective
            // failure becomes an AssertionError so the test stops instead of routing through a
            // stale app.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Holds a controller for every activity this test opened; JUnit builds a fresh instance per
     * test, so the list starts empty each time.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            // The class comes from the intent's component name, so an intent caught by nextStarted
            // can be opened as a real activity; setup brings it to created, started and resumed.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            opened.add(Robolectric.buildActivity(type, intent).setup());
            return opened.get(opened.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Screens leave the event bus when they go, so the next test's events reach none of them. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Goes through the lifecycle in order for each screen, in the order they were opened.
            controller.pause().stop().destroy();
        }
    }

    private Activity list(int flag) {
        return open(new Intent(AppApplication.getContext(), ShopSoftListActivity.class).putExtra("flag", flag));
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows may bind after setup returns, so this waits for a holder at that position and then
        // looks it up again; each call returns the holder bound now, not one kept from an earlier
        // call.
        Shared.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity started (ARouter starts it from a worker thread, through the main one). */
    private static Intent nextStarted(Activity activity) {
        // A one-slot array lets the lambda keep what it polled, because a captured local must be
        // effectively final; the intent is read once and kept, since the shadow hands each started
        // intent out only once.
        Intent[] next = new Intent[1];
        Shared.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void press(int button) {
        // Acts on whichever dialog was shown last, so a press has to follow the click that opens
        // that dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        Shared.waitFor(() -> true);
    }

    @Test
    public void detailShowsTheSoftwareAndKeepsTheCart() {
        useDevice("979860000101");
        Activity store = list(2);
        // The row shows the name with a space, while the package id checked at the end of this
        // test has none.
        assertEquals("RESET OIL", text(row(store, 0), R.id.name));
        row(store, 0).performClick();
        Intent detailIntent = nextStarted(store);
        assertEquals(SoftDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = open(detailIntent);
        // The version and the rating come in two replies.
        Shared.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.version_code).startsWith("V10.10")
                && !text(detail.getWindow().getDecorView(), R.id.ratingnum).isEmpty());
        assertEquals("$9.99", text(detail.getWindow().getDecorView(), R.id.tv_bottom_price));
        assertEquals("Buy", text(detail.getWindow().getDecorView(), R.id.buy_btn));
        assertEquals("No rating yet", text(detail.getWindow().getDecorView(), R.id.ratingnum));

        detail.findViewById(R.id.add_cart).performClick();
        // The first tap puts the package in the cart and shows a count of 1; the second tap,
        // checked below, takes it out again and hides the count.
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.bage_view));
        Shared.waitFor(() -> true);
        detail.findViewById(R.id.add_cart).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.bage_view).getVisibility());

        Shared.waitFor(() -> true);
        detail.findViewById(R.id.buy_btn).performClick();
        Intent pay = nextStarted(detail);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the chosen packages as a serialized list, and this test expects the
        // package just bought to be first.
        List<?> orders = (List<?>) pay.getSerializableExtra("listdata");
        assertEquals("RESETOIL", ((X431PadDtoSoft) orders.get(0)).getSoftPackageID());
    }

    @Test
    public void detailOpensDocumentsAndOffersDiagnosisOnceBought() {
        // The grant comes before useDevice, so the icons loaded for this serial already count BENZ
        // as bought.
        Shared.backend().store.grant("979860000102", "BENZ", NEXT_YEAR, false);
        useDevice("979860000102");
        CarIcon benz = null;
        // If several icons match, the last one is kept; if none match, benz stays null and the
        // extra carries null.
        for (CarIcon icon : CarIconManager.getInstance().allCarIcons) {
            if (icon.getSoftPackageId().equals("BENZ")) {
                benz = icon;
            }
        }
        Activity detail = open(new Intent(AppApplication.getContext(), SoftDetailActivity.class).putExtra("car", benz));
        View root = detail.getWindow().getDecorView();
        // For a bought package the buy button reads Diagnose and the bottom price is hidden, as
        // the next asserts show.
        Shared.waitFor(() -> text(root, R.id.buy_btn).equals("Diagnose"));
        assertEquals("BENZ", text(root, R.id.name));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bottom_price).getVisibility());

        Shared.waitFor(() -> root.findViewById(R.id.softwareintroduction) != null);
        assertEquals("Diagnosis of all Mercedes-Benz systems.", text(root, R.id.softwareintroduction).trim());
        root.findViewById(R.id.softwareintroduction).performClick();
        Intent doc = nextStarted(detail);
        assertEquals(ShowH5DocAcitvity.class.getName(), doc.getComponent().getClassName());
        assertEquals("Introduction", doc.getStringExtra("html_title"));
    }

    @Test
    public void maintenanceListLabelsEachPackageByPurchaseAndExpiry() {
        // The end date is yesterday, so row 1 is a bought but expired package and reads Renew; row
        // 0 was never granted and shows its price.
        Shared.backend().store.grant("979860000103", "RESETBRAKE", LocalDate.now().minusDays(1).toString(), false);
        useDevice("979860000103");
        Activity store = list(2);
        assertEquals("$9.99", text(row(store, 0), R.id.price));
        assertEquals("Renew", text(row(store, 1), R.id.price));

        // Granting the same package again with a future end date and reloading the device turns
        // the same row into Open.
        Shared.backend().store.grant("979860000103", "RESETBRAKE", NEXT_YEAR, false);
        useDevice("979860000103");
        Activity again = list(2);
        assertEquals("Open", text(row(again, 1), R.id.price));
    }

    @Test
    public void hmlListDownloadsABoughtPackageAndSendsOthersToTheDetail() {
        Shared.backend().store.grant("988860000104", "VW", NEXT_YEAR, false);
        useDevice("988860000104");
        Activity store = list(8);
        View vw = row(store, 0);
        assertEquals("VW", text(vw, R.id.name));
        // A bought package on this list offers Download instead of going to the detail.
        assertEquals("Download", text(vw, R.id.tCarDownload));

        vw.findViewById(R.id.tCarDownload).performClick();
        // The download is done once the icon list has VW marked as downloaded; the row's button is
        // then hidden.
        Shared.waitFor(() -> CarIconManager.getInstance().allCarIcons.stream()
                .anyMatch(icon -> icon.getSoftPackageId().equals("VW") && icon.getIsDownload()));
        assertEquals(View.GONE, row(store, 0).findViewById(R.id.tCarDownload).getVisibility());

        // Row 1 was not granted, so tapping it starts the detail screen.
        row(store, 1).performClick();
        assertEquals(SoftDetailActivity.class.getName(), nextStarted(store).getComponent().getClassName());
    }

    @Test
    public void softwarePickerReturnsTheTappedPackage() {
        useDevice("979860000105");
        Activity picker = list(3);
        row(picker, 2).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker finishes at once with RESULT_OK and hands back the tapped row's package id.
        assertEquals("TOYOTA", shadowOf(picker).getResultIntent().getStringExtra("softPackageId"));
    }

    @Test
    public void freeChoiceTakesUpToMaxAndTheBackendRefusesWhatItDidNotGrant() {
        useDevice("979860000106");
        Activity chooser = open(new Intent(AppApplication.getContext(), ShopSoftListActivity.class).putExtra("flag", 6).putExtra("max", 1));
        row(chooser, 0).performClick();
        // With max 1 the second tap does not add a choice, so the count stays at 1/1.
        row(chooser, 1).performClick();
        assertEquals("1/1", text(chooser.getWindow().getDecorView(), R.id.tv_select_count));

        chooser.findViewById(R.id.btn_free_obtain).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // This device was granted no free choices, so after confirming, the store still lacks BENZ
        // and the screen stays open.
        Shared.waitFor(() -> chooser.findViewById(R.id.btn_free_obtain) != null && !Shared.backend().store.owns("979860000106", "BENZ"));
        assertFalse(chooser.isFinishing());

        Shared.backend().store.grantFreeChoices("979860000107", 1);
        useDevice("979860000107");
        Activity granted = open(new Intent(AppApplication.getContext(), ShopSoftListActivity.class).putExtra("flag", 6).putExtra("max", 1));
        row(granted, 0).performClick();
        granted.findViewById(R.id.btn_free_obtain).performClick();
        // Keeps the list object itself; the wait below compares references, so it passes only when
        // the manager swaps in a new list, not when the old one changes.
        List<CarIcon> before = CarIconManager.getInstance().allCarIcons;
        press(DialogInterface.BUTTON_POSITIVE);
        Shared.waitFor(() -> Shared.backend().store.owns("979860000107", "BENZ"));
        // The screen then has the device's packages loaded again.
        Shared.waitFor(() -> CarIconManager.getInstance().allCarIcons != before);
    }

    /** Catches the update check's events. */
    public static class Events {
        /**
         * Written by the subscriber and reset to null by the test, so each wait sees only the
         * event from the query just made.
         */
        CommonEvent<?> last;

        @Subscriber
        public void onEvent(CommonEvent<?> event) {
            last = event;
        }
    }

    @Test
    public void updateCheckReportsANewerVersionOnly() {
        Shared.backend().store.grant("979860000108", "TOYOTA", NEXT_YEAR, false);
        useDevice("979860000108");
        // Fully qualified because this CarIconManager clashes by name with the session one
        // imported above; the icon it returns is changed in place before each query.
        CarIcon toyota = com.renvenix.diagnose.module.icon.CarIconManager.getInstance(AppApplication.getContext()).getCarIcon("979860000108", "TOYOTA");
        toyota.setIsDownload(true);
        // Set below the backend's V11.00, so the first query reports a newer version; setting it
        // to V11.00 below makes the second query report none, with another event type.
        toyota.setMaxversion("V10.90");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            SoftUpdateManager.getInstance(AppApplication.getContext()).queryLatestSofts("979860000108", "TOYOTA", true);
            Shared.waitFor(() -> events.last != null);
            assertEquals(17, events.last.getEventType());
            assertEquals("V11.00", ((List<X431PadDtoSoft>) events.last.getData()).get(0).getVersionNo());

            toyota.setMaxversion("V11.00");
            events.last = null;
            SoftUpdateManager.getInstance(AppApplication.getContext()).queryLatestSofts("979860000108", "TOYOTA", true);
            Shared.waitFor(() -> events.last != null);
            assertEquals(18, events.last.getEventType());
        } finally {
            // Unregistering and releasing the manager in finally keeps later tests from receiving
            // this subscriber's events, even when an assert fails.
            EventBus.getDefault().unregister(events);
            SoftUpdateManager.getInstance(AppApplication.getContext()).release();
        }
    }

    @Test
    public void versionsCompareNumberByNumber() {
        assertTrue(StringUtils2.isNewerVersion("V10.30", "V10.20"));
        // Parts compare as numbers: 10 beats 9 here although, compared as text, "1" sorts before
        // "9".
        assertTrue(StringUtils2.isNewerVersion("V10.10", "V10.9"));
        // Any version counts as newer than an empty one.
        assertTrue(StringUtils2.isNewerVersion("V10.00", ""));
        assertFalse(StringUtils2.isNewerVersion("V10.20", "V10.20"));
        assertFalse(StringUtils2.isNewerVersion("V9.99", "V10.00"));
    }

    @Test
    public void purchaseExpiresAfterItsEndDate() {
        CarIcon icon = new CarIcon();
        // An icon with no end date set is not expired.
        assertFalse(icon.isExpired());
        icon.setFreeUseEndTime("2025-06-30");
        icon.setServerTime("2025-06-30");
        // The end date itself still counts as valid; expiry starts the day after, as the next
        // check shows.
        assertFalse(icon.isExpired());
        icon.setServerTime("2025-07-01");
        assertTrue(icon.isExpired());
    }
}
