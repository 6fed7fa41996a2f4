/*
 * Robolectric tests of the Mine tab and the device screens: the user header and points, the device
 * list and choosing a current device, the entry buttons, device and TPMS gun activation,
 * unbinding, and sign-out. signIn here goes through the app's own email verify-code and register
 * requests, reads the code from the backend's seed, and returns the user record the backend
 * created. Tests then edit that record and the seed's sale stores directly, drive screens through
 * tap and activate, and check preferences, started intents and the user's device arrays. tearDown
 * empties the device list that CarIconManager keeps between tests.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineFragment;
import com.evratix.thinksnsplus.modules.home.mine.order.MyOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.SettingsActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixActivity;
import com.renvenix.diagnose.activity.report.DiagnoseReportActivity;
import com.renvenix.diagnose.activity.sn.FirmwarSelectActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;
import com.renvenix.feedback.DiagnoseFeedbackActivity;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.renvenix.session.SessionManager;
import com.us.thinkcar.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Counter mixed into user names and serials so that values made close together in time still
     * differ.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    private Backend backend;
    /**
     * Where the current device's serial and the TPMS gun's serial are read back from.
     */
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        backend = Shared.backend();
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theHomeThatSignInStartsShowsTheUserOnItsMineTab() {
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        // Lets the first home run a second of main-thread work before sign-in, so the sign-in
        // happens with a home already up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JsonObject user = signIn();
        // Sign-in finishes every screen and starts a new home; the first one goes once that one is up.
        HomeActivity home = mineTab();
        first.pause().stop().destroy();
        Shared.waitFor(() -> shows(home, user.get("name").getAsString()));
        assertTrue(shows(home, user.get("email").getAsString()));
    }

    @Test
    public void mineTabShowsTheUserAndPointsAndATapMakesADeviceCurrent() {
        JsonObject user = signIn();
        // Set as the string "120" in the user's record; the tab must show that exact text.
        user.addProperty("points", "120");
        String first = serial();
        String second = serial();
        device(user, "devices", first, 0);
        // The second device is marked with is_new_blue 1, and the first with 0.
        device(user, "devices", second, 1);
        HomeActivity home = mineTab();
        Shared.waitFor(() -> shows(home, user.get("name").getAsString()));
        assertTrue(shows(home, user.get("email").getAsString()));
        Shared.waitFor(() -> shows(home, "120"));
        RecyclerView devices = home.findViewById(R.id.rv_my_device);
        Shared.waitFor(() -> devices.getChildCount() == 2);
        tap(home, R.id.rl_point);
        // The points entry opens a web screen whose URL carries the user's id as its first query
        // parameter.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(CustomWEBActivity.KEY_URL)
                .startsWith("https://h5.vendor.example/point?user_id=" + user.get("user_id").getAsString() + "&"));

        // Tapping the second row, the one with is_new_blue 1, makes its serial current and sets
        // is_bluetooth to true.
        devices.getChildAt(1).performClick();
        assertEquals(second, preferences.getString("serialNo"));
        assertTrue(preferences.getBoolean("is_bluetooth", false));
        // Home follows the current device: back to its first page, which loads the device's session.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
        // The loads started by the switch must move both managers off state 102 before the test
        // ends.
        Shared.waitFor(() -> SessionManager.getInstance().state != 102 && CarIconManager.getInstance().state != 102);
    }

    @Test
    public void entriesOpenTheirScreensAndTheGatedOnesAskForADeviceFirst() {
        signIn();
        // An empty serial means there is no current device.
        preferences.putString("serialNo", "");
        HomeActivity home = mineTab();
        tap(home, R.id.bt_mine_device);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent activate = shadowOf(home).getNextStartedActivity();
        assertEquals(SnListActivity.class.getName(), activate.getComponent().getClassName());
        // The same flag "1" that the activation test uses to open SnListActivity's activation
        // form.
        assertEquals("1", activate.getStringExtra("flag"));
        tap(home, R.id.bt_mine_report);
        // The report entry starts nothing while no device is current.
        assertNull(shadowOf(home).getNextStartedActivity());

        preferences.putString("serialNo", serial());
        // Parallel arrays: each tap of ids[i] must start screens[i]; both hold nine entries in the
        // same order.
        int[] ids = {R.id.bt_setting, R.id.rl_userinfo_container, R.id.bt_mine_device, R.id.bt_mine_report, R.id.bt_mine_order,
                R.id.bt_diagnose_feedback, R.id.bt_firmware_fix, R.id.bt_firmware_fix_blue, R.id.rl_study};
        Class<?>[] screens = {SettingsActivity.class, UserInfoActivity.class, SnListActivity.class, DiagnoseReportActivity.class, MyOrderListActivity.class,
                DiagnoseFeedbackActivity.class, FirmwarSelectActivity.class, BluetoothFirwareFixActivity.class, CustomWEBActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(home, ids[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // With a device current, the device entry opens the list without the activation flag.
            assertFalse(next.hasExtra("flag"));
        }
        // The customer chat: nobody is signed in to the chat service, so it doesn't open.
        tap(home, R.id.iv_flat);
        tap(home, R.id.tv_long);
        // Waits until cusId holds 880001, so the check below runs after that reply was handled.
        Shared.waitFor(() -> SharePreferenceUtils.getInterger(home, "cusId") == 880001);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myDevicesListsDevicesAndTpmsGunsInSectionsAndUnbindsAGun() {
        JsonObject user = signIn();
        String device = serial();
        String gun = serial();
        device(user, "devices", device, 0);
        // A serial without the supported prefix, which the list must leave out.
        device(user, "devices", "123456789012", 0);
        String other = serial();
        device(user, "tpms", gun, 0);
        device(user, "tpms", other, 0);
        SnListActivity list = Robolectric.buildActivity(SnListActivity.class).setup().get();
        Shared.waitFor(() -> shows(list, "THINKTPMS"));
        assertTrue(shows(list, "My devices") && shows(list, device) && shows(list, gun));
        // An unsupported serial is left out of its section, and of the count.
        assertFalse(shows(list, "123456789012"));
        // Counts the two supported devices plus the one bound TPMS gun it lists (device, gun,
        // other) as 3; the unsupported serial is not counted.
        assertEquals(3, SharePreferenceUtils.getInterger(list, "devices_num" + user.get("user_id").getAsString()));
        // The first TPMS gun in the record becomes the stored gun serial.
        assertEquals(gun, preferences.getString("TpmsGunSerialNo"));
        ((View) withText(list.getWindow().getDecorView(), device).getParent()).performClick();
        assertEquals(device, preferences.getString("serialNo"));
        // The toolbar menu offers two items: item1 opens activation with flag "1", and item2 opens
        // TPMS gun registration.
        tap(list, R.id.tv_ts_toolbar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_item1).performClick();
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("flag"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_item2).performClick();
        assertEquals(SnTpmsRegisterActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Only the TPMS guns' rows offer the unbinding, and the gun confirmed is the one unbound.
        assertEquals(View.GONE, unbind(list, device).getVisibility());
        // The gun's unbind is tapped but the popup's bottom choice backs out. Then other's unbind
        // is confirmed through item2, so only gun stays in the record.
        unbind(list, gun).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_bottom).performClick();
        unbind(list, other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_item2).performClick();
        Shared.waitFor(() -> shows(list, "The TPMS gun is unbound"));
        assertEquals(1, user.getAsJsonArray("tpms").size());
        assertEquals(gun, user.getAsJsonArray("tpms").get(0).getAsJsonObject().get("device_sn").getAsString());
        // Two seconds after the unbind message, the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.isFinishing());
    }

    @Test
    public void withNoDeviceMyDevicesOffersTheDevicesToBuy() {
        signIn();
        SnListActivity list = Robolectric.buildActivity(SnListActivity.class).setup().get();
        // With no device bound, the list shows what can be bought instead.
        Shared.waitFor(() -> shows(list, "ThinkDiag OBD connector"));
        assertTrue(shows(list, "No device is bound yet. Devices to buy:"));
    }

    @Test
    public void deviceActivationChecksSerialAndCodeAndNeedsASale() {
        JsonObject user = signIn();
        Activity screen = Robolectric.buildActivity(SnListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SnListActivity.class).putExtra("flag", "1")).setup().get();
        String sn = serial();
        // Each row holds a serial, a code and the expected message. The rows test an empty serial,
        // a 6-character code, a serial with a non-digit character, a serial without the supported
        // prefix, and a valid serial that has no sale.
        String[][] cases = {
                {"", "ABCD1234", "Please enter the serial number"},
                {sn, "ABC123", "Please enter the 8-character activation code"},
                {"97986-000001", "ABCD1234", "The serial number is wrong"},
                {"123456789012", "ABCD1234", "The serial number is wrong"},
                {sn, "ABCD1234", "This device has no sales record"}};
        for (String[] c : cases) {
            activate(screen, c[0], c[1]);
            Shared.waitFor(() -> shows(screen, c[2]));
        }
        // After the sale is recorded, a wrong code must still be refused before the right one goes
        // through.
        sell("device_sales", sn, "ABCD1234");
        activate(screen, sn, "WXYZ9876");
        Shared.waitFor(() -> shows(screen, "The activation code is wrong"));
        activate(screen, sn, "ABCD1234");
        // Success shows an AlertDialog; by then the device is in the user's record and the
        // registered flag is set.
        Shared.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(sn, user.getAsJsonArray("devices").get(0).getAsJsonObject().get("device_sn").getAsString());
        assertTrue(AppApplication.isSnRegistered);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The positive button closes the activation screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tpmsGunActivationNeedsASaleAndStoresTheGun() {
        JsonObject user = signIn();
        String gun = serial();
        Activity screen = Robolectric.buildActivity(SnTpmsRegisterActivity.class).setup().get();
        // A 3-character code is refused before any sale is looked up.
        activate(screen, gun, "ABC");
        Shared.waitFor(() -> shows(screen, "Please enter the 8-character activation code"));
        activate(screen, gun, "GUNCODE1");
        Shared.waitFor(() -> shows(screen, "This device has no sales record"));
        // Passes whether the tpms array is absent or just empty.
        assertFalse(user.has("tpms") && user.getAsJsonArray("tpms").size() > 0);

        sell("tpms_sales", gun, "GUNCODE1");
        activate(screen, gun, "GUNCODE1");
        Shared.waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The TPMS gun is activated."));
        assertEquals(gun, preferences.getString("TpmsGunSerialNo"));
        assertEquals(gun, user.getAsJsonArray("tpms").get(0).getAsJsonObject().get("device_sn").getAsString());
        // Three seconds after the success dialog, the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsSignOutLeavesMineSignedOut() {
        JsonObject user = signIn();
        user.addProperty("points", "120");
        HomeActivity home = mineTab();
        Shared.waitFor(() -> shows(home, "120") && shows(home, user.get("name").getAsString()));
        tap(home, R.id.bt_setting);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The settings screen shows its version text.
        assertTrue(shows(settings, "Version 1.0"));
        settings.findViewById(R.id.bt_settings_logout).performClick();
        // Sign-out clears the saved auth, and the current user id reads as 0.
        assertNull(AppApplication.getAuthBean());
        assertEquals(0, AppApplication.getCurrentUserId());
        // As a sign-in does: every screen closes and a new home opens.
        assertTrue(settings.isFinishing() && home.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        HomeActivity next = mineTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(next, "Not signed in") && !shows(next, user.get("name").getAsString()));
        // Signed out, the points total shows "0".
        assertEquals("0", ((TextView) next.findViewById(R.id.tv_total_point)).getText().toString());
        tap(next, R.id.rl_point);
        // The points entry starts nothing when signed out, while the user-info entry still opens.
        assertNull(shadowOf(next).getNextStartedActivity());
        tap(next, R.id.rl_userinfo_container);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        // The tap's debounce lets taps through again once the main thread runs: not left for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The devices that a Mine tab listed stay in the app's memory: not for the next test. */
    @After
    public void tearDown() {
        // Assigns a new empty list instead of clearing the old one, so a list that something else
        // already holds is left as it was.
        CarIconManager.getInstance().deviceList = new ArrayList<>();
    }

    /** Home, with its Mine tab shown once the tab's presenter is there. */
    private HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // DriverMineFragment.getInstance() is read as one shared fragment; the wait reads its
        // private mPresenter through field until it is set.
        Shared.waitFor(() -> field(DriverMineFragment.getInstance(), "mPresenter") != null);
        ViewPager pager = home.findViewById(R.id.vp_home);
        // Selects the pager page whose adapter item is that same instance; if no page matches, the
        // pager stays on its current page.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) == DriverMineFragment.getInstance()) {
                pager.setCurrentItem(i);
            }
        }
        return home;
    }

    /** A new user, signed in on the phone through the app's own requests; the backend's record of it. */
    private JsonObject signIn() {
        // Unique per call: the nanoTime tail plus the counter. For example, a tail of 12345678 and
        // count 3 give "m123456783".
        String name = "m" + (System.nanoTime() % 100000000L) + COUNT.incrementAndGet();
        String email = name + "@mail.example";
        RemoteApi api = AppApplication.AppComponentHolder.getAppComponent().serviceManager();
        // Subscribing sends the request; the backend then files the code under the email in
        // verify_codes, and the code is read from there.
        new EmailRepository(new DiagRepositoryImpl(api)).getNonMemberVerifyCodeByEmail(email).subscribe();
        Shared.waitFor(() -> backend.seed.getAsJsonObject("verify_codes").has(email));
        String code = backend.seed.getAsJsonObject("verify_codes").get(email).getAsString();
        AtomicBoolean done = new AtomicBoolean();
        // Registers with that code and a fixed password; the reply's AuthBean is saved before done
        // is set, so signed-in state is in place once the wait ends.
        new AuthRepository2(api).registerByEmail(email, name, code, "secret1").subscribe(auth -> {
            new AuthRepository(api, RuntimeEnvironment.getApplication()).saveAuthBean(auth);
            done.set(true);
        });
        Shared.waitFor(done::get);
        // Finds the record the backend created by the unique name, or fails if there is none.
        for (JsonElement user : backend.seed.getAsJsonArray("users")) {
            if (name.equals(user.getAsJsonObject().get("name").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + name);
    }

    /** A supported serial number (a diagnosis device's prefix) that no test used before. */
    private static String serial() {
        // Twelve characters: the prefix plus seven digits from microseconds plus the counter,
        // taken mod 10^7 and zero-padded. For example, a sum of 12345 gives "979860012345".
        return String.format("97986%07d", (System.nanoTime() / 1000 + COUNT.incrementAndGet()) % 10000000L);
    }

    private static void device(JsonObject user, String kind, String serialNo, int newBlue) {
        // Creates the kind's array on first use, then appends a {device_sn, is_new_blue} entry.
        if (!user.has(kind)) {
            user.add(kind, new JsonArray());
        }
        JsonObject device = new JsonObject();
        device.addProperty("device_sn", serialNo);
        device.addProperty("is_new_blue", newBlue);
        user.getAsJsonArray(kind).add(device);
    }

    /** The test's own sale of a device: the only way a serial and code pair gets activated. */
    private void sell(String store, String serialNo, String code) {
        // The store is keyed by serial with the code as its value; selling the same serial again
        // replaces its code.
        backend.seed.getAsJsonObject(store).addProperty(serialNo, code);
    }

    private static void activate(Activity screen, String serialNo, String code) {
        ((EditText) screen.findViewById(R.id.et_sn)).setText(serialNo);
        ((EditText) screen.findViewById(R.id.et_vertify_code)).setText(code);
        // Runs the main thread's queued work after setting both fields, before the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.bt_sure).performClick();
    }

    /** A tap on an entry of the Mine tab, as long after the last as a person's. */
    private static void tap(Activity activity, int id) {
        try {
            // The tap throttle reads the wall clock, which a test's taps hardly move.
            Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // lastClickTime is static, so it is set with a null target; 0 makes the next tap count
            // as far from the last one.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs queued main-thread work before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static Object field(Object target, String name) {
        try {
            // Walks from the object's class up through its superclasses and returns the first
            // declared field with that name, nearest class first; fails if none is found.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(target);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no field " + name);
    }

    /** The unbind action of the device's row. */
    private static View unbind(Activity activity, String serialNo) {
        // Finds the row through the TextView showing the serial, then the row's unbind view.
        return ((View) withText(activity.getWindow().getDecorView(), serialNo).getParent()).findViewById(R.id.tv_device_unbind);
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** A shown text view with exactly the text. */
    private static View withText(View view, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden text
        // never counts, unlike FeedTest's shows.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first; the first match in child order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
