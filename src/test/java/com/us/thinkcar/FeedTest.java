/*
 * Robolectric tests that drive the app's post screens against a test backend whose JSON store,
 * backend.seed, is written and read directly. The screens covered are the topic page, the editor,
 * the likes list and the share panel's actions. Each test seeds users and posts into that store
 * and signs a user in by saving an AuthBean. It then opens real activities, taps their views,
 * follows each started intent through next(), and finally asserts on what the store's arrays hold.
 * Posts are found by title: row scrolls the topic list to the matching row, and find searches the
 * store.
 */
package com.us.thinkcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.modules.chat.private_letter.ChooseFriendActivity;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListActivity;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.report.ReportActivity;
import com.evratix.thinksnsplus.modules.topic.detail.TopicDetailActivity;
import com.evratix.thinksnsplus.modules.wallet.sticktop.StickTopActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.us.thinkcar.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Topic id that post() tags every seeded post with and openTopic passes as the topic_id extra;
     * the first test expects the topic reached from Home to be this same one.
     */
    private static final long TOPIC = 12;
    /**
     * Static counter shared by users and posts, so every seeded id in a run is distinct;
     * incrementAndGet runs before use, so the first id handed out is 87000001.
     */
    private static final AtomicLong IDS = new AtomicLong(87000000);
    private Backend backend;

    @Before
    public void setUp() {
        // Fetched before each test; its seed JSON is the store that the helpers append to and the
        // assertions read from.
        backend = Shared.backend();
    }

    @Test
    public void postWithTitlePictureTopicAndPriceIsKept() throws Exception {
        JsonObject me = signIn();
        // Home's Diagnose tab, its daily topic, then the topic's page.
        SharePreferenceUtils.saveBoolean(RuntimeEnvironment.getApplication(), "iKnow", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tap waits until the hint's text begins with the expected topic title, so it opens
        // that topic and not an empty hint.
        Shared.waitFor(() -> ((TextView) home.findViewById(R.id.tv_top_hint)).getText().toString().startsWith("Check engine light"));
        home.findViewById(R.id.tv_top_hint).performClick();
        TopicDetailActivity topic = next(home, TopicDetailActivity.class);
        Shared.waitFor(() -> ((TextView) topic.findViewById(R.id.tv_topic_name)).length() > 0);
        // The bar's editor starts with the topic chosen.
        topic.findViewById(R.id.tv_send_dynamic).performClick();
        SendDynamicActivity editor = next(topic, SendDynamicActivity.class);
        type(editor, R.id.et_dynamic_title, "Weekend check");
        type(editor, R.id.et_dynamic_content, "All systems fine after the service.");
        pickPicture(editor);
        // Turns the post into a paid one; rb_two then picks the price preset that the amount check
        // below expects to be 5.
        editor.findViewById(R.id.tv_toll).performClick();
        editor.findViewById(R.id.rb_two).performClick();
        editor.findViewById(R.id.tv_ts_toolbar_right).performClick();
        // The editor finishing is taken as the sign that the post was sent, so the store's last
        // feed can be read as this post.
        Shared.waitFor(editor::isFinishing);

        // lastPost reads the end of the feeds array, so it assumes nothing else appended a post
        // meanwhile.
        JsonObject post = lastPost();
        assertEquals(me.get("user_id"), post.get("user_id"));
        assertEquals("Weekend check", post.get("feed_title").getAsString());
        assertEquals(5, post.get("amount").getAsInt());
        // Shows that the topic chosen when the editor opened was sent along with the post.
        assertEquals(TOPIC, post.getAsJsonArray("topics").get(0).getAsLong());
        assertEquals(1, post.getAsJsonArray("images").size());
    }

    @Test
    public void editorRefusesAnEmptyPostAndAPaidPostWithoutPrice() {
        signIn();
        TopicDetailActivity topic = openTopic();
        topic.findViewById(R.id.tv_send_dynamic).performClick();
        SendDynamicActivity editor = next(topic, SendDynamicActivity.class);
        // Number of stored posts before any send, so the last check can show that none of the
        // three refused sends added one.
        int posts = backend.seed.getAsJsonArray("feeds").size();
        editor.findViewById(R.id.tv_ts_toolbar_right).performClick();
        assertTrue(shows(editor, "Write something or add a picture"));
        type(editor, R.id.et_dynamic_content, "Paid tips");
        editor.findViewById(R.id.tv_toll).performClick();
        editor.findViewById(R.id.tv_ts_toolbar_right).performClick();
        assertTrue(shows(editor, "Choose the price of the paid post"));
        // An 11-digit price is refused with the same message as no price at all, and the editor
        // stays open.
        type(editor, R.id.et_input, "99999999999");
        editor.findViewById(R.id.tv_ts_toolbar_right).performClick();
        assertTrue(shows(editor, "Choose the price of the paid post"));
        assertFalse(editor.isFinishing());
        assertEquals(posts, backend.seed.getAsJsonArray("feeds").size());
    }

    @Test
    public void likesListShowsWhoLikedThePost() {
        TopicDetailActivity topic = openTopic();
        // Relies on a post with this title already being in the backend's seed; post() does not
        // add it.
        row(topic, "P0420 on my Civic").findViewById(R.id.tv_dig_count).performClick();
        DigListActivity likes = next(topic, DigListActivity.class);
        RecyclerView list = likes.findViewById(R.id.rv_ts_list);
        // The wait expects exactly two likers, and the first row must be Leo.
        Shared.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Leo", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void signedOutReportAndCollectOpenSignIn() {
        // There is no signIn here, so the panel's report and collect choices must start
        // LoginActivity instead of acting.
        String title = post(user("Leo"));
        TopicDetailActivity topic = openTopic();
        share(topic, title, R.id.tv_share_report);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second check
        // sees only what the collect tap started.
        assertEquals(LoginActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        share(topic, title, R.id.tv_share_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportSendsTheReason() {
        signIn();
        String title = post(user("Leo"));
        TopicDetailActivity topic = openTopic();
        share(topic, title, R.id.tv_share_report);
        ReportActivity report = next(topic, ReportActivity.class);
        type(report, R.id.et_report_reason, "Advertising");
        report.findViewById(R.id.bt_report).performClick();
        Shared.waitFor(report::isFinishing);
        JsonArray reports = backend.seed.getAsJsonArray("feed_reports");
        // The newest report is the last entry of feed_reports.
        assertEquals("Advertising", reports.get(reports.size() - 1).getAsJsonObject().get("reason").getAsString());
    }

    @Test
    public void collectAddsToTheCollectionAndTakesOutAgain() {
        JsonObject me = signIn();
        String title = post(user("Leo"));
        TopicDetailActivity topic = openTopic();
        share(topic, title, R.id.tv_share_collect);
        // The app marks the post collected when the reply arrives, after the backend keeps it.
        Shared.waitFor(() -> me.has("collections") && me.getAsJsonArray("collections").size() == 1
                && shows(topic, topic.getString(R.string.dynamic_collected)));
        // A second collect on the collected post takes it out again; the wait reads the very user
        // object put in the seed, so it sees what the backend changed in that record.
        share(topic, title, R.id.tv_share_collect);
        Shared.waitFor(() -> me.getAsJsonArray("collections").size() == 0);
    }

    @Test
    public void forwardAndLetterCarryThePost() {
        JsonObject me = signIn();
        JsonObject friend = user("Noah");
        // Makes Noah someone the signed-in user follows, so the friend chooser below lists exactly
        // one row.
        me.add("follows", new JsonArray());
        me.getAsJsonArray("follows").add(author(friend));
        String title = post(friend);
        TopicDetailActivity topic = openTopic();
        share(topic, title, R.id.tv_share_forward);
        // The forward tap starts the editor with a Letter extra describing the post; its title is
        // the post's feed_content, "Text", as post() set it.
        Letter forward = (Letter) next(topic, SendDynamicActivity.class).getIntent().getSerializableExtra(SendDynamicActivity.FORWARD_LETTER);
        assertEquals("feeds", forward.getType());
        assertEquals("dynamic_word", forward.getDynamic_type());
        assertEquals("Text", forward.getTitle());

        share(topic, title, R.id.tv_share_letter);
        ChooseFriendActivity choose = next(topic, ChooseFriendActivity.class);
        RecyclerView friends = choose.findViewById(R.id.rv_ts_list);
        // Tapping the only friend row sends the letter, which shows up in that friend's record in
        // the store.
        Shared.waitFor(() -> friends.getChildCount() == 1);
        friends.getChildAt(0).performClick();
        Shared.waitFor(() -> friend.has("letters"));
        JsonObject letter = friend.getAsJsonArray("letters").get(0).getAsJsonObject();
        assertEquals("dynamic", letter.get("type").getAsString());
        // The letter refers to the post by its stored id.
        assertEquals(find(title).get("id").getAsString(), letter.get("id").getAsString());
    }

    @Test
    public void ownPostIsDeletedOnlyAfterConfirming() {
        JsonObject me = signIn();
        String title = post(me);
        TopicDetailActivity topic = openTopic();
        share(topic, title, R.id.tv_share_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(find(title));
        share(topic, title, R.id.tv_share_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shared.waitFor(() -> find(title) == null);
    }

    @Test
    public void stickingToTheTopCostsPoints() {
        JsonObject me = signIn();
        String title = post(me);
        TopicDetailActivity topic = openTopic();
        share(topic, title, R.id.tv_share_sticktop);
        StickTopActivity stickTop = next(topic, StickTopActivity.class);
        type(stickTop, R.id.et_amount, "20");
        stickTop.findViewById(R.id.bt_top).performClick();
        // The user made by signIn has no points field, so asking for 20 points a day fails and
        // nothing gets pinned.
        Shared.waitFor(() -> shows(stickTop, "Not enough points"));
        assertFalse(stickTop.isFinishing());
        assertFalse(find(title).has("pinned_days"));

        // With 100 points and five days at the 20 typed above, the charge is 5 × 20 = 100, leaving
        // 0.
        me.addProperty("points", 100);
        stickTop.findViewById(R.id.rb_days_five).performClick();
        stickTop.findViewById(R.id.bt_top).performClick();
        Shared.waitFor(stickTop::isFinishing);
        assertEquals(5, find(title).get("pinned_days").getAsInt());
        assertEquals(0, me.get("points").getAsInt());
    }

    /** The topic page, as the Diagnose tab's topic hint opens it, with its posts loaded. */
    private TopicDetailActivity openTopic() {
        // Builds the topic page directly with TOPIC as its extra, then waits until the list has at
        // least one row attached.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", TOPIC)).setup().get();
        RecyclerView list = topic.findViewById(R.id.rv_ts_list);
        Shared.waitFor(() -> list.getChildCount() > 0);
        return topic;
    }

    /** Opens the post's share panel and taps the choice. */
    private static void share(Activity topic, String title, int choice) {
        // The panel is taken as the latest dialog after the tap on the row's more button.
        row(topic, title).findViewById(R.id.tv_more).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // Asserting that the choice is visible makes a hidden option, such as delete on another
        // user's post, fail the test instead of being clicked.
        assertEquals(View.VISIBLE, panel.findViewById(choice).getVisibility());
        panel.findViewById(choice).performClick();
    }

    private static View row(Activity topic, String title) {
        RecyclerView list = topic.findViewById(R.id.rv_ts_list);
        // Scrolls one position at a time, because a RecyclerView attaches views only for rows near
        // the screen; after each scroll the attached children are searched for the title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // A wait whose condition is already met, placed between the scroll and the search.
            Shared.waitFor(() -> true);
            if (rowOf(list, title) != null) {
                return rowOf(list, title);
            }
        }
        // Reached only after every adapter position was tried without a row bearing the title.
        throw new AssertionError("no post " + title);
    }

    private static View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the exact text of tv_title in each attached row.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A user of the backend, signed in on the phone. */
    static JsonObject signIn() {
        // Seeds a user named Zoe and builds an AuthBean JSON from that user's token and id. Saving
        // it through AuthRepository marks the user as signed in without any sign-in request.
        JsonObject user = user("Zoe");
        JsonObject auth = new JsonObject();
        auth.addProperty("token", user.get("token").getAsString());
        auth.addProperty("cc", user.get("user_id").getAsString());
        // Derived from the id: for user 87000001 this is "golo-87000001".
        auth.addProperty("golo_token", "golo-" + user.get("user_id").getAsString());
        // The auth's user part holds only the id and name, through author.
        auth.add("user", author(user));
        new AuthRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager(), RuntimeEnvironment.getApplication())
                .saveAuthBean(new Gson().fromJson(auth, AuthBean.class));
        return user;
    }

    static JsonObject user(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", IDS.incrementAndGet());
        user.addProperty("name", name);
        user.addProperty("token", "token-" + user.get("user_id").getAsString());
        // Added straight to the backend's users array, so the store holds this user and its token.
        Shared.backend().seed.getAsJsonArray("users").add(user);
        return user;
    }

    private static JsonObject author(JsonObject user) {
        // Short user record of just id and name, embedded in posts, follows and the auth bean.
        JsonObject author = new JsonObject();
        author.add("user_id", user.get("user_id"));
        author.add("name", user.get("name"));
        return author;
    }

    /** A post of the user's in the topic, put in the backend's store; its title. */
    private String post(JsonObject user) {
        JsonObject post = new JsonObject();
        // Ids come from the same counter as users, so a post never shares an id with a user.
        post.addProperty("id", IDS.incrementAndGet());
        post.add("user_id", user.get("user_id"));
        post.add("user", author(user));
        post.add("topics", new Gson().toJsonTree(new long[]{TOPIC}));
        // The title is built from the id, so id 87000002 gives "Post 87000002". Each title is
        // therefore unique, and it is what row, share and find locate the post by.
        post.addProperty("feed_title", "Post " + post.get("id").getAsString());
        post.addProperty("feed_content", "Text");
        post.add("images", new JsonArray());
        post.add("likes", new JsonArray());
        backend.seed.getAsJsonArray("feeds").add(post);
        return post.get("feed_title").getAsString();
    }

    private JsonObject find(String title) {
        // Linear search by exact title; null means the post is no longer in the store, which the
        // delete test waits for.
        for (JsonElement post : backend.seed.getAsJsonArray("feeds")) {
            if (title.equals(post.getAsJsonObject().get("feed_title").getAsString())) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject lastPost() {
        JsonArray feeds = backend.seed.getAsJsonArray("feeds");
        // Throws on an empty feeds array; it is called only after a send has finished.
        return feeds.get(feeds.size() - 1).getAsJsonObject();
    }

    /** Picks a picture as the phone's gallery would hand it back. */
    private static void pickPicture(Activity editor) throws Exception {
        // Writes a small file in the editor's cache to hand back as the chosen picture.
        File picture = new File(editor.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        RecyclerView pictures = editor.findViewById(R.id.rv_photo_list);
        // Waits for the photo list's single cell; tapping it is what starts the picker request.
        Shared.waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Answers the request the editor started for a result with RESULT_OK and the file's Uri,
        // the shape of a gallery's reply.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView (EditTexts included, as they extend it) whose text is
     * exactly equal. Unlike MineTest's version, it ignores visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the source activity started and fails if there is none or it
        // targets another class. It then builds and sets up that activity with the same intent, so
        // its extras arrive as the app sent them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
