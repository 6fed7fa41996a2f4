package com.us.thinkcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person uses it here: the backend stand-in, then the manifest's launcher
 * activity under Robolectric. It prints the screen and reads commands on stdin:
 * tree | click ID [N] | touch ID X | text ID WORDS | pull ID | back | wait SECONDS | grant | start | shot FILE | quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /** A screen, the screen that started it and the request code it was started with (-1: no result wanted). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity starter;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity starter, int requestCode) {
            this.controller = controller;
            this.starter = starter;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private String lastToast;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(RunApp.class, "session")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Shared.backend();
        // THINKCAR_EMBEDDED=1 runs the embedded build, whose home has the notices tab.
        com.renvenix.diagnose.Activity.AppConfig.isEmbeddedMode = "1".equals(System.getenv("THINKCAR_EMBEDDED"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch, -1);
        settle();
        tree();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.print("> ");
        System.out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "tree":
                        break;
                    case "click":
                        View view = words.length > 2 ? nth(words[1], Integer.parseInt(words[2])) : find(words[1]);
                        // A finger on a view that takes no taps taps the view around it (a list's row).
                        while (!view.isClickable() && view.getParent() instanceof ViewGroup && !(view.getParent() instanceof android.widget.AdapterView)) {
                            view = (View) view.getParent();
                        }
                        if (!view.isEnabled()) {
                            // A finger on a disabled view does nothing.
                            System.out.println(words[1] + " is disabled");
                        } else if (view.getParent() instanceof android.widget.AdapterView) {
                            // A row of a list (a dialog's choices): the list hears the tap.
                            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                        } else {
                            view.performClick();
                        }
                        break;
                    case "touch":
                        touch(find(words[1]), Float.parseFloat(words[2]));
                        break;
                    case "text":
                        ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                            ShadowDialog.getLatestDialog().dismiss();
                        } else if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        } else {
                            current().onBackPressed();
                        }
                        break;
                    case "pull":
                        pull((android.support.v4.widget.SwipeRefreshLayout) find(words[1]));
                        break;
                    case "grant":
                        grant();
                        break;
                    case "start":
                        // The user leaves the app (every screen closes, as with back) and opens it again from the launcher.
                        current().finish();
                        stack.pop().controller.pause().stop().destroy();
                        while (!stack.isEmpty()) {
                            current().finish();
                            stack.pop().controller.destroy();
                        }
                        open(launch, -1);
                        break;
                    case "wait":
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(words[1])));
                        break;
                    case "shot":
                        shot(words.length > 1 ? words[1] : "screen.png");
                        break;
                    default:
                        System.out.println("commands: tree | click ID [N] | touch ID X | text ID WORDS | pull ID | back | wait SECONDS | grant | start | shot FILE | quit");
                }
                settle();
                tree();
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    private Activity current() {
        return stack.peek().controller.get();
    }

    /** Creates the activity on top: the one below it pauses first and stops once the new one shows. */
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.peek().controller;
        if (below != null) {
            below.pause();
        }
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), below == null ? null : below.get(), requestCode));
        if (below != null) {
            below.stop();
        }
    }

    /** Lets requests, animations and a second of the app's clock run, then follows started and finished activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 10; round++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            frame(current().getWindow().getDecorView());
            if (root() != current().getWindow().getDecorView()) {
                frame(root());
            }
            // The screens started since, in the order they were started (Robolectric hands out the last first).
            Deque<org.robolectric.shadows.ShadowActivity.IntentForResult> started = new ArrayDeque<>();
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
                shadowOf(current()).getNextStartedActivity();
                started.push(next);
            }
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next : started) {
                if (next.intent.getComponent() != null) {
                    open(next.intent, next.requestCode);
                    System.out.println("-> " + next.intent.getComponent().getShortClassName());
                }
            }
            // Finished screens under the top one are destroyed once the top one shows.
            for (java.util.Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
                Screen screen = it.next();
                if (screen != stack.peek() && screen.controller.get().isFinishing()) {
                    screen.controller.destroy();
                    it.remove();
                }
            }
            if (current().isFinishing()) {
                Screen done = stack.pop();
                done.controller.pause();
                if (stack.isEmpty()) {
                    System.out.println("(the app closed)");
                    System.exit(0);
                }
                stack.peek().controller.restart();
                if (done.requestCode >= 0 && done.starter == current()) {
                    // Its result goes back to the screen that asked for it, before that one resumes.
                    shadowOf(current()).callOnActivityResult(done.requestCode,
                            shadowOf(done.controller.get()).getResultCode(), shadowOf(done.controller.get()).getResultIntent());
                }
                stack.peek().controller.resume();
                done.controller.stop().destroy();
                System.out.println("<- " + current().getLocalClassName());
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
    }

    /** One frame of a window, as the screen draws it: scrolls and view animations move on with the clock. */
    private static void frame(View window) throws ReflectiveOperationException {
        java.lang.reflect.Field attach = View.class.getDeclaredField("mAttachInfo");
        attach.setAccessible(true);
        Object info = attach.get(window);
        if (info == null || window.getWidth() == 0 || window.getHeight() == 0) {
            return;
        }
        java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(info, android.os.SystemClock.uptimeMillis());
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The top window: an open dialog, then an open popup, then the activity. */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : current().getWindow().getDecorView();
    }

    private View find(String id) {
        int resId = current().getResources().getIdentifier(id, "id", current().getPackageName());
        View view = resId == 0 ? null : root().findViewById(resId);
        if (view == null) {
            // A dialog's own views: button1 (yes), button2 (no), text1 (a choice).
            resId = current().getResources().getIdentifier(id, "id", "android");
            view = resId == 0 ? null : root().findViewById(resId);
        }
        if (view == null) {
            // A view without an id (a home tab) by its text, on screen.
            java.util.List<View> found = new java.util.ArrayList<>();
            shown(root(), v -> v instanceof TextView && id.replace('_', ' ').contentEquals(((TextView) v).getText()), found);
            view = found.isEmpty() ? null : found.get(0);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + id + " on this screen");
        }
        return view;
    }

    /** The n-th view (from 1) on screen with that id: rows of a list share their ids. */
    private View nth(String id, int n) {
        int resId = current().getResources().getIdentifier(id, "id", current().getPackageName());
        java.util.List<View> found = new java.util.ArrayList<>();
        shown(root(), v -> resId != 0 && v.getId() == resId, found);
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + id + " number " + n + " on this screen");
        }
        return found.get(n - 1);
    }

    /** The matching views that are shown: visible, and of a pager only on the page that is shown. */
    private static void shown(View view, java.util.function.Predicate<View> match, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (!(view instanceof android.support.v4.view.ViewPager) || child.getLeft() == view.getScrollX()) {
                shown(child, match, found);
            }
        }
    }

    /** The pull-to-refresh gesture: a finger drags down from the top of the list and lets go. */
    private static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float drag = 2000; // px: a long pull, past any distance that a screen sets for the refresh
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, android.view.MotionEvent.ACTION_MOVE, x, 1 + drag * step / 10, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, 1 + drag, 0));
        // The spinner runs to its place as the screen draws; at its end the list refreshes.
        for (int frame = 0; frame < 20; frame++) {
            frame(layout.getRootView());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** A finger down and up on the view at X, a fraction of its width from its left edge, halfway down. */
    private static void touch(View view, float x) {
        long t = android.os.SystemClock.uptimeMillis();
        float at = view.getWidth() * x;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at, y, 0));
    }

    /** The user allows the dangerous permissions that the manifest asks for (the system's manifest tells which). */
    private static void grant() throws Exception {
        java.util.Set<String> dangerous = new java.util.HashSet<>();
        android.content.res.XmlResourceParser system = android.content.res.Resources.getSystem().getAssets()
                .openXmlResourceParser("AndroidManifest.xml");
        for (int event; (event = system.next()) != android.content.res.XmlResourceParser.END_DOCUMENT; ) {
            if (event == android.content.res.XmlResourceParser.START_TAG && "permission".equals(system.getName())
                    && (system.getAttributeIntValue("http://schemas.android.com/apk/res/android", "protectionLevel", 0) & 0xf)
                    == android.content.pm.PermissionInfo.PROTECTION_DANGEROUS) {
                dangerous.add(system.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
            }
        }
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String permission : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (dangerous.contains(permission)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
                System.out.println("granted " + permission);
            }
        }
    }

    private void tree() {
        System.out.println("[" + current().getLocalClassName() + "]");
        print(root(), "");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        try {
            name = view.getId() > 0 ? current().getResources().getResourceEntryName(view.getId()) : null;
        } catch (android.content.res.Resources.NotFoundException ignored) {
            // an id made at run time has no name
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean shown = name != null || (text != null && text.length() > 0);
        if (shown) {
            System.out.println(indent + view.getClass().getSimpleName() + (name != null ? " #" + name : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private void shot(String file) throws Exception {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
