/*
 * Exercises the shop flow under Robolectric. It covers the cart screen (SoftDetailActivity with
 * flag 2), which reads rows from the local ShoppingCarDao, and checkout in PayActivity, which is
 * fed a listdata extra. It also covers ShopAddressActivity, used as the address form, the country
 * and state pickers and the address book. Tests seed the DAO, sign in or add addresses, drive the
 * UI through start, click and type, then check the shown text and the orders or addresses that
 * Shared.backend() recorded. The UI helpers idle the main looper after acting, so posted work has
 * run before the assertions.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.activity.shop.PayActivity;
import com.renvenix.diagnose.activity.shop.ShopAddressActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.framework.common.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout and the address book. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    /**
     * The serial number that setUp stores in preferences; cart rows are written and queried under
     * it.
     */
    static final String SERIAL = "979990000009";

    @Before
    public void setUp() {
        // setUp runs before each test, so every test starts with the backend prepared and serialNo
        // set to SERIAL.
        Shared.backend();
        PreferenceHelper.getInstance(AppApplication.getContext()).putString("serialNo", SERIAL);
    }

    @Test
    public void cartSumsTheTickedRowsAndSavesQuantities() {
        ShoppingCarDao dao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        // Clearing this serial's rows first keeps rows from earlier tests out of the expected
        // count of 2.
        dao.deleteCars(dao.queryBySerialNo(SERIAL));
        // Row arguments are id, package, price, shopType and quantity: the software row has
        // quantity 0, and the device row, shopType 1, has quantity 2.
        dao.addToCart(row("1001", "BENZ", 29.99, 0, 0));
        dao.addToCart(row("302", "DEV_OBD_LINK", 19.5, 1, 2));
        Activity cart = start(SoftDetailActivity.class, new Intent().putExtra("flag", 2));
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // Ticking all rows gives 29.99 + 2 × 19.5 = 68.99.
        click(cart.findViewById(R.id.selete_text));
        assertEquals("$68.99", text(cart, R.id.priceSum));
        // remove on the software row leaves its stored quantity at 0 and the sum unchanged, since
        // the software is counted once at its price.
        click(rowView(list, 0).findViewById(R.id.remove));
        assertEquals(0, dao.queryBySerialNo(SERIAL).get(0).getShopNum());
        assertEquals("$68.99", text(cart, R.id.priceSum));

        View device = rowView(list, 1);
        // add raises the device to 3, so the sum is 29.99 + 3 × 19.5 = 88.49.
        click(device.findViewById(R.id.add));
        assertEquals("3", ((TextView) device.findViewById(R.id.num)).getText().toString());
        assertEquals("$88.49", text(cart, R.id.priceSum));
        // Four removes from 3 stop at 1, not below, giving 29.99 + 19.5 = 49.49.
        for (int i = 0; i < 4; i++) {
            click(device.findViewById(R.id.remove));
        }
        // The device row is read at index 1, the order in which the rows were added.
        assertEquals(1, dao.queryBySerialNo(SERIAL).get(1).getShopNum());
        assertEquals("$49.49", text(cart, R.id.priceSum));

        // Deleting the software row leaves only the device at 19.5.
        click(rowView(list, 0).findViewById(R.id.delete));
        assertEquals(1, dao.queryBySerialNo(SERIAL).size());
        assertEquals("$19.5", text(cart, R.id.priceSum));

        // The toolbar's right action relabels fast_buy as Delete, and that button then clears
        // every row of this serial.
        click(cart.findViewById(R.id.tv_ts_toolbar_right));
        assertEquals("Delete", text(cart, R.id.fast_buy));
        click(cart.findViewById(R.id.fast_buy));
        assertEquals(0, dao.queryBySerialNo(SERIAL).size());
    }

    @Test
    public void cartBuyOpensCheckoutWithTheTickedProducts() {
        ShoppingCarDao dao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        dao.deleteCars(dao.queryBySerialNo(SERIAL));
        dao.addToCart(row("1003", "TOYOTA", 19.99, 0, 0));
        Activity cart = start(SoftDetailActivity.class, new Intent().putExtra("flag", 2));
        // With nothing ticked, buying starts no activity.
        click(cart.findViewById(R.id.fast_buy));
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // Tapping the row ticks it; PayActivity then receives the ticked products as a
        // serializable list under listdata.
        click(rowView(cart.findViewById(R.id.recyclerView), 0));
        click(cart.findViewById(R.id.fast_buy));
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<X431PadDtoSoft> products = (List<X431PadDtoSoft>) pay.getSerializableExtra("listdata");
        assertEquals("1003", products.get(0).getSoftId());
    }

    @Test
    public void checkoutShowsTheQuoteWithPointsTakenOff() {
        // The JsonObject from signIn is changed in place, and the order later lowers its points
        // from 100 to 99, so it is the account the backend reads.
        JsonObject user = FeedTest.signIn();
        user.addProperty("points", 100);
        Activity pay = start(PayActivity.class, checkout(soft("1001", 29.99)));
        // The quote arrives asynchronously; 31.39 is 29.99 plus 2.40 tax less the 1.00 points
        // discount.
        Shared.waitFor(() -> text(pay, R.id.tv_total).equals("$31.39"));
        assertEquals("$2.40", text(pay, R.id.tax_price));
        assertEquals("$1.00", text(pay, R.id.tv_discount));
        assertEquals(SERIAL, text(pay, R.id.tv_serial));
        // A checkout of software only hides the head section, which a device checkout shows.
        assertEquals(View.GONE, pay.findViewById(R.id.head).getVisibility());
        // Counting orders before buying lets the wait and the lookup find this test's new order at
        // index before.
        int before = Shared.backend().orders.orders.size();
        buy(pay);
        Shared.waitFor(() -> Shared.backend().orders.orders.size() > before);
        assertEquals("31.39", Shared.backend().orders.orders.get(before).get("pay_price"));
        assertEquals(99, user.get("points").getAsInt());
    }

    @Test
    public void twoDevicesInTheCartCheckOutAndOrderAtTheirPrices() {
        FeedTest.signIn();
        addAddress("United States");
        ShoppingCarDao dao = DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        dao.deleteCars(dao.queryBySerialNo(SERIAL));
        dao.addToCart(row("301", "DEV_TPMS_GUN", 89, 1, 1));
        dao.addToCart(row("302", "DEV_OBD_LINK", 59, 1, 1));
        Activity cart = start(SoftDetailActivity.class, new Intent().putExtra("flag", 2));
        click(cart.findViewById(R.id.selete_text));
        click(cart.findViewById(R.id.fast_buy));
        // The intent the cart started is fed to PayActivity by hand, because Robolectric records
        // started activities without launching them.
        Activity pay = start(PayActivity.class, shadowOf(cart).getNextStartedActivity());
        // The price view is reached through price_text's parent, so the one beside that label is
        // read.
        TextView price = ((View) pay.findViewById(R.id.price_text).getParent()).findViewById(R.id.price);
        // The wait lasts until the subtotal shows 148.00, which is 89 + 59, and the address added
        // above has loaded.
        Shared.waitFor(() -> price.getText().toString().equals("\uFFE5148.00") && !text(pay, R.id.address).isEmpty());
        int before = Shared.backend().orders.orders.size();
        buy(pay);
        Shared.waitFor(() -> Shared.backend().orders.orders.size() > before);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) Shared.backend().orders.orders.get(before).get("product_list");
        // Each product line keeps its own price with two decimals.
        assertEquals(Arrays.asList("89.00", "59.00"), Arrays.asList(lines.get(0).get("pay_price"), lines.get(1).get("pay_price")));
    }

    @Test
    public void devicesNeedAnAddressAndPayFreight() {
        FeedTest.signIn();
        Activity pay = start(PayActivity.class, checkout(device("301", 89.0)));
        // Before an address is chosen the total is 96.12: 89 plus 7.12 tax, with no freight yet.
        Shared.waitFor(() -> text(pay, R.id.tv_total).equals("$96.12"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.head).getVisibility());
        buy(pay);
        // Without an address, buy shows a prompt instead of ordering.
        Shared.waitFor(() -> shows(pay, "Please choose a shipping address"));

        click(pay.findViewById(R.id.address));
        Intent book = shadowOf(pay).getNextStartedActivity();
        // Tapping the address opens ShopAddressActivity with flag 1, the same flag used later to
        // list a user's book.
        assertEquals(1, book.getIntExtra("flag", 0));
        // The address is added after the tap but before the list is built, so the list finds it
        // when it loads.
        Map<String, Object> address = addAddress("United States");
        Activity list = start(ShopAddressActivity.class, book);
        Shared.waitFor(() -> ((RecyclerView) list.findViewById(R.id.single_recycler)).getAdapter() != null
                && ((RecyclerView) list.findViewById(R.id.single_recycler)).getAdapter().getItemCount() == 1);
        // The shared map lets the test see the list mark its only address as default on the
        // backend.
        Shared.waitFor(() -> Integer.valueOf(1).equals(address.get("is_default")));
        click(rowView(list.findViewById(R.id.single_recycler), 0));
        assertTrue(list.isFinishing());
        // The list's result is handed back to PayActivity by hand, as Robolectric does not deliver
        // results between activities itself.
        shadowOf(pay).receiveResult(book, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        // US: free shipping costs the base freight (5), express 10 more; the total follows. A new user has no points.
        assertTrue(text(pay, R.id.address).startsWith("Ann\n555 0100\n"));
        // With a US address the total becomes 96.12 + 5 = 101.12.
        assertEquals("$101.12", text(pay, R.id.tv_total));
        click(pay.findViewById(R.id.express_layout));
        // Express adds 10 more, giving 111.12 and a freight of 15.00.
        assertEquals("$111.12", text(pay, R.id.tv_total));
        assertEquals("￥15.00", text(pay, R.id.freight_price));
        click(pay.findViewById(R.id.free_layout));
        assertEquals("$101.12", text(pay, R.id.tv_total));
        // Express is chosen again so the order below carries it.
        click(pay.findViewById(R.id.express_layout));

        // The order keeps the freight and total that checkout shows.
        int before = Shared.backend().orders.orders.size();
        buy(pay);
        Shared.waitFor(() -> Shared.backend().orders.orders.size() > before);
        // The order stores freight and pay_price as strings.
        assertEquals("15", Shared.backend().orders.orders.get(before).get("freight"));
        assertEquals("111.12", Shared.backend().orders.orders.get(before).get("pay_price"));
    }

    @Test
    public void addressFormChecksItsFieldsThenSavesToTheBookOfItsUserOnly() {
        JsonObject account = FeedTest.signIn();
        // The user id is kept to check that the saved address belongs to this account.
        String user = account.get("user_id").getAsString();
        Activity form = start(ShopAddressActivity.class, new Intent().putExtra("flag", 2));
        type(form, R.id.fist_name, "Bea");
        type(form, R.id.last_name, "Stone");
        type(form, R.id.phone, "555 0101");
        type(form, R.id.zip, "73301");
        sleepPastFastClick();
        click(form.findViewById(R.id.tv_ts_toolbar_right));
        // With the e-mail still empty, the first check fails with the name, phone, zip and e-mail
        // message.
        Shared.waitFor(() -> shows(form, "Please fill in name, phone, zip code and e-mail"));

        type(form, R.id.email, "bea@mail.example");
        click(form.findViewById(R.id.state_container));
        // A state cannot be chosen before a country.
        assertTrue(shows(form, "Please choose the country first"));
        click(form.findViewById(R.id.country_container));
        Intent countries = shadowOf(form).getNextStartedActivity();
        // The picker is the same activity, started with the intent the form sent; its list has two
        // countries, and row 0 is United States.
        Activity picker = start(ShopAddressActivity.class, countries);
        RecyclerView list = picker.findViewById(R.id.single_recycler);
        Shared.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(rowView(list, 0));
        shadowOf(form).receiveResult(countries, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("United States", text(form, R.id.country));

        click(form.findViewById(R.id.state_container));
        Intent states = shadowOf(form).getNextStartedActivity();
        // The state picker is asked for cid 1, the id of the chosen country.
        assertEquals("1", states.getStringExtra("cid"));
        Activity statePicker = start(ShopAddressActivity.class, states);
        RecyclerView stateList = statePicker.findViewById(R.id.single_recycler);
        Shared.waitFor(() -> stateList.getAdapter() != null && stateList.getAdapter().getItemCount() == 2);
        // Row 1 of the two states is Texas.
        click(rowView(stateList, 1));
        shadowOf(form).receiveResult(states, Activity.RESULT_OK, shadowOf(statePicker).getResultIntent());
        assertEquals("Texas", text(form, R.id.state_region));

        sleepPastFastClick();
        click(form.findViewById(R.id.tv_ts_toolbar_right));
        // With city and street still empty, the next check fails.
        assertTrue(shows(form, "Please fill in country, state, city and street"));
        type(form, R.id.city, "Austin");
        type(form, R.id.address, "1 Main St");
        // A refusal from the backend is told, and the form stays.
        account.addProperty("token", "expired");
        sleepPastFastClick();
        // With the token set to expired, the backend refuses the save, the form shows Not signed
        // in and stays open.
        click(form.findViewById(R.id.tv_ts_toolbar_right));
        Shared.waitFor(() -> shows(form, "Not signed in"));
        // Restoring the token as token- plus the user id lets the same save go through.
        account.addProperty("token", "token-" + user);
        sleepPastFastClick();
        click(form.findViewById(R.id.tv_ts_toolbar_right));
        Shared.waitFor(() -> shows(form, "Saved"));
        List<Map<String, Object>> book = Shared.backend().orders.addresses();
        // The newest address is the last one in the book, and its user_id must be this account's.
        Map<String, Object> saved = book.get(book.size() - 1);
        assertEquals(Arrays.asList("Bea", "Texas", "Austin", user), Arrays.asList(saved.get("first_name"), saved.get("state"), saved.get("city"), saved.get("user_id")));
        // Two seconds of looper time after saving are enough for the form to finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(form.isFinishing());

        // A second sign-in switches to an account whose book, listed with flag 1, holds none of
        // the addresses above.
        FeedTest.signIn();
        RecyclerView other = start(ShopAddressActivity.class, new Intent().putExtra("flag", 1)).findViewById(R.id.single_recycler);
        Shared.waitFor(() -> other.getAdapter() != null);
        assertEquals(0, other.getAdapter().getItemCount());
    }

    /**
     * Builds a software product with the given id and price; its name, package and version are
     * fixed.
     */
    static X431PadDtoSoft soft(String id, double price) {
        X431PadDtoSoft soft = new X431PadDtoSoft();
        soft.setSoftId(id);
        soft.setSoftName("BENZ");
        soft.setSoftPackageID("BENZ");
        soft.setVersionNo("V10.30");
        soft.setPrice(price);
        return soft;
    }

    /**
     * A device is a soft with shopType 1 and quantity 1, the fields that set it apart from
     * software.
     */
    static X431PadDtoSoft device(String id, double price) {
        X431PadDtoSoft device = soft(id, price);
        device.setSoftName("ThinkTPMS gun");
        device.setSoftPackageID("DEV_TPMS_GUN");
        device.shopType = 1;
        device.shopnum = 1;
        return device;
    }

    static Intent checkout(X431PadDtoSoft... products) {
        // Wraps the products in a Serializable ArrayList under listdata, the same extra the cart
        // sends.
        return new Intent().putExtra("listdata", new ArrayList<>(Arrays.asList(products)));
    }

    /** An address in the signed-in user's book. */
    static Map<String, Object> addAddress(String country) {
        Map<String, Object> address = new java.util.LinkedHashMap<>();
        address.put("id", 90);
        // user_id comes from the current auth bean's getCc, so the address belongs to whoever
        // signed in last.
        address.put("user_id", AppApplication.getAuthBean().getCc());
        // is_default starts at 0; the address-book test waits for it to become 1.
        address.put("is_default", 0);
        address.put("first_name", "Ann");
        address.put("phone_number", "555 0100");
        address.put("country", country);
        address.put("state", "Texas");
        address.put("city", "Austin");
        address.put("street_address", "1 Main St");
        // The map goes straight into the backend's address list and is returned, so tests can
        // watch later changes to it.
        Shared.backend().orders.addresses().add(address);
        return address;
    }

    /**
     * Builds a cart row under SERIAL; the package name also serves as the display name.
     */
    private static ShoppingCarDTO row(String softId, String pkg, double price, int shopType, int shopNum) {
        ShoppingCarDTO row = new ShoppingCarDTO();
        row.setSerialNo(SERIAL);
        row.setSoftId(softId);
        row.setSoftName(pkg);
        row.setSoftPackageId(pkg);
        row.setVersion("V1.00");
        row.setPrice(price);
        row.setShopType(shopType);
        row.setShopNum(shopNum);
        return row;
    }

    static void buy(Activity pay) {
        sleepPastFastClick();
        // buy always waits first, so a tap that follows closely on another click is not lost.
        click(pay.findViewById(R.id.buy_btn));
    }

    static void sleepPastFastClick() {
        try {
            // Thread.sleep passes 600 ms of real time and runs no looper tasks.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interruption fails the test as an AssertionError instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible; the
        // idle then runs the tasks those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void click(View view) {
        // Idling after the click runs whatever the click handler posted, before the caller checks
        // the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View rowView(RecyclerView list, int position) {
        // Measuring at 1080 wide and at most 4000 tall, then laying out, creates the view holders;
        // a row that falls outside those 4000 pixels has none, and the lookup throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean shows(Activity activity, String text) {
        // The search starts at the activity window's decor view, so text shown in a separate
        // window such as a dialog is not found.
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Walks the tree depth first, skips any view that is not VISIBLE together with its children,
     * and returns true at the first TextView whose text starts with the given text.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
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
