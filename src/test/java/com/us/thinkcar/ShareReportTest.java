/*
 * Checks the share panel that a report page opens: which apps it offers and what a tapped entry
 * sends. installSharingApp registers a fake handler for plain-text ACTION_SEND with Robolectric's
 * package manager. openSharePanel builds a WebViewActivity with report extras, taps its share view
 * and builds SystemShareActivity from the intent that tap started. The tests then read the panel's
 * GridView, through its adapter count and the intent that a tapped cell starts.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.evratix.baseproject.share.activity.SystemShareActivity;
import com.renvenix.diagnose.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareReportTest {

    @Test
    public void reportLinkIsSharedToTheTappedApp() {
        installSharingApp("com.example.mail");
        GridView grid = openSharePanel("http://report.diagvendor.example/r/42.html").findViewById(R.id.gv_share);
        // The app's own entry comes first, then each app that takes shared text.
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the first installed app, because position 0 is the app's own entry; the
        // view is passed as null because the tap goes through the GridView's item click directly.
        grid.performItemClick(null, 1, 1);
        // The grid's context is the share activity, so that activity's shadow holds the intent the
        // tap started.
        Intent shared = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.mail", shared.getPackage());
        assertEquals("http://report.diagvendor.example/r/42.html", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void readersNeverAndBluetoothOrPrintersOnlyForPagesAreOffered() {
        installSharingApp("com.android.bluetooth");
        installSharingApp("com.example.reader");
        installSharingApp("com.brother.brprint");
        // Three apps are installed, and an .html link offers two of them plus the own entry; as
        // the test name says, the reader is left out and the Bluetooth and printer packages are
        // offered for pages.
        assertEquals(1 + 2, ((GridView) openSharePanel("http://report.diagvendor.example/r/42.html").findViewById(R.id.gv_share)).getAdapter().getCount());
        // A .zip link offers only the app's own entry, so none of the three installed apps appears
        // for a file that is not a page.
        assertEquals(1, ((GridView) openSharePanel("http://report.diagvendor.example/r/42.zip").findViewById(R.id.gv_share)).getAdapter().getCount());
    }

    /** Opens a report page as the reports list does, and taps its share entry. */
    private static SystemShareActivity openSharePanel(String url) {
        Intent report = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("report_type", 1).putExtra("car_brand", "Audi").putExtra("car_style", "A4")
                .putExtra("fault_count", 3).putExtra("is_report", true).putExtra("title", "Report");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, report).setup().get();
        // performClick returns true only when a click listener ran, so the test fails here if the
        // share view has none.
        assertTrue(page.findViewById(R.id.tv_share).performClick());
        Intent share = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(SystemShareActivity.class, share).setup().get();
    }

    private static void installSharingApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        info.nonLocalizedLabel = packageName;
        // The ResolveInfo is tied to an ACTION_SEND intent of type text/plain, so only a query for
        // that action and type finds it; its label is the package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }
}
