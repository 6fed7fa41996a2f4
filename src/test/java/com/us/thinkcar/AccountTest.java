/*
 * Robolectric tests that drive the account screens through sign-up, sign-in, password reset, the
 * user terms and the sign-up checks, against the backend from Shared.backend(). Each test clicks
 * buttons and types into fields, follows started screens with next, and waits through
 * Shared.waitFor until a view shows an expected message. Verification codes are read from the
 * backend's seed under "verify_codes". Names come from unique so that accounts never collide, and
 * signUp makes accounts through the app's repositories without signing in.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.password.findpassword.FindPasswordActivity;
import com.evratix.thinksnsplus.modules.register.rule.UserRuleActivity;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeActivity;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdActivity;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Static, so names stay distinct across every test in the run even when the nanoTime digits
     * repeat.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /** The clock of the buttons' tap throttles. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Taken from Shared.backend() in setUp; code reads the verification codes from its seed.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Shared.backend();
        // Every use of the computation scheduler goes to the test clock, so time there moves only
        // when tap advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Drops the hook so that later tests in the process see the real schedulers again.
        RxJavaHooks.reset();
    }

    /**
     * Full sign-up: login opens step 1, step 1 takes a new name and password, and entering the
     * sent code on the code step signs the user in and moves to home.
     */
    @Test
    public void signUpWithNameThenEmailCodeSignsInAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterNamePwdActivity step1 = next(login, RegisterNamePwdActivity.class);
        String name = unique();
        type(step1, R.id.et_regist_username, name);
        type(step1, R.id.et_regist_sure_password, "secret1");
        step1.findViewById(R.id.bt_regist_regist).performClick();

        RegisterEmailCodeActivity step2 = next(step1, RegisterEmailCodeActivity.class);
        type(step2, R.id.et_register_email, name + "@mail.example");
        tap(step2, R.id.bt_regist_send_vertify_code);
        // Waits until the backend has recorded a code for this address, then uses it as the user
        // would.
        String code = code(name + "@mail.example");
        Shared.waitFor(() -> shows(step2, "A code was sent to " + name + "@mail.example"));
        type(step2, R.id.cvt_verification_code, code);
        Shared.waitFor(() -> shows(step2, "Welcome! You have signed up."));
        // Home is checked only after the main-looper tasks due within three seconds have run, so a
        // delayed start after the welcome message is seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        // Sign-up also closes the two screens behind the code step.
        assertTrue(step1.isFinishing() && login.isFinishing());

        AuthBean auth = AppApplication.getAuthBean();
        assertEquals(name, auth.getUser().getName());
        assertSignedIn(auth);
    }

    /**
     * A wrong password leaves nobody signed in and starts no screen; the right one, typed on the
     * same login screen, reaches home with the registered e-mail.
     */
    @Test
    public void signInKeepsTheUserAndAWrongPasswordShowsTheBackendsError() {
        String name = unique();
        signUp(name, name + "@mail.example", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, name);
        type(login, R.id.et_login_password, "secret2");
        login.findViewById(R.id.bt_login_login).performClick();
        Shared.waitFor(() -> shows(login, "The password is wrong"));
        assertNull(AppApplication.getAuthBean());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_login_password, "secret1");
        login.findViewById(R.id.bt_login_login).performClick();
        next(login, HomeActivity.class);
        AuthBean auth = AppApplication.getAuthBean();
        assertEquals(name + "@mail.example", auth.getUser().getEmail());
        assertSignedIn(auth);
    }

    /**
     * Password reset by e-mail code: once the new password is saved, the reset screen closes and
     * the old login screen signs in with the e-mail and the new password.
     */
    @Test
    public void findPasswordResetsItAndTheNewPasswordSignsIn() {
        String email = unique() + "@mail.example";
        signUp(unique(), email, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.et_emial, email);
        find.findViewById(R.id.bt_send_vertify_code).performClick();
        type(find, R.id.cvt_verification_code, code(email));
        type(find, R.id.et_password, "better22");
        type(find, R.id.et_confirm_password, "better22");
        find.findViewById(R.id.bt_sure).performClick();
        Shared.waitFor(() -> shows(find, "Your password is changed; sign in with it"));
        // Lets the main-looper tasks due within two seconds run; after that the reset screen must
        // have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(find.isFinishing());

        type(login, R.id.et_login_account, email);
        type(login, R.id.et_login_password, "better22");
        login.findViewById(R.id.bt_login_login).performClick();
        next(login, HomeActivity.class);
    }

    /**
     * The terms screen must show text that starts with its title and keeps the line break after
     * the first heading, with no '#' left in it.
     */
    @Test
    public void userTermsShowTheShippedText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_rule).performClick();
        UserRuleActivity rules = next(login, UserRuleActivity.class);
        String text = ((TextView) rules.findViewById(R.id.md_user_rule)).getText().toString();
        assertTrue(text.startsWith("User terms"));
        assertTrue(text.contains("1. Your account\n"));
        assertFalse(text.contains("#"));
    }

    /**
     * Each row holds a name, a password and the message step 1 must show for them; the rows run in
     * order on one screen, and none of them may open the code step.
     */
    @Test
    public void nameAndPasswordRulesStopTheFirstStep() {
        String taken = unique();
        signUp(taken, taken + "@mail.example", "secret1");
        // The reserved names come with the backend's configuration, which home fetches.
        new CommonRepository(api()).getBootstrappersInfo();
        // Polls until the fetched configuration lists "admin" as reserved, so that the "admin" row
        // meets the reserved list.
        Shared.waitFor(() -> new CommonRepository(api()).getSystemConfigBean().getSite().getReserved_nickname().contains("admin"));
        RegisterNamePwdActivity step1 = Robolectric.buildActivity(RegisterNamePwdActivity.class).setup().get();
        // For example, "a" has 1 character (under 2), "abcdefghijklmnopq" has 17 (over 16) and
        // "12345" has 5 (under 6); taken was registered above, so only the backend can reject it.
        String[][] cases = {
                {"a", "secret1", "A user name has 2 to 16 letters, digits or spaces"},
                {"abcdefghijklmnopq", "secret1", "A user name has 2 to 16 letters, digits or spaces"},
                {"1abc", "secret1", "A user name must not start with a digit"},
                {"admin", "secret1", "This name is reserved; choose another"},
                {"abc", "", "Enter a password"},
                {"abc", "12345", "A password has at least 6 characters"},
                {taken, "secret1", "This user name is taken"}};
        for (String[] c : cases) {
            type(step1, R.id.et_regist_username, c[0]);
            type(step1, R.id.et_regist_sure_password, c[1]);
            // tap advances the clock after each click, so repeated clicks on this throttled button
            // keep getting through.
            tap(step1, R.id.bt_regist_regist);
            Shared.waitFor(() -> shows(step1, c[2]));
        }
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    /**
     * Opens the code step directly with a name and password, as step 1 would, and each backend
     * refusal must show its own message.
     */
    @Test
    public void codeStepChecksTheCodeAndMapsTheBackendsErrorCodes() {
        String taken = unique();
        signUp(taken, taken + "@mail.example", "secret1");
        String name = unique();
        RegisterEmailCodeActivity step2 = codeStep(name);
        tap(step2, R.id.bt_sure);
        Shared.waitFor(() -> shows(step2, "Enter the code you received"));

        register(step2, name + "@mail.example", "wrong1");
        Shared.waitFor(() -> shows(step2, "The code is wrong"));
        // A fresh code step for each case, so a message left by an earlier case cannot satisfy the
        // next wait.
        RegisterEmailCodeActivity takenEmail = codeStep(unique());
        register(takenEmail, taken + "@mail.example", null);
        Shared.waitFor(() -> shows(takenEmail, "This e-mail address or phone number is already registered"));
        // A name that was free at step 1 and is taken now.
        RegisterEmailCodeActivity takenName = codeStep(taken);
        register(takenName, unique() + "@mail.example", null);
        Shared.waitFor(() -> shows(takenName, "This user name is already registered"));
        // None of the refused registrations signed anyone in.
        assertNull(AppApplication.getAuthBean());
    }

    /** The code step as step 1 opens it, with the name and password. */
    private RegisterEmailCodeActivity codeStep(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterEmailCodeActivity.class)
                .putExtra("userName", name).putExtra("passWord", "secret1");
        return Robolectric.buildActivity(RegisterEmailCodeActivity.class, intent).setup().get();
    }

    /** Asks for a code, then registers with the given code or, if null, the one sent. */
    private void register(RegisterEmailCodeActivity step2, String email, String code) {
        type(step2, R.id.et_register_email, email);
        tap(step2, R.id.bt_regist_send_vertify_code);
        // The sent code is read even when another code is typed, so the send has reached the
        // backend before the code field changes.
        String sent = code(email);
        type(step2, R.id.cvt_verification_code, code != null ? code : sent);
    }

    /**
     * The auth's cc and token must be stored under login_cc and login_token, and the current user
     * id must equal the cc read as a number (a cc that isn't numeric throws and fails the test).
     * The local user data for that id must also carry the same name.
     */
    private void assertSignedIn(AuthBean auth) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(auth.getCc(), preferences.getString("login_cc"));
        assertEquals(auth.getGoloToken(), preferences.getString("login_token"));
        assertEquals(Long.parseLong(auth.getCc()), AppApplication.getCurrentUserId());
        assertEquals(auth.getUser().getName(),
                new ApiDataSource(RuntimeEnvironment.getApplication()).getUserInfoById(AppApplication.getCurrentUserId()).getName());
    }

    /** An account made through the app's own sign-up requests; nobody is signed in after it. */
    private void signUp(String name, String email, String password) {
        // Requests a code for the address; subscribe with no handler only starts the request.
        new EmailRepository(new DiagRepositoryImpl(api())).getNonMemberVerifyCodeByEmail(email).subscribe();
        AtomicBoolean done = new AtomicBoolean();
        // code waits for the code requested above, and done is set on the first result, which the
        // wait below blocks for.
        new AuthRepository2(api()).registerByEmail(email, name, code(email), password).subscribe(auth -> done.set(true));
        Shared.waitFor(done::get);
    }

    private static RemoteApi api() {
        return AppApplication.AppComponentHolder.getAppComponent().serviceManager();
    }

    /** The code that the backend "sent" to the account. */
    private String code(String account) {
        // Blocks until the backend holds a code for the account, so a read right after a send
        // never meets a missing key.
        Shared.waitFor(() -> backend.seed.getAsJsonObject("verify_codes").has(account));
        return backend.seed.getAsJsonObject("verify_codes").get(account).getAsString();
    }

    private static String unique() {
        // Always starts with a letter and stays short; e.g. nanoTime ending in 123456789 with
        // count 3 gives "u234567893", within the 2-to-16 name rule.
        return "u" + (System.nanoTime() % 100000000L) + COUNT.incrementAndGet();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on a throttled button: its throttle's time passes. */
    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Only the virtual clock moves, by one second; no real time passes.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued, and the get on the next line removes it, so later calls
        // see only newer starts.
        Shared.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so extras that the previous screen passed reach the new one.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether a visible view of the activity shows exactly the text. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree, because the search stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must match exactly; a message inside a longer text does not count.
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
