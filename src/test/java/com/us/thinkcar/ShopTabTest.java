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

import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity;
import com.evratix.thinksnsplus.modules.home.productsearch.adapter.SearchResultAdapter;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ShopTabTest {
    private static final String SERIAL = "979860012345";

    @Before
    public void signedInWithDevice() {
        Shared.backend();
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("serialNo", SERIAL);
        prefs.putString("user_id", "7");
    }

    @Test
    public void searchGroupsDevicesAndSoftwareAndKeepsHistory() {
        loadIcons();
        Activity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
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
        assertEquals(List.of("RESET OIL", "RESET BRAKE"), names(rows.subList(3, rows.size())));
        Shared.waitFor(() -> result.getChildCount() > 3);
        TextView firstCar = result.getChildAt(3).findViewById(R.id.name);
        Spanned marked = (Spanned) firstCar.getText();
        assertEquals(1, marked.getSpans(0, marked.length(), ForegroundColorSpan.class).length);
        assertEquals(0, marked.getSpanStart(marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0]));

        search(search, "tpms");
        rows = ((SearchResultAdapter) result.getAdapter()).getData();
        assertEquals(null, rows.get(1).getName());
        assertEquals("empty", rows.get(rows.size() - 1).getName());

        click(search, R.id.ibtn_toolbar_left);
        assertEquals(List.of("TPMS", "RESET"), tags(search));
        assertFalse(search.isFinishing());
    }

    @Test
    public void searchHistoryKeepsSevenUpperCasedPerUserAndClears() {
        Activity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        for (String word : new String[]{"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a2", "a8"}) {
            search(search, word);
        }
        click(search, R.id.ibtn_toolbar_left);
        assertEquals(List.of("A8", "A7", "A6", "A5", "A4", "A3", "A2"), tags(search));

        PreferenceHelper.getInstance(search).putString("user_id", "8");
        Activity other = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        assertEquals(List.of(), tags(other));

        click(search, R.id.ibtn_history_del);
        assertEquals(List.of(), tags(search));
        Activity again = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        PreferenceHelper.getInstance(search).putString("user_id", "7");
        assertEquals(List.of(), tags(Robolectric.buildActivity(ProductSearchActivity.class).setup().get()));
        assertEquals(List.of(), tags(again));
    }

    @Test
    public void emptyKeywordSearchesNothingAndNoMatchShowsTheEmptyText() {
        Activity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        search(search, "");
        assertEquals(View.GONE, search.findViewById(R.id.rv_result).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_recent_title).getVisibility());

        search(search, "no such thing");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_result).getVisibility());
    }

    @Test
    public void ownedSoftwareDownloadsOpensAndDeletes() {
        Shared.backend().store.grant(SERIAL, "BENZ", LocalDate.now().plusYears(1).toString(), false);
        loadIcons();
        Activity list = Robolectric.buildActivity(ShopSoftListActivity.class,
                new Intent().putExtra("flag", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Shared.waitFor(() -> rows.getChildCount() == 5);
        View benz = row(rows, "BENZ");
        TextView button = benz.findViewById(R.id.tCarDownload);
        assertEquals("Download", button.getText().toString());

        // Bought: the package comes down and is unpacked; the button goes.
        button.performClick();
        CarIcon icon = icon("BENZ");
        Shared.waitFor(icon::getIsDownload);
        assertEquals(View.GONE, button.getVisibility());

        benz.performClick();
        Intent diagnose = shadowOf(list).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        assertEquals("BENZ", diagnose.getBundleExtra("soft_data").getString("soft_p_id"));

        File files = new File(icon.getVehiclePath());
        assertTrue(new File(files, "V10.30/LICENSE.txt").exists());
        benz.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Shared.waitFor(() -> !icon.getIsDownload() && CarIconManager.getInstance().state == 103);
        assertFalse(files.exists());
        assertFalse(com.renvenix.diagnose.module.icon.CarIconManager.getInstance(list).getCarIcon(SERIAL, "BENZ").getIsDownload());

        // Not bought: the backend refuses the package and the row offers a retry.
        TextView vw = row(rows, "VW").findViewById(R.id.tCarDownload);
        vw.performClick();
        Shared.waitFor(() -> "Retry".contentEquals(vw.getText()));
        assertFalse(icon("VW").getIsDownload());
    }

    @Test
    public void reviewNeedsTextThenShowsInTheList() {
        Activity write = Robolectric.buildActivity(SoftDetailActivity.class,
                new Intent().putExtra("flag", 3).putExtra("softPid", "DEV_TPMS_GUN")).setup().get();
        write.findViewById(R.id.btn_submit).performClick();
        assertTrue(hasText(write.getWindow().getDecorView(), write.getString(R.string.code_6007)));
        assertFalse(write.isFinishing());

        ((BaseRatingBar) write.findViewById(R.id.rating_total)).setRating(4);
        assertEquals("4.0", ((TextView) write.findViewById(R.id.ratingnum_total)).getText().toString());
        ((EditText) write.findViewById(R.id.comment)).setText("Pairs at once");
        Shared.waitFor(() -> true);
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        write.findViewById(R.id.btn_submit).performClick();
        Shared.waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        Activity reviews = Robolectric.buildActivity(ShopCommentListActivity.class,
                new Intent().putExtra("comment_soft_package_id", "DEV_TPMS_GUN")).setup().get();
        RecyclerView list = reviews.findViewById(R.id.rv_ts_list);
        Shared.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Pairs at once", ((TextView) list.getChildAt(0).findViewById(R.id.comment)).getText().toString());
        assertEquals(4f, ((BaseRatingBar) list.getChildAt(0).findViewById(R.id.rating_user)).getRating(), 0);
        assertEquals("Kim", ((TextView) list.getChildAt(1).findViewById(R.id.user_name)).getText().toString());
    }

    private static void loadIcons() {
        CarIconManager.getInstance().refreshCarIcons(SERIAL);
        // Another screen's load may still be under way: wait for this device's packages.
        Shared.waitFor(() -> CarIconManager.getInstance().state == 103 && !CarIconManager.getInstance().allCarIcons.isEmpty()
                && SERIAL.equals(CarIconManager.getInstance().allCarIcons.get(0).getSerialNo()));
    }

    private static CarIcon icon(String softPackageId) {
        for (CarIcon icon : CarIconManager.getInstance().allCarIcons) {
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
        activity.findViewById(id).performClick();
        Shared.waitFor(() -> true);
    }

    private static List<String> tags(Activity search) {
        ViewGroup flow = search.findViewById(R.id.tfl_recent);
        List<String> tags = new ArrayList<>();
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
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean hasText(View view, String text) {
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
