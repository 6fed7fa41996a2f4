package com.us.thinkcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.shop.PayActivity;
import com.renvenix.diagnose.activity.shop.ShopDeviceListActivity;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.evratix.thinksnsplus.modules.home.productsearch.adapter.SearchResultAdapter;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.willy.ratingbar.BaseRatingBar;

import org.simple.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopTabTest {
    /**
     * The device serial that every test uses; the cart rows and the backend's grants are keyed by
     * it, and the cart test also adds a second serial to show that other devices' items are not
     * counted.
     */
    private static final String SERIAL = "979860012345";

    @Before
    public void signedInWithDevice() {
        Shared.backend();
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // serialNo and user_id are set before each test so screens read the same device and user;
        // a test that changes user_id sets it back before it ends.
        prefs.putString("serialNo", SERIAL);
        prefs.putString("user_id", "7");
    }

    /**
     * Controllers of the screens a test built, in the order they were built; closeScreens tears
     * down each one.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so the
        // activity returned is on screen with its views attached.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Screens leave the event bus when they go, so the next test's events reach none of them. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void shopTabShowsRowsFiltersByRegionAndOpensWhatItsTapsName() throws ReflectiveOperationException {
        // ARouter keeps the app of the process's first test; it routes from this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is a private static field, so null is passed as the target, and it is pointed
        // at the application of the current test.
        context.set(null, RuntimeEnvironment.getApplication());
        Activity home = open(HomeActivity.class, new Intent());
        View shop = shopTab(home);
        RecyclerView list = shop.findViewById(R.id.vp_fragment);
        // The wait ends once the tab's load has filled the adapter: three leading rows of types 2,
        // 1 and 3, then five package rows of type 0.
        Shared.waitFor(() -> types(list).equals(List.of(2, 1, 3, 0, 0, 0, 0, 0)));
        List<CarIcon> rows = ((BaseQuickAdapter<CarIcon, ?>) list.getAdapter()).getData();
        // rows is the adapter's own list, so the region filters below change it in place and the
        // later checks read it again without fetching it.
        assertEquals(List.of("BENZ", "VW", "TOYOTA", "RESET OIL", "RESET BRAKE"), names(rows.subList(3, 8)));
        Shared.waitFor(() -> ((RecyclerView) shop.findViewById(R.id.device_recycler)).getChildCount() == 2);
        // The banner's first child is cast to ViewPager, and its adapter is expected to hold two
        // pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // Only the T-code tile in this edition; the activity tile is for the allow-soft edition.
        assertEquals(View.GONE, shop.findViewById(R.id.rl_activity).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_tcode).getVisibility());

        click(shop, R.id.rb_european);
        // The European filter keeps only the first two packages after the three leading rows.
        assertEquals(List.of("BENZ", "VW"), names(rows.subList(3, rows.size())));
        // An event that rebuilds nothing keeps the region that the list shows.
        CommonEvent<Object> other = new CommonEvent<>();
        other.setEventType(73);
        other.setSuccessful(true);
        EventBus.getDefault().post(other);
        // The redraw and 100 ms of looper time let any handler of that event run before All is
        // tapped; All must then bring back all eight rows.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(shop, R.id.rb_all);
        assertEquals(8, rows.size());

        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // Adapter positions include the header layouts, so the first package row is at header + 3;
        // the wait lets the RecyclerView bind a holder there.
        Shared.waitFor(() -> list.findViewHolderForAdapterPosition(header + 3) != null);
        View benz = list.findViewHolderForAdapterPosition(header + 3).itemView;
        benz.findViewById(R.id.cl_item).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        // updateAndGet keeps the first intent that is not null, so one polled from the
        // application's shadow is not lost on a later pass while the tap's start waits for a
        // main-thread turn.
        Shared.waitFor(() -> started.updateAndGet(i -> i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent detail = started.get();
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("BENZ", ((CarIcon) detail.getSerializableExtra("car")).getName());
        // right_title inside the tapped row starts the soft list with flag 1; the search button
        // and the cart icon are checked the same way just after.
        assertEquals(1, assertStarts(home, benz, R.id.right_title, ShopSoftListActivity.class).getIntExtra("flag", 0));
        assertStarts(home, shop, R.id.btn_search, ProductSearchActivity.class);
        assertEquals(2, assertStarts(home, shop, R.id.shop_car, SoftDetailActivity.class).getIntExtra("flag", 0));
        ((RecyclerView) shop.findViewById(R.id.device_recycler)).getChildAt(0).performClick();
        // The first device card starts a screen with flag 4 and the device's DeviceInfo as the
        // data parcelable.
        Intent device = shadowOf(home).getNextStartedActivity();
        assertEquals(4, device.getIntExtra("flag", 0));
        assertEquals("ThinkTPMS gun", ((DeviceInfo) device.getParcelableExtra("data")).getSoft_name());
    }

    @Test
    public void cartBadgeCountsTheDevicesItemsAndPullRefreshReloads() throws Exception {
        ShoppingCarDao cart = cart();
        // Two items for this device and one for another serial: the badge should count only the
        // two stored under SERIAL.
        for (String serial : new String[]{SERIAL, SERIAL, "979860099999"}) {
            ShoppingCarDTO item = new ShoppingCarDTO();
            item.setSerialNo(serial);
            item.setSoftId("1001");
            cart.addToCart(item);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(controller);
        View shop = shopTab(controller.get());
        TextView badge = shop.findViewById(R.id.bage_view);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Both of this device's items share soft id 1001, and the badge is expected to hide, so
        // this call must leave none; pause then resume makes the tab read the cart again.
        cart.removeFromCart(SERIAL, "1001");
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());

        RecyclerView list = shop.findViewById(R.id.vp_fragment);
        Shared.waitFor(() -> types(list).size() == 8);
        // The grant for the second package changes only the backend, so the list can show it as
        // bought only after the pull reloads.
        Shared.backend().store.grant(SERIAL, "VW", LocalDate.now().plusYears(1).toString(), false);
        SwipeRefreshLayout swipe = shop.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        // Index 4 of the data is the second package row, because index 3 holds the first one after
        // the three leading rows.
        Shared.waitFor(() -> "1".equals(((BaseQuickAdapter<CarIcon, ?>) list.getAdapter()).getData().get(4).getIsPurchased()));
        // The spinner must be off once the reload has landed, or the pull would look stuck.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void freeSoftwareOfferAsksTheBackendAndShowsOnlyWhatIsGranted() {
        Activity home = open(HomeActivity.class, new Intent());
        ViewPager pager = home.findViewById(R.id.vp_home);
        shopTab(home);
        // Paging away to page 0 and back reselects Shop, and the test relies on that to make the
        // tab ask the backend about the offer again; with nothing granted, no dialog shows.
        int shop = pager.getCurrentItem();
        pager.setCurrentItem(0);
        pager.setCurrentItem(shop);
        // A condition that is always true makes waitFor run the main looper once, so queued
        // callbacks finish before offer is checked.
        Shared.waitFor(() -> true);
        assertNull(offer());

        // With two free choices granted, the reselect must show the offer; its positive button
        // opens the soft list with flag 6 and max set to the granted count.
        Shared.backend().store.grantFreeChoices(SERIAL, 2);
        pager.setCurrentItem(0);
        pager.setCurrentItem(shop);
        Shared.waitFor(() -> offer() != null);
        offer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shared.waitFor(() -> true);
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopSoftListActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(6, choose.getIntExtra("flag", 0));
        assertEquals(2, choose.getIntExtra("max", 0));
        // The grant goes back to zero so that later tests in this process see no offer.
        Shared.backend().store.grantFreeChoices(SERIAL, 0);
    }

    @Test
    public void deviceShopOpensADeviceThatGoesIntoTheCartSignedOutAndToCheckout() {
        // This device's cart rows are deleted first, so the badge starts from nothing and a single
        // add shows 1.
        cart().deleteCars(cart().queryBySerialNo(SERIAL));
        Activity devices = open(ShopDeviceListActivity.class, new Intent());
        RecyclerView grid = devices.findViewById(R.id.recyclerView);
        Shared.waitFor(() -> grid.getChildCount() == 2);
        assertEquals("ThinkDiag OBD connector", ((TextView) grid.getChildAt(1).findViewById(R.id.shop_name)).getText().toString());
        grid.getChildAt(0).performClick();
        Intent tapped = shadowOf(devices).getNextStartedActivity();

        Activity detail = open(ShopSoftListActivity.class, tapped);
        assertEquals("ThinkTPMS gun", ((TextView) detail.findViewById(R.id.shop_name)).getText().toString());
        // Each of the two prices is led by U+FFE5, the fullwidth yen sign; the device's page shows
        // 89.00 and 119.00 in one text.
        assertEquals("\uFFE589.00 \uFFE5119.00", ((TextView) detail.findViewById(R.id.pice)).getText().toString());
        RecyclerView reviews = detail.findViewById(R.id.recyclerView);
        Shared.waitFor(() -> reviews.getChildCount() >= 2);
        // The first child of the reviews list carries the total rating figure, expected as 4.5.
        assertEquals("4.5", ((TextView) reviews.getChildAt(0).findViewById(R.id.ratingnum_total)).getText().toString());

        TextView badge = detail.findViewById(R.id.bage_view);
        // add_cart toggles. The first tap stores the device with soft id 301, price 89 and no user
        // id, since no one is signed in; the second tap removes it again.
        click(detail, R.id.add_cart);
        assertEquals("1", badge.getText().toString());
        ShoppingCarDTO item = cart().queryBySerialNo(SERIAL).get(0);
        assertEquals("301", item.getSoftId());
        assertEquals(89.0, item.getPrice(), 0);
        assertNull(item.getUserId());
        click(detail, R.id.add_cart);
        assertTrue(cart().queryBySerialNo(SERIAL).isEmpty());

        // The buy button starts the pay screen with the order list as a serializable extra; its
        // first entry carries the device's package id and the 89 price.
        Intent pay = assertStarts(detail, detail.getWindow().getDecorView(), R.id.buy_btn, PayActivity.class);
        X431PadDtoSoft order = ((List<X431PadDtoSoft>) pay.getSerializableExtra("listdata")).get(0);
        assertEquals("DEV_TPMS_GUN", order.getSoftPackageID());
        assertEquals(89.0, order.getPrice(), 0);
    }

    @Test
    public void searchGroupsDevicesAndSoftwareAndKeepsHistory() {
        // The device's packages are loaded first, because search matches car rows against the
        // manager's list.
        loadIcons();
        Activity search = open(ProductSearchActivity.class, new Intent());
        Shared.waitFor(() -> true);
        search(search, "reset");

        RecyclerView result = search.findViewById(R.id.rv_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        List<CarIcon> rows = ((SearchResultAdapter) result.getAdapter()).getData();
        // Group rows first (maintenance, devices, HML), "empty" marking a group without a match.
        assertEquals(1, rows.get(0).itmeType);
        assertEquals(null, rows.get(0).getName());
        assertEquals(2, rows.get(1).itmeType);
        assertEquals("empty", rows.get(1).getName());
        assertEquals(3, rows.get(2).itmeType);
        assertEquals("empty", rows.get(2).getName());
        // After the three group rows come the matching package rows, and the keyword matches two
        // of them.
        assertEquals(List.of("RESET OIL", "RESET BRAKE"), names(rows.subList(3, rows.size())));
        Shared.waitFor(() -> result.getChildCount() > 3);
        TextView firstCar = result.getChildAt(3).findViewById(R.id.name);
        Spanned marked = (Spanned) firstCar.getText();
        assertEquals(1, marked.getSpans(0, marked.length(), ForegroundColorSpan.class).length);
        // Child 3 is the first package row; its name must carry exactly one coloured span,
        // starting at 0 where the keyword begins.
        assertEquals(0, marked.getSpanStart(marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0]));

        search(search, "tpms");
        rows = ((SearchResultAdapter) result.getAdapter()).getData();
        assertEquals(null, rows.get(1).getName());
        // For this keyword the devices group has a match, so its name is null, while the last
        // group row is the empty marker.
        assertEquals("empty", rows.get(rows.size() - 1).getName());

        click(search, R.id.ibtn_toolbar_left);
        // The toolbar's back button leaves the results for the history and keeps the screen open;
        // tags are upper-cased and newest first.
        assertEquals(List.of("TPMS", "RESET"), tags(search));
        assertFalse(search.isFinishing());
    }

    @Test
    public void searchHistoryKeepsSevenUpperCasedPerUserAndClears() {
        Activity search = open(ProductSearchActivity.class, new Intent());
        // A repeated word adds nothing and keeps its place, so after a8 the list keeps seven
        // entries: A8 down to A2, with the oldest, A1, dropped.
        for (String word : new String[]{"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a2", "a8"}) {
            search(search, word);
        }
        click(search, R.id.ibtn_toolbar_left);
        assertEquals(List.of("A8", "A7", "A6", "A5", "A4", "A3", "A2"), tags(search));

        PreferenceHelper.getInstance(search).putString("user_id", "8");
        Activity other = open(ProductSearchActivity.class, new Intent());
        // History is kept per user id, so a screen opened as user 8 shows none of user 7's tags.
        assertEquals(List.of(), tags(other));

        // Clearing from the first screen empties user 7's stored list, not only the view: a new
        // screen opened after switching back to 7 shows nothing.
        click(search, R.id.ibtn_history_del);
        assertEquals(List.of(), tags(search));
        Activity again = open(ProductSearchActivity.class, new Intent());
        PreferenceHelper.getInstance(search).putString("user_id", "7");
        assertEquals(List.of(), tags(open(ProductSearchActivity.class, new Intent())));
        assertEquals(List.of(), tags(again));
    }

    @Test
    public void emptyKeywordSearchesNothingAndNoMatchShowsTheEmptyText() {
        Activity search = open(ProductSearchActivity.class, new Intent());
        search(search, "");
        // An empty keyword runs no search, so the results stay hidden and the recent-searches
        // header stays.
        assertEquals(View.GONE, search.findViewById(R.id.rv_result).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_recent_title).getVisibility());

        // Waits for the latest dialog shown to close before the next search is typed.
        Shared.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        search(search, "zzz");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_result).getVisibility());

        search(search, "think");
        assertEquals(View.GONE, search.findViewById(R.id.tv_empty_view).getVisibility());
        RecyclerView result = search.findViewById(R.id.rv_result);
        Shared.waitFor(() -> result.getChildCount() > 1);
        // Child 1 is the devices group row, and its nested list holds both devices that the
        // keyword matches.
        assertEquals(2, ((RecyclerView) result.getChildAt(1).findViewById(R.id.device_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void ownedSoftwareDownloadsOpensAndDeletes() {
        // Only the first package is granted, for a year from today; the first and second rows then
        // take the bought path and the refused path.
        Shared.backend().store.grant(SERIAL, "BENZ", LocalDate.now().plusYears(1).toString(), false);
        loadIcons();
        Activity list = open(ShopSoftListActivity.class, new Intent().putExtra("flag", 1));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Shared.waitFor(() -> rows.getChildCount() == 5);
        View benz = row(rows, "BENZ");
        TextView button = benz.findViewById(R.id.tCarDownload);
        assertEquals("Download", button.getText().toString());

        // Bought: the package comes down and is unpacked; the button goes.
        button.performClick();
        CarIcon icon = icon("BENZ");
        // icon is the manager's shared CarIcon for that package, so its download flag can be
        // polled until the unpack ends.
        Shared.waitFor(icon::getIsDownload);
        assertEquals(View.GONE, button.getVisibility());

        benz.performClick();
        // Once downloaded, tapping the row starts diagnosis with the package id in the soft_data
        // bundle.
        Intent diagnose = shadowOf(list).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        assertEquals("BENZ", diagnose.getBundleExtra("soft_data").getString("soft_p_id"));

        File files = new File(icon.getVehiclePath());
        assertTrue(new File(files, "V10.30/LICENSE.txt").exists());
        benz.performLongClick();
        // A long press asks before it deletes; button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The wait needs both the download flag cleared and the manager's state back at 103 before
        // the folder is checked.
        Shared.waitFor(() -> !icon.getIsDownload() && CarIconManager.getInstance().state == 103);
        assertFalse(files.exists());
        // The record goes; a reload of the device's list may bring it back, not downloaded.
        CarIcon stored = com.renvenix.diagnose.module.icon.CarIconManager.getInstance(list).getCarIcon(SERIAL, "BENZ");
        assertTrue(stored == null || !stored.getIsDownload());

        // Not bought: the backend refuses the package and the row offers a retry.
        TextView vw = row(rows, "VW").findViewById(R.id.tCarDownload);
        vw.performClick();
        // The button text turns to Retry once the refused download fails, and the package stays
        // not downloaded.
        Shared.waitFor(() -> "Retry".contentEquals(vw.getText()));
        assertFalse(icon("VW").getIsDownload());
    }

    @Test
    public void reviewNeedsTextThenShowsInTheListWithItsAuthor() {
        // A new user is registered and signed in, because the review list must show its author's
        // name.
        String author = signIn();
        Activity devices = open(ShopDeviceListActivity.class, new Intent());
        RecyclerView grid = devices.findViewById(R.id.recyclerView);
        Shared.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Activity detail = open(ShopSoftListActivity.class, shadowOf(devices).getNextStartedActivity());
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Shared.waitFor(() -> rows.getChildCount() == 1);
        Intent writing = assertStarts(detail, rows.getChildAt(0), R.id.btn_evaluation, SoftDetailActivity.class);
        assertEquals("DEV_OBD_LINK", writing.getStringExtra("softPid"));
        Activity write = open(SoftDetailActivity.class, writing);
        write.findViewById(R.id.btn_submit).performClick();
        // Submitting with no text shows the code_6007 message on the screen and keeps the screen
        // open.
        assertTrue(hasText(write.getWindow().getDecorView(), write.getString(R.string.code_6007)));
        assertFalse(write.isFinishing());

        ((BaseRatingBar) write.findViewById(R.id.rating_total)).setRating(4);
        assertEquals("4.0", ((TextView) write.findViewById(R.id.ratingnum_total)).getText().toString());
        ((EditText) write.findViewById(R.id.comment)).setText("Pairs at once");
        Shared.waitFor(() -> true);
        try {
            // Over a second of wall-clock time passes between the first submit tap and the second.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        write.findViewById(R.id.btn_submit).performClick();
        Shared.waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        // The device's page lists the new review at once, with the new average and count.
        shadowOf(detail).receiveResult(writing, Activity.RESULT_OK, null);
        Shared.waitFor(() -> "Pairs at once".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.comment)).getText()));
        assertEquals("4.0", ((TextView) rows.getChildAt(0).findViewById(R.id.ratingnum_total)).getText().toString());
        // count_and_rating is formatted with 1 to match a single counted review.
        assertEquals(detail.getString(R.string.count_and_rating, 1), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rating_count)).getText().toString());

        // The comment list for the device's package id must show the one review, with its rating
        // and the name of the signed-in user.
        Activity reviews = open(ShopCommentListActivity.class, new Intent().putExtra("comment_soft_package_id", "DEV_OBD_LINK"));
        RecyclerView list = reviews.findViewById(R.id.rv_ts_list);
        Shared.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Pairs at once", ((TextView) list.getChildAt(0).findViewById(R.id.comment)).getText().toString());
        assertEquals(4f, ((BaseRatingBar) list.getChildAt(0).findViewById(R.id.rating_user)).getRating(), 0);
        assertEquals(author, ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
    }

    /** The user's pull on the list: what the refresh layout hands its listener. */
    static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // The listener is called directly instead of dragging, so the reload runs without the
        // spinner's gesture or animation; mListener is the private field the layout keeps it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static ShoppingCarDao cart() {
        // The cart DAO comes from the application's DaoHelper, so items stay across every screen
        // of a test.
        return DaoHelper.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getShoppingCarDao();
    }

    /** The free-software offer on the screen, if any. */
    private static SnRegsterDialog offer() {
        // Scans all dialogs shown so far and returns the first SnRegsterDialog that is still
        // showing, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SnRegsterDialog && dialog.isShowing()) {
                return (SnRegsterDialog) dialog;
            }
        }
        return null;
    }

    /** A user registered with the backend stand-in, signed in: the user's name. */
    private static String signIn() {
        // The name is the nanosecond clock modulo 100000000, so each call likely makes a new
        // account, and the email is built from it.
        String name = "shop" + System.nanoTime() % 100000000L;
        String email = name + "@mail.example";
        RemoteApi api = AppApplication.AppComponentHolder.getAppComponent().serviceManager();
        new EmailRepository(new DiagRepositoryImpl(api)).getNonMemberVerifyCodeByEmail(email).subscribe();
        Shared.waitFor(() -> Shared.backend().seed.getAsJsonObject("verify_codes").has(email));
        String code = Shared.backend().seed.getAsJsonObject("verify_codes").get(email).getAsString();
        AtomicBoolean done = new AtomicBoolean();
        // The auth from registration is saved through AuthRepository, and done is set only after
        // that, so the wait ends once the user is signed in.
        new AuthRepository2(api).registerByEmail(email, name, code, "secret1").subscribe(auth -> {
            new AuthRepository(api, RuntimeEnvironment.getApplication()).saveAuthBean(auth);
            done.set(true);
        });
        Shared.waitFor(done::get);
        // serialNo is written again after the auth is saved, so the screens opened next read this
        // device.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("serialNo", SERIAL);
        return name;
    }

    /** Home's pager at the Shop tab; the tab's view. */
    private static View shopTab(Activity home) {
        ViewPager pager = home.findViewById(R.id.vp_home);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The page title is matched against the car_main string; with no match the pager stays
            // on the page it was on.
            if (home.getString(R.string.car_main).contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        // The tab loads its packages half a second after it is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // getItem returns the fragment of the current page, and the tests search that fragment's
        // root view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // itmeType is read under the name CarIcon gives it.
            types.add(((CarIcon) row).itmeType);
        }
        return types;
    }

    private static Intent assertStarts(Activity activity, View root, int id, Class<?> target) {
        // Clicks, then pops the next intent from that activity's shadow and checks its class; the
        // intent is returned for checks on its extras.
        click(root, id);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void loadIcons() {
        // refreshCarIcons starts the load, and the wait below checks the first entry's serial so
        // that another device's list is not taken.
        CarIconManager.getInstance().refreshCarIcons(SERIAL);
        // Another screen's load may still be under way: wait for this device's packages.
        Shared.waitFor(() -> CarIconManager.getInstance().state == 103 && !CarIconManager.getInstance().allCarIcons.isEmpty()
                && SERIAL.equals(CarIconManager.getInstance().allCarIcons.get(0).getSerialNo()));
    }

    private static CarIcon icon(String softPackageId) {
        for (CarIcon icon : CarIconManager.getInstance().allCarIcons) {
            // A linear search of the manager's list by package id; the test fails when the id is
            // absent.
            if (icon.getSoftPackageId().equals(softPackageId)) {
                return icon;
            }
        }
        throw new AssertionError("no icon " + softPackageId);
    }

    private static void search(Activity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        click(search, R.id.btn_search);
    }

    /** A tap, then the main thread's turn (the bound buttons take the next tap only after it). */
    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // A condition that is always true runs the main looper once and returns at once.
        Shared.waitFor(() -> true);
    }

    private static List<String> tags(Activity search) {
        ViewGroup flow = search.findViewById(R.id.tfl_recent);
        List<String> tags = new ArrayList<>();
        // Reads the recent-search flow layout's children in the order they are shown.
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private static List<String> names(List<CarIcon> icons) {
        List<String> names = new ArrayList<>();
        for (CarIcon icon : icons) {
            names.add(icon.getName());
        }
        return names;
    }

    private static View row(RecyclerView rows, String name) {
        // Only rows the RecyclerView has laid out are searched, so a row scrolled off the screen
        // is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean hasText(View view, String text) {
        // Depth-first over the tree, returning at the first TextView whose text equals the string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
