/*
 * Checks placing, listing, paying and deleting orders for a signed-in user, with the backend's
 * order store emptied before each test. The device serial stored in preferences decides the
 * payment path. With CartCheckoutTest.SERIAL, the user chooses between card and PayPal. With
 * TCODE_SERIAL, an unpaid order opens a T-code dialog, unless the order also holds a device
 * product, in which case it goes straight to the card screen. placeOrder opens PayActivity for a
 * one-software checkout, taps buy, and waits for the backend order and the payment dialog. The
 * last test obtains ThinkCarOrderService through its ARouter path and gathers five callback
 * results into a map before and after the backend grants the device.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evratix.baseproject.widget.CenterLoadingDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.home.mine.order.MyOrderListActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniActivity;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.renvenix.diagnose.activity.shop.PayActivity;
import com.renvenix.diagnose.order.ThinkCarOrderService;
import com.renvenix.framework.common.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.us.thinkcar.CartCheckoutTest.buy;
import static com.us.thinkcar.CartCheckoutTest.checkout;
import static com.us.thinkcar.CartCheckoutTest.click;
import static com.us.thinkcar.CartCheckoutTest.rowView;
import static com.us.thinkcar.CartCheckoutTest.shows;
import static com.us.thinkcar.CartCheckoutTest.soft;
import static com.us.thinkcar.CartCheckoutTest.start;
import static com.us.thinkcar.CartCheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Placing orders at checkout, my orders, an order's detail, paying an unpaid order, the order service. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * This serial is stored by serial() so that unpaid orders are offered T-code payment.
     */
    static final String TCODE_SERIAL = "979990000001";

    /**
     * Set from a fresh sign-in in setUp; the placed order must carry it in both cc and user_id.
     */
    private String userId;

    @Before
    public void setUp() {
        // Clearing the store makes orders.get(0) the order placed by the current test.
        Shared.backend().orders.orders.clear();
        userId = FeedTest.signIn().get("user_id").getAsString();
    }

    @Test
    public void buyingPlacesAnUnpaidOrderThatOnlyATestCanPay() {
        serial(CartCheckoutTest.SERIAL);
        Activity pay = placeOrder("1002");
        Map<String, Object> order = Shared.backend().orders.orders.get(0);
        // Status 0 is unpaid. The list shows it as "Unpaid" and the detail as "Waiting for
        // payment", while status 1 later shows as "Completed".
        assertEquals(0, order.get("status"));
        assertEquals(Arrays.asList(userId, userId), Arrays.asList(order.get("cc"), order.get("user_id")));

        // Not a T-code device: card or PayPal; the card stand-in returns unpaid.
        Dialog choice = ShadowDialog.getLatestDialog();
        // The first item of the choice dialog is the card option, as the started
        // CreditCardActivity intent confirms.
        click(choice.findViewById(R.id.tv_pop_item1));
        Intent card = shadowOf(pay).getNextStartedActivity();
        assertEquals(CreditCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(order.get("order_no"), card.getStringExtra("order_no"));
        Activity cardScreen = start(CreditCardActivity.class, card);
        // Going back from the card screen finishes it with RESULT_CANCELED. The buy button stays
        // enabled so the user can try again.
        click(cardScreen.findViewById(R.id.btn_card_back));
        assertTrue(cardScreen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cardScreen).getResultCode());
        assertTrue(pay.findViewById(R.id.buy_btn).isEnabled());

        // The test's own call: the card screen answers paid; the purchase completes.
        shadowOf(pay).receiveResult(card, Activity.RESULT_OK, null);
        assertFalse(pay.findViewById(R.id.buy_btn).isEnabled());
        assertTrue(PreferenceHelper.getInstance(AppApplication.getContext()).getBoolean("IconNeedRefresh", false));

        // The same software again, while its order is unpaid: the order list opens.
        Activity again = placeOrderScreen("1002");
        buy(again);
        Shared.waitFor(() -> {
            Intent next = shadowOf(again).getNextStartedActivity();
            return next != null && MyOrderListActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(1, Shared.backend().orders.orders.size());
    }

    @Test
    public void myOrdersListsTheUsersOrderShowsItsDetailAndDeletesIt() {
        serial(CartCheckoutTest.SERIAL);
        placeOrder("1003");
        String orderNo = (String) Shared.backend().orders.orders.get(0).get("order_no");
        Activity orders = start(MyOrderListActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.rv_ts_list);
        Shared.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = rowView(list, 0);
        // The row title is "Order no. " followed by the backend's order_no.
        assertEquals("Order no. " + orderNo, ((TextView) row.findViewById(R.id.tv_order_name)).getText().toString());
        assertEquals("Unpaid", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        // Delete is offered on this unpaid order.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_order_delete).getVisibility());

        click(row);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderDetailMiniActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = start(MyOrderDetailMiniActivity.class, detail);
        assertEquals("Waiting for payment", text(page, R.id.tv_order_state_text));
        assertEquals(orderNo, text(page, R.id.tv_order_no));
        assertEquals(CartCheckoutTest.SERIAL, text(page, R.id.tv_serialNo));
        // "--" stands in the pay type field because the order is unpaid and has no payment method.
        assertEquals("--", text(page, R.id.tv_paytype));

        // A second user sees none of the first user's orders and deletes none.
        AuthBean first = AppApplication.getAuthBean();
        FeedTest.signIn();
        Activity other = start(MyOrderListActivity.class, new Intent());
        Shared.waitFor(() -> other.findViewById(R.id.tv_ts_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.rv_ts_list)).getAdapter().getItemCount());
        // The row belongs to the first user's list, so deleting it while signed in as the second
        // user must fail and show delete_fail.
        delete(row);
        Shared.waitFor(() -> shows(orders, orders.getString(R.string.delete_fail)));
        AppApplication.AppComponentHolder.getAppComponent().authRepository().saveAuthBean(first);
        delete(row);
        // A successful delete empties both the backend store and the list on screen.
        Shared.waitFor(() -> Shared.backend().orders.orders.isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    private static void delete(View row) {
        // Both taps, on delete and then on the confirm item, wait out the click throttle so that
        // neither is dropped as a repeat.
        CartCheckoutTest.sleepPastFastClick();
        click(row.findViewById(R.id.tv_order_delete));
        CartCheckoutTest.sleepPastFastClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_item1));
    }

    @Test
    public void anUnpaidOrderOfATcodeDevicePaysOnlyWithAValidTcode() {
        serial(TCODE_SERIAL);
        placeOrder("1001");
        Activity orders = start(MyOrderListActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.rv_ts_list);
        Shared.waitFor(() -> list.getAdapter().getItemCount() == 1);
        CartCheckoutTest.sleepPastFastClick();
        click(rowView(list, 0).findViewById(R.id.vehicle_purchase_ok));
        // The latest dialog may still be a loading dialog, so the wait holds until a showing
        // dialog contains the T-code field.
        Shared.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_tcode) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog tcode = ShadowDialog.getLatestDialog();
        ((EditText) tcode.findViewById(R.id.et_tcode)).setText("T-WRONG");
        click(tcode.findViewById(R.id.tv_tcode_pay));
        Shared.waitFor(() -> shows(orders, "This T-code is not valid"));
        // The rejected code leaves the order unpaid.
        assertEquals(0, Shared.backend().orders.orders.get(0).get("status"));

        // Registering the code in the backend is what makes it valid.
        Shared.backend().orders.addTcode("T-GOOD");
        ((EditText) tcode.findViewById(R.id.et_tcode)).setText("T-GOOD");
        click(tcode.findViewById(R.id.tv_tcode_pay));
        // Status 1 in the store, then "Completed" in the refreshed row, show that the payment went
        // through.
        Shared.waitFor(() -> Integer.valueOf(1).equals(Shared.backend().orders.orders.get(0).get("status")));
        Shared.waitFor(() -> "Completed".equals(((TextView) rowView(list, 0).findViewById(R.id.tv_order_state)).getText().toString()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUnpaidOrderOfATcodeDeviceThatAlsoHoldsADevicePaysByCardAlone() {
        serial(TCODE_SERIAL);
        placeOrder("1001");
        ((List<Map<String, Object>>) Shared.backend().orders.orders.get(0).get("product_list"))
                .add(Map.of("product_id", "301", "product_type", 2, "num", 1, "soft_package_id", "DEV_TPMS_GUN"));
        Activity orders = start(MyOrderListActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.rv_ts_list);
        Shared.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Counting dialogs with a T-code field before and after the tap proves that no T-code
        // dialog was shown.
        long tcodeDialogs = tcodeDialogs();
        CartCheckoutTest.sleepPastFastClick();
        click(rowView(list, 0).findViewById(R.id.vehicle_purchase_ok));
        // peekNextStartedActivity waits without removing the intent, so the next line can still
        // read it.
        Shared.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(CreditCardActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        assertEquals(tcodeDialogs, tcodeDialogs());
    }

    private static long tcodeDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.et_tcode) != null).count();
    }

    /** The order service that ARouter finds at /app/ThinkCarOrderServiceImpl; nothing in the app looks it up. */
    @Test
    public void theOrderServiceChecksGrantOnlyWhatTheBackendHolds() {
        String sn = "979990000077", vin = "WBA00000000000077";
        ThinkCarOrderService service = (ThinkCarOrderService) ARouter.getInstance().build("/app/ThinkCarOrderServiceImpl").navigation();
        // For a fresh serial, nothing is bought: zero days, no renewal, no paid order, reset code
        // "1" and no auto code.
        assertEquals(Map.of("bought days", 0, "renewal", 0, "order", "No paid order", "reset code", "1", "auto code", false),
                checks(service, sn, vin));

        // The test's own calls: the device is bought, a paid order covers the VIN and the reset software.
        Shared.backend().diagnosis.addBoughtDevice(sn);
        Shared.backend().diagnosis.entitle("1", vin);
        Shared.backend().diagnosis.entitle("reset", sn);
        assertEquals(Map.of("bought days", 365, "renewal", 1, "order", "Paid", "reset code", "0", "auto code", true),
                checks(service, sn, vin));

        List<String> placed = new ArrayList<>();
        // The callback reports status 3 with the number of the sale order just created. That order
        // is the last one in the diagnosis store and is still unpaid.
        service.queryOrderStatus(vin, "BMW", "3", "", "", "web", "", (status, message) -> placed.add(status + " " + message));
        Shared.waitFor(() -> !placed.isEmpty());
        List<Map<String, Object>> sales = Shared.backend().diagnosis.orders;
        assertEquals("3 " + sales.get(sales.size() - 1).get("order_no"), placed.get(0));
        assertEquals(0, sales.get(sales.size() - 1).get("status"));
    }

    /** Device bought, renewal, order check, reset validity and the VIN's code, each from its callback. */
    private static Map<String, Object> checks(ThinkCarOrderService service, String sn, String vin) {
        // The callbacks may arrive in any order, so results are keyed by name, and the wait ends
        // once all five keys are present.
        Map<String, Object> got = new HashMap<>();
        service.cancelOrder(sn, "", "1", (status, message, days, content) -> got.put("bought days", days));
        service.placeOrder(sn, "", (code, isRenew) -> got.put("renewal", isRenew));
        service.refundOrder(vin, sn, "", "", "0", "", (status, message) -> got.put("order", message));
        service.payOrder(sn, sn, "reset", "", (status, code) -> got.put("reset code", code));
        // Only whether a code came back is recorded, not its value.
        service.generateAutoCode(sn, vin, "BMW", "3", "2015", "EU", "", 1, code -> got.put("auto code", code != null));
        Shared.waitFor(() -> got.size() == 5);
        return got;
    }

    private static void serial(String serialNo) {
        PreferenceHelper.getInstance(AppApplication.getContext()).putString("serialNo", serialNo);
    }

    private static Activity placeOrderScreen(String softId) {
        // The checkout holds one software at 24.99. The total being filled in shows that the
        // screen has loaded its order data.
        Activity pay = start(PayActivity.class, checkout(soft(softId, 24.99)));
        Shared.waitFor(() -> !text(pay, R.id.tv_total).isEmpty());
        return pay;
    }

    private static Activity placeOrder(String softId) {
        Activity pay = placeOrderScreen(softId);
        buy(pay);
        Shared.waitFor(() -> !Shared.backend().orders.orders.isEmpty());
        // The loading dialog is skipped so that the dialog returned to callers is the payment
        // prompt that follows order creation.
        Shared.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof CenterLoadingDialog));
        return pay;
    }
}
