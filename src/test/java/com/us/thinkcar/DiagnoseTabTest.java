/*
 * Robolectric tests that drive the home screen's Diagnose tab and the screens it opens. Each tap
 * is checked by the intent it starts, the dialog it shows or the preference it writes. A typical
 * test signs a fresh user up through the app's own repositories against the shared test backend,
 * may store a device serial, then builds the home activity and waits for both session managers to
 * leave state 102 before tapping. Static flags on AppConfig, DiagnoseConstants and the session
 * singletons are reset before each test. The two tests that edit shared seed data put it back in a
 * finally block.
 */
package com.us.thinkcar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerActivity;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListActivity;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivity;
import com.renvenix.diagnose.Activity.WebViewActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSoftDownloadActvitiy;
import com.renvenix.diagnose.Common.AppConstants;
import com.renvenix.diagnose.activity.blackbox.datastream.BlackBoxDatastreamSelectActivity;
import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.dao.DaoManager;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;
import com.renvenix.diagnose.activity.report.DiagnoseReportActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.topic.detail.TopicDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.renvenix.session.SessionManager;
import com.renvenix.session.TpmsManager;
import com.us.thinkcar.server.Backend;

import org.junit.Before;
import org.simple.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Diagnose tab (home's first page), its check page, reports, tools, acceleration
 * timer, TPMS and demo mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTabTest {
    /**
     * Appended to every generated user name, so two sign-ins in one run never share a name even
     * when their nanoTime remainders match. It is static, so it keeps counting across the fresh
     * test instances JUnit creates.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        // The backend comes from Shared rather than being built here, so seed edits made by one
        // test are visible to later ones.
        backend = Shared.backend();
        app = RuntimeEnvironment.getApplication();
        // These statics outlive both activities and test instances. A connected flag, demo mode or
        // device list left over from one test would change where the next test's taps lead.
        DiagnoseConstants.driviceConnStatus = false;
        AppConfig.demoInfo = null;
        AppConfig.isDemo = false;
        AppConfig.isTpmsDemo = false;
        SessionManager.getInstance().mainDevices = null;
        SessionManager.getInstance().tpmsDevices = null;
        CarIconManager.getInstance().state = 0;
        // Marks the guide as already seen, so its popup does not open over home except in the test
        // that sets this back to false.
        SharePreferenceUtils.saveBoolean(app, "iKnow", true);
    }


    @Test
    public void diagnoseTabGreetsTheUserWithTheDailyTopicTheDeviceCountAndTheReportsPage() {
        JsonObject user = signIn();
        // The device count is stored per user, under the prefix plus the user id, so it can only
        // be written after sign-in has produced that id.
        SharePreferenceUtils.setInterger(app, "devices_num" + user.get("user_id").getAsString(), 3);
        HomeActivity home = home();
        // The top hint is filled asynchronously from the backend's daily topic, so the test waits
        // for its text instead of asserting at once.
        Shared.waitFor(() -> text(home, R.id.tv_top_hint).startsWith("Check engine light"));
        assertEquals("Hi, " + user.get("name").getAsString(), text(home, R.id.tv_top_name));
        assertEquals("3", text(home, R.id.tv_sn_num));
        assertEquals("Reports", text(home, R.id.tsv_tab_1));

        tap(home, R.id.tv_top_hint);
        Intent topic = started(home, TopicDetailActivity.class);
        // The hint carries the topic's id into the detail screen, and building that screen from
        // the intent shows it loads the same topic's name.
        assertEquals(12, topic.getLongExtra("topic_id", 0));
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class, topic).setup().get();
        Shared.waitFor(() -> text(detail, R.id.tv_topic_name).startsWith("Check engine light"));
    }

    @Test
    public void signedOutTheTabShowsTheGuideOnceAndItsMenuLeadsToSignIn() {
        // Undoes setUp's flag so this home is built with the guide still unseen.
        SharePreferenceUtils.saveBoolean(app, "iKnow", false);
        HomeActivity home = home();
        assertEquals("Hi, please sign in", text(home, R.id.tv_top_name));
        // Signed out, the reports tab is absent from the layout and the device count is hidden
        // rather than showing zero.
        assertNull(home.findViewById(R.id.tsv_tab_1));
        assertEquals(View.GONE, home.findViewById(R.id.tv_sn_num).getVisibility());
        PopupWindow guide = shadowOf(app).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        // Pressing the guide's button stores iKnow. The second home then opens no popup of its
        // own, so the latest popup is still the first one.
        guide.getContentView().findViewById(R.id.tv_guider_know).performClick();
        assertTrue(SharePreferenceUtils.getBoolean(app, "iKnow", false));
        home();
        assertSame(guide, shadowOf(app).getLatestPopupWindow());

        // Signed out, the tools entry sends to sign-in and finishes home instead of opening the
        // tools screen.
        tap(home, R.id.tv_small_tools);
        started(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }


    @Test
    public void topMenuEntriesGoWhereTheCodeSendsThemBehindTheSerialGate() {
        signIn();
        HomeActivity home = home();
        tap(home, R.id.tv_small_tools);
        started(home, ToolsActivity.class);
        tap(home, R.id.tv_record);
        Intent record = started(home, CustomWEBActivity.class);
        // The whole web address is compared, so any change in how its query parameters are
        // assembled fails here.
        assertEquals("http://studymachine.example/#/diagnosticstudy?logintype=androidapp&lang=en&em=Sample_Pro",
                record.getStringExtra(CustomWEBActivity.KEY_URL));
        // Building the web activity from that intent checks that it titles itself with the
        // repair_info string.
        assertEquals(home.getString(R.string.repair_info), Robolectric.buildActivity(CustomWEBActivity.class, record).setup().get().getTitle().toString());
        tap(home, R.id.tv_history);
        // With no serial stored, history starts nothing and shows a dialog instead; its positive
        // button opens the serial list with flag "1".
        assertNull(shadowOf(home).getNextStartedActivity());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1", started(home, SnListActivity.class).getStringExtra("flag"));

        // Once a serial is stored, history, driver and connect go straight to their screens.
        serial("979860000001");
        tap(home, R.id.tv_history);
        started(home, DiagnoseReportActivity.class);
        tap(home, R.id.tv_my_driver);
        started(home, SnListActivity.class);
        tap(home, R.id.tv_connect);
        started(home, BluetoothActivity.class);
        // With the connected flag set, tapping the connect icon starts no activity.
        DiagnoseConstants.driviceConnStatus = true;
        tap(home, R.id.iv_connect);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theDemoRunsOnTheBackendsDemoAccountAndLeavingItRestoresTheUser() {
        signIn();
        HomeActivity home = home();
        // Home fetches the demo account in the background into Hawk under demo_info, so the test
        // waits for that entry before opening the demo.
        Shared.waitFor(() -> Hawk.contains("demo_info"));
        // Kept so the test can check that the demo replaces the user's token and that leaving the
        // demo puts it back.
        String token = prefs().getString("token");
        tap(home, R.id.tv_history);
        // The neutral button of the history dialog is the demo entry. It starts the diagnosis with
        // the DEMO package and switches to the demo serial and token.
        click(dialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        Intent demo = started(home, DiagnoseActivity.class);
        assertEquals("DEMO", demo.getBundleExtra("soft_data").getString("soft_p_id"));
        assertTrue(AppConfig.isDemo);
        assertEquals("979860000000", prefs().getString("serialNo"));
        assertNotEquals(token, prefs().getString("token"));
        // The demo account is a user like any other: home reads its id as a number.
        assertEquals(86000000L, AppApplication.getCurrentUserId());

        // Tapping tools leaves the demo: isDemo clears, the real token returns and the serial
        // becomes empty, not the one the user had.
        tap(home, R.id.tv_small_tools);
        assertFalse(AppConfig.isDemo);
        assertEquals(token, prefs().getString("token"));
        assertEquals("", prefs().getString("serialNo"));
    }

    @Test
    public void checkPageEntriesGoWhereTheCodeSendsThem() {
        signIn();
        serial("979860000001");
        HomeActivity home = home();
        // Without location permission the full-system entry first shows a dialog; declining it
        // starts nothing.
        tap(home, R.id.diagnose_main_fullsys_layout);
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(shadowOf(home).getNextStartedActivity());

        // With permission granted, the first tap turns Bluetooth on and starts nothing. Only the
        // second tap opens the diagnosis with the default type.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(home, R.id.diagnose_main_fullsys_layout);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        tap(home, R.id.diagnose_main_fullsys_layout);
        assertEquals(DiagnoseSession.DEFAULT_TYPE, started(home, DiagnoseActivity.class).getIntExtra("diagnose_type", -1));
        // The OBD entry, with no device connected, goes to the Bluetooth screen.
        tap(home, R.id.diagnose_main_obd_layout);
        started(home, BluetoothActivity.class);
        tap(home, R.id.diagnose_main_maintance_layout);
        // The maintenance entry opens the shop software list with flag 5.
        assertEquals(5, started(home, ShopSoftListActivity.class).getIntExtra("flag", 0));
        // The HML entry shows a dialog whose positive button leads to the serial list.
        tap(home, R.id.diagnose_main_hml);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        started(home, SnListActivity.class);
        tap(home, R.id.diagnose_main_remote_layout);
        // The remote entry starts a view intent carrying a web address rather than an activity
        // class of the app.
        assertEquals("https://community.example", shadowOf(home).getNextStartedActivity().getDataString());
        tap(home, R.id.diagnose_main_battery_test);
        // A HomeActivity from another package, so its name is written out in full to avoid the
        // imported one.
        started(home, com.thinkcar.baselib.ui.activity.HomeActivity.class);
    }

    @Test
    public void licenceEventsShowTheirTipsAndTheDeviceBroadcastLightsTheIcon() {
        HomeActivity home = home();
        // Type 66 reports through a toast, while type 69 puts its message in a view inside the
        // home window, which shows() searches for. Neither needs a signed-in user.
        EventBus.getDefault().post(event(66));
        assertEquals("Reading the licence failed", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(event(69));
        assertTrue(shows(home.getWindow().getDecorView(), "Checking the licence failed"));

        // The looper is idled after each broadcast so the registered receiver has run. A name of
        // 90002123 leaves the flag false, while 979860000001 sets it and turns the connect icon
        // red.
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccess").putExtra("deviceName", "90002123"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DiagnoseConstants.driviceConnStatus);
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccess").putExtra("deviceName", "979860000001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DiagnoseConstants.driviceConnStatus);
        ImageView icon = home.findViewById(R.id.iv_connect);
        assertEquals(R.mipmap.home_icon_bluetooth_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }


    @Test
    public void reportsPageListsTheUsersReportsUnderMonthsOpensThemAndDeletesThem() {
        JsonObject user = signIn();
        // Added straight into the user's backend record. Report 1 has a formatted creation time,
        // reports 2 and 3 have Unix seconds, and report 3 is of type 4, the one the third row
        // opens as black-box data.
        user.add("reports", new JsonParser().parse("[{id: 1, report_type: 1, car_brand: 'BMW', car_style: 'X5', vin: 'VIN1',"
                + " created_at: '2023-11-14 22:13:20', url: 'http://reports.example/1', fault_count: 2, device_sn: '979860000001',"
                + " device_name: 'THINKDIAG', color_type: 1}, {id: 2, report_type: 2, vin: 'VIN2', created_at: '1690000000',"
                + " url: 'http://reports.example/2'}, {id: 3, report_type: 4, vin: 'VIN3', created_at: '1690000100'}]"));
        // The local black-box row shares report 3's created_at value. Tapping that row loads this
        // row's stream names into AppConstants.blackBoxDataStreams.
        DaoManager.getInstance(app).getBlackBoxDataBeanDao().insert(new BlackBoxDataBean(null, "1690000100", Arrays.asList("RPM", "Speed"), "data", "30"));
        HomeActivity home = home();
        tap(home, R.id.tsv_tab_1);
        RecyclerView list = home.findViewById(R.id.rv_ts_list);
        // Items arrive asynchronously, and the list must then be laid out by hand before
        // getChildAt returns rows.
        Shared.waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        // A formatted date has no month header; the next row's month still shows.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_report_date).getVisibility());
        // The formatted time is shown as month/day hour:minute, and brand and style are joined by
        // a comma.
        assertEquals("11/14 22:13", text(list.getChildAt(0), R.id.diagnose_report_time));
        assertEquals("BMW,X5", text(list.getChildAt(0), R.id.diagnose_report_car_model));
        // The second row, the first with Unix seconds, carries a month/year header. A report with
        // no brand is labelled OBDII.
        assertEquals("07/2023", text(list.getChildAt(1), R.id.tv_report_date));
        assertEquals("OBDII", text(list.getChildAt(1), R.id.diagnose_report_car_model));
        // 1690000000 and 1690000100 are 100 seconds apart, in the same month, so the third row
        // hides the header the second row already shows.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_report_date).getVisibility());

        // Opening report 1 passes its url to the web view.
        click(list.getChildAt(0));
        assertEquals("http://reports.example/1", started(home, WebViewActivity.class).getStringExtra("url"));
        click(list.getChildAt(2));
        started(home, BlackBoxDatastreamSelectActivity.class);
        assertEquals(Arrays.asList("RPM", "Speed"), AppConstants.blackBoxDataStreams);
        // Deleting the second row removes id 2 from the backend record, leaving ids 1 and 3, with
        // 3 now at index 1.
        click(list.getChildAt(1).findViewById(R.id.delete));
        Shared.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, user.getAsJsonArray("reports").size());
        assertEquals(3, user.getAsJsonArray("reports").get(1).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void obdOpensTheHmlChoiceOnHmlDevicesAndDownloadsMissingSoftware() {
        signIn();
        // With an HML-family serial, the OBD entry opens a choice dialog, and picking HML OBD
        // sends to the download screen for HD_OBD.
        serial("988860000003");
        readyForTheDevice();
        HomeActivity home = home();
        tap(home, R.id.diagnose_main_obd_layout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_hml_obd));
        assertEquals("HD_OBD", started(home, DiagSoftDownloadActvitiy.class).getStringExtra("softPackageID"));

        // With a diagnosis serial and no connection, the entry goes to Bluetooth. Once connected,
        // it opens the download screen for EOBD2.
        serial("979860000001");
        tap(home, R.id.diagnose_main_obd_layout);
        started(home, BluetoothActivity.class);
        DiagnoseConstants.driviceConnStatus = true;
        tap(home, R.id.diagnose_main_obd_layout);
        assertEquals("EOBD2", started(home, DiagSoftDownloadActvitiy.class).getStringExtra("softPackageID"));
    }

    @Test
    public void toolsToggleTheFlashlightAndOpenTheAccelerationTimerAndItsLists() throws Exception {
        JsonObject user = signIn();
        // The user's own record, which the ranking list shows after the backend's entries.
        user.add("acceleration_records", new JsonParser().parse("[{car_make: 'Mazda', car_model: 'MX-5', speed_time: '8.2'}]"));
        serial("979860000001");
        // The permission and a camera with id 0 are set up before home is built, giving the
        // flashlight a torch to switch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        HomeActivity home = home();
        // The car-icon load ends in state 103 with this serial and permission.
        assertEquals(103, CarIconManager.getInstance().state);
        tap(home, R.id.tv_small_tools);
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, started(home, ToolsActivity.class)).setup().get();
        // Each tap flips camera 0's torch; the first also swaps the icon to the open-flashlight
        // image.
        tap(tools, R.id.diagnose_main_flash);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.index_carmain_flashlight_open, shadowOf(((ImageView) tools.findViewById(R.id.obd_icon)).getDrawable()).getCreatedFromResId());
        tap(tools, R.id.diagnose_main_flash);
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // With no device the speed entry goes to Bluetooth. The connect broadcast, even with no
        // device name, lets the second tap open the timer.
        tap(tools, R.id.diagnose_main_speed);
        started(tools, BluetoothActivity.class);
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccess"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(tools, R.id.diagnose_main_speed);
        Activity timer = Robolectric.buildActivity(AccelerationTimerActivity.class, started(tools, AccelerationTimerActivity.class)).setup().get();
        tap(timer, R.id.tv_start);
        assertEquals("Waiting for the car to stand still", text(timer, R.id.tv_start_state));

        // The toolbar's right button opens the ranking screen, titled for 60 mile/h.
        tap(timer, R.id.tv_ts_toolbar_right);
        Activity lists = Robolectric.buildActivity(AccelerationListActivity.class, started(timer, AccelerationListActivity.class)).setup().get();
        assertEquals("60Mile/h List", text(lists, R.id.tv_ts_toolbar_center));
        RecyclerView rows = lists.findViewById(R.id.rv_ts_list);
        // Three rows: two from the backend's ranking, led by 3.7s, then the user's 8.2s record
        // last. Each time gets an "s" suffix.
        Shared.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        layout(rows);
        assertEquals("Tesla", text(rows.getChildAt(0), R.id.tv_car_make));
        assertEquals("3.7s", text(rows.getChildAt(0), R.id.tv_acceleration_time));
        assertEquals("8.2s", text(rows.getChildAt(2), R.id.tv_acceleration_time));

        // A refresh after the ranking has emptied keeps only the user's record, once.
        JsonObject ranks = Shared.backend().seed.getAsJsonObject("diagnose").getAsJsonObject("acceleration_rank");
        // The ranking under key "2" is swapped for an empty array and put back in finally, because
        // the backend is shared with later tests.
        JsonElement ranking = ranks.remove("2");
        ranks.add("2", new JsonArray());
        try {
            // Uses ShopTabTest's pull helper to trigger the list's refresh.
            ShopTabTest.pull(lists.findViewById(R.id.refresh_ts_list));
            Shared.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        } finally {
            ranks.add("2", ranking);
        }
    }


    @Test
    public void tpmsEntryAsksForAGunThenOffersTheDemoWithoutADiagnosisDevice() {
        signIn();
        serial("979860000001");
        readyForTheDevice();
        HomeActivity home = home();
        // With no TPMS gun serial stored, the dialog hides its demo button, and its positive
        // button leads to gun registration.
        tap(home, R.id.diagnose_main_tpms_layout);
        assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        started(home, SnTpmsRegisterActivity.class);

        // Once a gun serial is stored and the demo account is cached, the neutral button starts
        // the TPMS demo. The serial becomes the demo one, and the real serial is kept under
        // tpms_save_sn.
        prefs().putString("TpmsGunSerialNo", "TP0001");
        Shared.waitFor(() -> Hawk.contains("demo_info"));
        tap(home, R.id.diagnose_main_tpms_layout);
        click(dialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("TPMS", started(home, DiagnoseActivity.class).getBundleExtra("soft_data").getString("soft_p_id"));
        assertTrue(AppConfig.isTpmsDemo);
        assertEquals("979860000000", prefs().getString("serialNo"));
        assertEquals("979860000001", prefs().getString("tpms_save_sn"));
    }

    @Test
    public void tpmsEntryLetsTheUserPickTheMainDeviceThenConnectsTheGun() {
        JsonObject user = signIn();
        // Two bound devices; the second has is_new_blue set to 1.
        user.add("devices", new JsonParser().parse("[{device_sn: '979860000001', is_new_blue: 0}, {device_sn: '989140000002', is_new_blue: 1}]"));
        prefs().putString("TpmsGunSerialNo", "TP0001");
        // An HML serial is current, so the TPMS entry asks which main device to use.
        serial("988860000003");
        readyForTheDevice();
        HomeActivity home = home();
        tap(home, R.id.diagnose_main_tpms_layout);
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView devices = pick.findViewById(R.id.rv_content);
        layout(devices);
        // Picking the second row and confirming closes the dialog, stores that device's serial and
        // sets is_bluetooth to true.
        click(devices.getChildAt(1));
        click(pick.findViewById(R.id.btn_confirm));
        assertFalse(pick.isShowing());
        assertEquals("989140000002", prefs().getString("serialNo"));
        assertTrue(prefs().getBoolean("is_bluetooth", false));

        // Only after the session reaches state 103 does the TPMS entry open the real TPMS
        // diagnosis rather than the demo.
        Shared.waitFor(() -> SessionManager.getInstance().state == 103);
        tap(home, R.id.diagnose_main_tpms_layout);
        assertEquals("TPMS", started(home, DiagnoseActivity.class).getBundleExtra("soft_data").getString("soft_p_id"));
        assertFalse(AppConfig.isTpmsDemo);
    }

    @Test
    public void tpmsManagerLooksTheTpmsSoftwareUpOnTheBackendAndRecordsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before the catalog has a TPMS package the check returns code -4.
        assertEquals(-4, new TpmsManager().checkTpmsSupport("979860000001", activity).code);
        JsonArray catalog = backend.seed.getAsJsonObject("store").getAsJsonArray("softs");
        JsonElement tpms = new JsonParser().parse("{softId: '3001', softPackageID: 'TPMS', softName: 'TPMS', versionNo: 'V1.10',"
                + " versionDetailId: '53001', fileSize: 1024, price: 0, lanId: '1002', currencyId: 'USD'}");
        // A free TPMS entry is added to the shared store catalog for one check, which then returns
        // 2, and it is removed again in finally.
        catalog.add(tpms);
        try {
            assertEquals(2, new TpmsManager().checkTpmsSupport("979860000001", activity).code);
        } finally {
            catalog.remove(tpms);
        }
        // The check also records the TPMS icon for the serial, with version V1.10, in the diagnose
        // module's car-icon manager. That is a different class from the session CarIconManager
        // imported above.
        assertEquals("V1.10", com.renvenix.diagnose.module.icon.CarIconManager.getInstance(app).getCarIcon("979860000001", "TPMS").getVersionNo());
    }

    // ---- helpers

    /** Signs a new user up and in, as the sign-in screen does; the user's record on the backend. */
    private JsonObject signIn() {
        // The nanoTime remainder keeps names apart across runs, and COUNT keeps them apart within
        // one.
        String name = "dt" + (System.nanoTime() % 100000000L) + COUNT.incrementAndGet();
        String email = name + "@mail.example";
        // Asking for an email code makes the backend store it under verify_codes, which the test
        // then reads from the seed instead of an inbox.
        new EmailRepository(new DiagRepositoryImpl(api())).getNonMemberVerifyCodeByEmail(email).subscribe();
        JsonObject codes = backend.seed.getAsJsonObject("verify_codes");
        Shared.waitFor(() -> codes.has(email));
        AtomicReference<AuthBean> auth = new AtomicReference<>();
        // Registration, saving the auth bean, then fetching and saving the user info fill the same
        // stores the sign-in screen does. Each call is asynchronous, hence the waits.
        new AuthRepository2(api()).registerByEmail(email, name, codes.get(email).getAsString(), "secret1").subscribe(auth::set);
        Shared.waitFor(() -> auth.get() != null);
        new AuthRepository(api(), app).saveAuthBean(auth.get());
        AtomicReference<UserInfoBean> user = new AtomicReference<>();
        new AuthRepository2(api()).getCurrentLoginUserInfo().subscribe(user::set);
        Shared.waitFor(() -> user.get() != null);
        new ApiDataSource(app).saveUserInfo(user.get());
        // Returns the live seed object, so tests can add reports, devices or records to it and the
        // backend serves them.
        for (JsonElement element : backend.seed.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + name);
    }

    private static RemoteApi api() {
        // The app's own service manager, so requests go through the configured client to the test
        // backend.
        return AppApplication.AppComponentHolder.getAppComponent().serviceManager();
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's startup loading sets both managers to 102 while it runs. Tapping before both have
        // moved on would race that loading.
        Shared.waitFor(() -> SessionManager.getInstance().state != 102 && CarIconManager.getInstance().state != 102);
        return home;
    }

    /** Location granted and Bluetooth on, as the device's entries need. */
    private void readyForTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Turning the default adapter on stops entries from stopping to enable Bluetooth first.
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    private void serial(String serialNo) {
        PreferenceHelper.getInstance(app).putString("serialNo", serialNo);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so its result can be asserted at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the tap started: its class must be the one named. */
    private static Intent started(Activity from, Class<?> type) {
        // Takes the intent off the queue, so successive calls see successive starts. If nothing
        // was started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(app);
    }

    private static CommonEvent<Object> event(int type) {
        CommonEvent<Object> event = new CommonEvent<>();
        // Marked successful; the tests post type 66 and 69 events with this flag set.
        event.setEventType(type);
        event.setSuccessful(true);
        return event;
    }

    /** Whether a visible view under this one shows the text. */
    private static boolean shows(View view, String text) {
        // A hidden view stops the search, so text inside hidden subtrees never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out, as a frame of the screen would, so its rows exist. */
    private static void layout(View view) {
        // A fixed 480 by 800 exact size gives the RecyclerView room to bind its first rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static AlertDialog dialog() {
        // Throws ClassCastException if the latest dialog is not a support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        // Searches from the window's decor view, so views in any part of the layout are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
