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
 * tree | click ID | text ID WORDS | back | wait SECONDS | shot FILE | quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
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
        open(launch);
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
                        View view = find(words[1]);
                        if (view.getParent() instanceof android.widget.AdapterView) {
                            // A row of a list (a dialog's choices): the list hears the tap.
                            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                        } else {
                            view.performClick();
                        }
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
                    case "wait":
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(words[1])));
                        break;
                    case "shot":
                        shot(words.length > 1 ? words[1] : "screen.png");
                        break;
                    default:
                        System.out.println("commands: tree | click ID | text ID WORDS | back | wait SECONDS | shot FILE | quit");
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
        return stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets requests, animations and a second of the app's clock run, then follows started and finished activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 10; round++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                System.out.println("-> " + next.getComponent().getShortClassName());
            } else if (current().isFinishing()) {
                stack.pop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(the app closed)");
                    System.exit(0);
                }
                stack.peek().restart().resume();
                System.out.println("<- " + current().getLocalClassName());
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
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
            // A view without an id (a home tab) by its text, on screen: the clickable view around it.
            view = withText(root(), id.replace('_', ' '));
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + id + " on this screen");
        }
        return view;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
