/*
 * Robolectric tests of the diagnosis flow beyond the home screen: vehicle search and its timeout,
 * the VIN page and its purchase, choosing among bought software, the licence handshake over OBD,
 * remote diagnosis, and the serial-prefix rules of DeviceSerialUtils. Each test stores a serial
 * first. It steers the flow by calling fragment callbacks directly or by building the next
 * activity from the intent the previous one started. The shared backend's diagnosis state (orders,
 * entitlements, bought devices) decides what each screen shows. The physics connection is dropped
 * after every test so a device linked in one does not carry over.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseSession;
import com.renvenix.diagnose.Activity.diagnose.fragment.AutoDiagnoseFragment;
import com.renvenix.diagnose.activity.purchase.VehiclePurchaseActivity;
import com.renvenix.diagnose.activity.readvin.vehicle.VehicleInfoVINActivity;
import com.renvenix.diagnose.activity.remote.guide.RemoteGuideActivity;
import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.utils.DeviceSerialUtils;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.physics.PhysicsManager;
import com.us.thinkcar.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Vehicle identification, the licence handshake, vehicle purchase, VIN check, remote
 * diagnosis.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisCoreTest {
    /**
     * The backend resolves this VIN to make BMW, model 3 Series, year 2016, which the VIN-page
     * test asserts.
     */
    private static final String BMW_VIN = "WBA8E9C50GK000001";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Shared.backend();
        // Default serial, in the mini family by serialPrefixesNameTheDeviceFamilies. buy() stores
        // icons under the same value.
        serialNo("989140001");
    }

    @After
    public void tearDown() {
        // Tests that link a device through PhysicsManager would otherwise leave it linked for the
        // next test.
        PhysicsManager.getInstance().disconnect();
    }

    @Test
    public void identificationTimesOutWithNothingAttachedAndBackAsksBeforeLeaving() {
        Activity check = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting the session from a plain activity queues the diagnose screen's intent, which
        // next() then builds.
        DiagnoseSession.getInstance().start(check, DiagnoseSession.DEFAULT_TYPE);
        DiagnoseActivity diagnose = next(check, DiagnoseActivity.class);
        assertTrue(shows(diagnose, "Searching for the vehicle…"));

        // The timeout is 30 seconds: after 29 the message is not shown yet, and one more second
        // brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(shows(diagnose, "The VIN could not be read."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(diagnose, "The VIN could not be read."));

        // Back does not finish the screen at once. It shows a confirm dialog, and only its
        // positive button finishes.
        diagnose.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(diagnose.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(diagnose.isFinishing());
    }

    @Test
    public void foundVinIsLookedUpAndItsVehiclePageOffersTheUnpaidRenewal() {
        AutoDiagnoseFragment search = identify();
        // The JSON a search would report: the VIN and one soft with empty model and year, which
        // the VIN page fills from the backend lookup.
        search.onSearchResult("{\"vin\":\"" + BMW_VIN + "\",\"softs\":[{\"softID\":\"BMW\",\"model\":\"\",\"year\":\"\"}]}");
        VehicleInfoVINActivity vehicle = next(search.getActivity(), VehicleInfoVINActivity.class);
        assertTrue(shows(vehicle, "Make: BMW"));
        assertTrue(shows(vehicle, "Model: 3 Series"));
        assertTrue(shows(vehicle, "Year: 2016"));
        // The renewal button appears only after the entitlement check returns.
        Shared.waitFor(() -> vehicle.findViewById(R.id.check_vin_renew_now).getVisibility() == View.VISIBLE);

        // Opening the purchase records an order on the backend with the VIN in value1 and status
        // 0.
        vehicle.findViewById(R.id.check_vin_renew_now).performClick();
        VehiclePurchaseActivity purchase = next(vehicle, VehiclePurchaseActivity.class);
        assertEquals(BMW_VIN, backend.diagnosis.orders.get(backend.diagnosis.orders.size() - 1).get("value1"));
        assertEquals(0, backend.diagnosis.orders.get(backend.diagnosis.orders.size() - 1).get("status"));
        Shared.waitFor(() -> shows(purchase, "USD 53.89"));
        assertTrue(shows(purchase, BMW_VIN));
    }

    @Test
    public void paidFullDiagnosisHidesTheRenewal() {
        String vin = "WBA8E9C50GK000002";
        // After the backend entitles this VIN, the page shows the paid message and hides the
        // renewal button.
        backend.diagnosis.entitle("1", vin);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleInfoVINActivity.class)
                .putExtra("vin", vin).putExtra("carBrand", "BMW").putExtra("autoCode", "BMW");
        VehicleInfoVINActivity vehicle = Robolectric.buildActivity(VehicleInfoVINActivity.class, intent).setup().get();
        Shared.waitFor(() -> shows(vehicle, "The full diagnosis of this vehicle is paid for."));
        assertEquals(View.GONE, vehicle.findViewById(R.id.check_vin_renew_now).getVisibility());
    }

    @Test
    public void purchaseShowsThePriceWithPointsAndTheBillingStandInsAnswerUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehiclePurchaseActivity.class)
                .putExtra("vin", BMW_VIN).putExtra("order_no", "SO1");
        VehiclePurchaseActivity purchase = Robolectric.buildActivity(VehiclePurchaseActivity.class, intent).setup().get();
        // Base total 53.89 alongside a 3.99 line; ticking points lowers the total by 2.00 to
        // 51.89.
        Shared.waitFor(() -> shows(purchase, "USD 53.89"));
        assertTrue(shows(purchase, "USD 3.99"));
        purchase.findViewById(R.id.check_point).performClick();
        assertTrue(shows(purchase, "USD 51.89"));

        // Confirming the purchase gets "Payment Required" back for this order.
        purchase.findViewById(R.id.vehicle_purchase_ok).performClick();
        Shared.waitFor(() -> shows(purchase, "Payment Required"));

        // Switching to T-code payment and entering T-123 gets the invalid-code message.
        purchase.findViewById(R.id.purchase_pay_tcode).performClick();
        ((EditText) purchase.findViewById(R.id.purchase_tcode)).setText("T-123");
        purchase.findViewById(R.id.vehicle_purchase_ok).performClick();
        Shared.waitFor(() -> shows(purchase, "This T-code is not valid"));
    }

    @Test
    public void onlyBoughtPackagesAreOfferedAndSeveralAreChosenInADialog() {
        String vin = "LSVAB4180E2000001";
        AutoDiagnoseFragment none = identify();
        // With no bought package matching the VIN, the fragment shows a message and starts
        // nothing.
        none.onVinFound(vin, "", "");
        Shared.waitFor(() -> shows(none.getActivity(), "No bought software fits this vehicle."));
        assertNull(shadowOf(none.getActivity()).getNextStartedActivity());

        // With one bought package, the VIN page opens directly with it as autoCode.
        buy("SKODA");
        AutoDiagnoseFragment one = identify();
        one.onVinFound(vin, "", "");
        assertEquals("SKODA", next(one.getActivity(), VehicleInfoVINActivity.class).getIntent().getStringExtra("autoCode"));

        // With two bought packages a selection dialog opens. The row order is not fixed, so the VW
        // row's index is looked up before clicking it.
        buy("VW");
        AutoDiagnoseFragment two = identify();
        two.onVinFound(vin, "", "");
        Shared.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView list = choice.findViewById(R.id.car_icon_select_list);
        assertEquals(2, list.getCount());
        int vw = "VW".equals(list.getItemAtPosition(0)) ? 0 : 1;
        list.performItemClick(list.getChildAt(vw), vw, vw);
        assertFalse(choice.isShowing());
        assertEquals("VW", next(two.getActivity(), VehicleInfoVINActivity.class).getIntent().getStringExtra("autoCode"));
    }

    @Test
    public void obdTestRunsTheLicenceHandshakeWhichTheLicenceServerRefuses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleInfoVINActivity.class).putExtra("vin", BMW_VIN);
        VehicleInfoVINActivity vehicle = Robolectric.buildActivity(VehicleInfoVINActivity.class, intent).setup().get();
        vehicle.findViewById(R.id.read_vin_info_obd_test).performClick();
        // The OBD test button starts the diagnosis with the EOBD2 package.
        Intent obd = shadowOf(vehicle).getNextStartedActivity();
        assertEquals("EOBD2", obd.getBundleExtra("soft_data").getString("soft_p_id"));

        // No device is linked: the connector can't be reset.
        DiagnoseActivity unlinked = Robolectric.buildActivity(DiagnoseActivity.class, obd).setup().get();
        // With no linked device, the reset failure dialog's positive button finishes the
        // diagnosis.
        Shared.waitFor(() -> dialogShows("box reset fail"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unlinked.isFinishing());

        // A linked HML connector asks the licence server, which refuses.
        serialNo("988860001");
        // Links a device with a fixed address so the HML serial's connector counts as connected.
        PhysicsManager.getInstance().setCurrentDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        DiagnoseActivity linked = Robolectric.buildActivity(DiagnoseActivity.class, obd).setup().get();
        // Gives the handshake four seconds of real time before the dialog check. On this error the
        // activity stays open, unlike after the reset failure above.
        Thread.sleep(4000);
        Shared.waitFor(() -> dialogShows("The licence could not be loaded."));
        assertFalse(linked.isFinishing());
    }

    @Test
    public void remoteDiagnosisShowsItsCodeOnlyForABoughtDeviceWithAPaidOrder() {
        serialNo("989140002");
        // The guide's start button leads to the remote start screen, whose intent is reused for
        // each case below.
        RemoteGuideActivity guide = Robolectric.buildActivity(RemoteGuideActivity.class).setup().get();
        assertTrue(shows(guide, "1. Plug the device into the vehicle and switch the ignition on."));
        guide.findViewById(R.id.remote_diagnose_guide_start).performClick();
        Intent start = shadowOf(guide).getNextStartedActivity();
        assertEquals(RemoteStartActivity.class.getName(), start.getComponent().getClassName());

        // Each activity is built fresh from the same intent so it reads the backend state as
        // changed just before.
        RemoteStartActivity notBought = Robolectric.buildActivity(RemoteStartActivity.class, start).setup().get();
        Shared.waitFor(() -> shows(notBought, "This device is not bought"));

        // A bought device without a paid order shows the buy button. Buying creates an order whose
        // number the status shows, and the code stays empty.
        backend.diagnosis.addBoughtDevice("989140002");
        RemoteStartActivity unpaid = Robolectric.buildActivity(RemoteStartActivity.class, start).setup().get();
        Shared.waitFor(() -> unpaid.findViewById(R.id.remote_start_buy).getVisibility() == View.VISIBLE);
        unpaid.findViewById(R.id.remote_start_buy).performClick();
        Shared.waitFor(() -> ((TextView) unpaid.findViewById(R.id.remote_start_status)).getText().toString().startsWith("Order SO"));
        assertTrue(((TextView) unpaid.findViewById(R.id.remote_start_code)).getText().toString().isEmpty());

        // After entitling the device, a fresh screen shows a six-character code.
        backend.diagnosis.entitle("1", "989140002");
        RemoteStartActivity paid = Robolectric.buildActivity(RemoteStartActivity.class, start).setup().get();
        Shared.waitFor(() -> ((TextView) paid.findViewById(R.id.remote_start_code)).getText().length() == 6);
    }

    @Test
    public void serialPrefixesNameTheDeviceFamilies() {
        // Null and empty serials answer false rather than throwing.
        assertTrue(DeviceSerialUtils.isMiniSerial("989140001"));
        assertTrue(DeviceSerialUtils.isDiagSerial("979860001"));
        assertTrue(DeviceSerialUtils.isDiagSerial("989420001"));
        assertTrue(DeviceSerialUtils.isPrimaryDiagSerial("979860001"));
        assertFalse(DeviceSerialUtils.isPrimaryDiagSerial("989420001"));
        assertTrue(DeviceSerialUtils.isHmlSerial("988860001"));
        assertTrue(DeviceSerialUtils.isSerial98915("989150001"));
        assertFalse(DeviceSerialUtils.isMiniSerial(null));
        assertFalse(DeviceSerialUtils.isDriverSerial(""));

        // A known family can still have an empty product or display name. The "ThinkDriver "
        // display name keeps its trailing space.
        assertEquals("THINKDIAG", DeviceSerialUtils.getProductName("989420001"));
        assertEquals("HML", DeviceSerialUtils.getProductName("988860001"));
        assertEquals("", DeviceSerialUtils.getProductName("989150001"));
        assertEquals("ThinkDriver ", DeviceSerialUtils.getDisplayName("989260001"));
        assertEquals("", DeviceSerialUtils.getDisplayName("988860001"));

        assertTrue(DeviceSerialUtils.isSupportedSerial("989260001"));
        assertFalse(DeviceSerialUtils.isSupportedSerial("123450001"));

        // An unsupported serial leaves productType unchanged, so it stays 4 from the HML call
        // before it. The 98915 serial with true gives 5.
        DeviceSerialUtils.applyProductMode("988860001", false);
        assertEquals(4, AppConfig.productType);
        DeviceSerialUtils.applyProductMode("123450001", false);
        assertEquals(4, AppConfig.productType);
        DeviceSerialUtils.applyProductMode("989150001", true);
        assertEquals(5, AppConfig.productType);
    }

    /** The identification screen as the full diagnosis opens it, its search under way. */
    private static AutoDiagnoseFragment identify() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnoseActivity.class)
                .putExtra("diagnose_type", DiagnoseSession.DEFAULT_TYPE);
        DiagnoseActivity diagnose = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup().get();
        // The fragment in the container is cast to the search fragment, so a different first page
        // would throw here.
        return (AutoDiagnoseFragment) diagnose.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private static void serialNo(String serialNo) {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("serialNo", serialNo);
    }

    /** A test's own call: the current device's package is bought. */
    private static void buy(String softPackageId) {
        // The icon's serial must match setUp's 989140001 for the package to count as bought on the
        // current device.
        CarIcon icon = new CarIcon();
        icon.setSerialNo("989140001");
        icon.setSoftPackageId(softPackageId);
        icon.setName(softPackageId);
        icon.setIsPurchased("1");
        CarIconManager.getInstance(RuntimeEnvironment.getApplication()).updateCarIcon(icon);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Starting can happen after asynchronous work, so the test waits until an intent is queued
        // before taking it.
        Shared.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks only the most recent dialog, and only while it is showing.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A hidden view ends the search down that branch, so text in hidden views never matches.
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
}
