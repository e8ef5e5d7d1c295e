package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.fly.app.mail.R;

import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;

/**
 * In the mailbox's list a long tap starts the multiselect; the selected threads are marked read and
 * moved to another folder, and one is deleted there, from the edit menu; the next sync sends each change, so the
 * server stand-in's mailbox changes accordingly. The trash's clean button in the folders drawer empties it there.
 * A mail marked not spam in the Spam folder is back in the inbox at the server after the next sync.
 * A mail marked spam from the list is in Spam at the server, and the app's later actions still run;
 * its undo bar reads a message. With threads off, a mail deleted from the reading screen shows its
 * undo bar there, then goes to Trash at the server alone; the other mail of its thread stays in the inbox.
 * With threads on, the mail stored for a row of another folder's list is in that folder.
 * The edit menu's select-all selects every row; tapped again, it unselects them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class MailListActionsTest {

    private TestMailHost host;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        host.awaitDataManager();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void selectedMailsAreMarkedReadMovedAndDeletedAndTheTrashClearedAtTheServer() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent mailbox = TestMailHost.awaitStartedActivity(splash);
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup().get();
        RecyclerView list = activity.getMailsFragment().getRecyclerView();
        Map<String, View> rows = rows(list, 2);

        rows.get("Report attached").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMailsFragment().isEditMode());
        rows.get("Re: Lunch on Friday").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 selected", String.valueOf(activity.getSupportActionBar().getTitle()));
        // the selected rows' avatars show the selection's mark
        rows = rows(list, 2);
        assertTrue(markShown(rows.get("Report attached")) && markShown(rows.get("Re: Lunch on Friday")));
        // the selection's actions in its bar show their titles
        TestMailHost.idleAndLayout(activity);
        androidx.appcompat.widget.ActionMenuView actions = TestMailHost.find(activity.getWindow().getDecorView(), androidx.appcompat.widget.ActionMenuView.class);
        int worded = 0;
        for (int c = 0; c < actions.getChildCount(); c++) {
            if (actions.getChildAt(c) instanceof androidx.appcompat.view.menu.ActionMenuItemView) {
                androidx.appcompat.view.menu.ActionMenuItemView action = (androidx.appcompat.view.menu.ActionMenuItemView) actions.getChildAt(c);
                assertEquals(action.getItemData().getTitle().toString(), action.getText().toString());
                worded++;
            }
        }
        assertTrue(worded > 0);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_read));
        TestMailHost.idleUntil(() -> Boolean.FALSE.equals(atServer("a-1").get("unread")));
        assertFalse(activity.getMailsFragment().isEditMode());

        // both moved to the folder "Work", picked in the move dialog's folder list
        rows = rows(list, 2);
        assertFalse(markShown(rows.get("Report attached"))); // the read action ended the selection: no mark
        rows.get("Report attached").performLongClick();
        rows.get("Re: Lunch on Friday").performClick();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_move));
        TestMailHost.idle();
        TestMailHost.clickRow(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "Work");
        // the undo offer's time runs out; then the move is sent
        awaitAtServer(() -> lng(atServer("a-1").get("folder")) == 1 && lng(atServer("a-3").get("folder")) == 1);

        // in the folder "Work", opened from the folders drawer, one is deleted: it goes to the trash
        TestMailHost.folderRow(activity, "Work").performClick();
        TestMailHost.idle();
        assertEquals(1L, activity.getMailsFragment().getFolderId());
        rows = rows(list, 2);
        rows.get("Report attached").performLongClick();
        TestMailHost.idleAndLayout(activity);
        // an ordinary folder's edit menu offers the delete
        assertNotNull(TestMailHost.find(activity.getWindow().getDecorView(), androidx.appcompat.widget.ActionMenuView.class)
                .getMenu().findItem(R.id.toolbar_action_delete));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_delete));
        awaitAtServer(() -> lng(atServer("a-3").get("folder")) == 500002);
        assertEquals(1L, lng(atServer("a-1").get("folder")));
        assertEquals("[Re: Lunch on Friday]", rows(list, 1).keySet().toString());

        // the trash's clean button in the folders drawer, confirmed: the trash is emptied at the server
        TestMailHost.folderRow(activity, "Trash").findViewById(R.id.clean_button).performClick();
        TestMailHost.idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAtServer(() -> atServer("a-3") == null);
        assertNotNull(atServer("a-1"));
    }

    @Test
    public void theEditMenusSelectAllSelectsEveryRowAndASecondTapUnselectsThem() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(splash)).setup().get();
        RecyclerView list = activity.getMailsFragment().getRecyclerView();
        rows(list, 2).get("Report attached").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_select_all));
        Map<String, View> rows = rows(list, 2);
        assertTrue(markShown(rows.get("Report attached")) && markShown(rows.get("Re: Lunch on Friday")));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_select_all));
        rows = rows(list, 2);
        assertFalse(markShown(rows.get("Report attached")) || markShown(rows.get("Re: Lunch on Friday")));
    }

    @Test
    public void aNewsletterMarkedSpamFromTheListNamesItsSenderAndCountsItsMail() throws Exception {
        // the configuration offers to delete a newsletter's sender's mail when it goes to spam; Carol's mail is one
        TestMailHost.overrideSettings(host.app, "{\"remove_after_spam_enabled\": true}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().isRemoveAfterSpamEnabled());
        atServer("a-3").put("newsletter", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(splash))
                .setup().get();
        rows(activity.getMailsFragment().getRecyclerView(), 2).get("Report attached").performLongClick();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_spam));

        // the confirmation names the sender and counts the sender's mail stored in the mailbox
        TestMailHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MarkSpamComplete") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("MarkSpamComplete").requireView();
        TestMailHost.idleUntil(() -> TestMailHost.texts(dialog).contains("Also delete 1 message from this sender"));
        assertTrue(TestMailHost.texts(dialog).contains("Mail from Carol will move to spam"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        awaitAtServer(() -> lng(atServer("a-3").get("folder")) == 950);
    }

    @Test
    public void aMailMarkedSpamFromTheListIsInSpamAtTheServerAndLaterActionsRun() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(splash))
                .setup().get();
        RecyclerView list = activity.getMailsFragment().getRecyclerView();
        // Bob, not in the address book, is no sender to confirm: the mail goes to spam with an undo offer
        rows(list, 2).get("Re: Lunch on Friday").performLongClick();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_spam));
        TestMailHost.idleUntil(() -> TestMailHost.findText(activity.getWindow().getDecorView(), "Message marked spam"));
        // the undo bar shows its message and its action, no other view
        ViewGroup bar = TestMailHost.find(activity.getWindow().getDecorView(), ru.pelraro.snackbar.BaseMailSnackBarLayout.class);
        assertEquals(2, java.util.stream.IntStream.range(0, bar.getChildCount()).filter(i -> bar.getChildAt(i).isShown()).count());
        awaitAtServer(() -> lng(atServer("a-1").get("folder")) == 950);
        // the database's commands still run: a delete from the list reaches the server too
        rows(list, 1).get("Report attached").performLongClick();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_delete));
        awaitAtServer(() -> lng(atServer("a-3").get("folder")) == 500002);
    }

    @Test
    public void aMailMarkedNotSpamInTheSpamFolderIsBackInTheInboxAtTheServer() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(splash))
                .setup().get();
        rows(activity.getMailsFragment().getRecyclerView(), 2);
        TestMailHost.folderRow(activity, "Spam").performClick();
        Map<String, View> spam = rows(activity.getMailsFragment().getRecyclerView(), 1);
        // with threads on (the app's default) the mail stored for the row is in Spam, not in the Inbox
        assertEquals(950L, host.storedMail("a-4").getFolderId());
        spam.get("You have won").performLongClick();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_unspam));
        awaitAtServer(() -> lng(atServer("a-4").get("folder")) == 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withThreadsOffAMailDeletedFromTheReadingScreenIsInTrashAtTheServerAndItsThreadsOtherMailStays() throws Exception {
        // threads off at the server; Nina's mail and Oscar's answer, one thread, are in the inbox, listed one by one
        host.turnThreadsOffAtServer();
        synchronized (host.server) {
            Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
            List<Object> messages = (List<Object>) accounts.get(TestMailHost.LOGIN).get("messages");
            messages.add(new HashMap<>(Map.of("id", "a-5", "thread_id", "t-boat", "folder", 0L, "from", "Nina <nina@example.test>",
                    "to", TestMailHost.LOGIN, "subject", "Boat trip", "date", 1765700000L, "body_html", "<p>Sunday?</p>")));
            messages.add(new HashMap<>(Map.of("id", "a-6", "thread_id", "t-boat", "folder", 0L, "from", "Oscar <oscar@example.test>",
                    "to", TestMailHost.LOGIN, "subject", "Re: Boat trip", "date", 1765703600L, "body_html", "<p>Yes.</p>")));
        }
        CommonReadActivity reader = host.openMail("Boat trip");
        reader.invalidateOptionsMenu();
        TestMailHost.idleAndLayout(reader);
        assertNotNull(shadowOf(reader).getOptionsMenu().findItem(R.id.toolbar_mailview_action_delete));
        assertTrue(shadowOf(reader).clickMenuItem(R.id.toolbar_mailview_action_delete));
        // the reading screen offers the undo; its time runs out, then Nina's mail alone goes to the trash
        TestMailHost.idleUntil(() -> TestMailHost.findText(reader.getWindow().getDecorView(), "Message moved to the trash"));
        awaitAtServer(() -> lng(atServer("a-5").get("folder")) == 500002);
        assertEquals(0L, lng(atServer("a-6").get("folder")));
    }

    /** Runs the app, its clock going on, until the server stand-in's state shows the change. */
    private static void awaitAtServer(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
        }
        assertTrue("not at the server", done.getAsBoolean());
    }

    private static long lng(Object number) {
        return ((Number) number).longValue();
    }

    /** Alice's mail of this id as the server stand-in holds it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> atServer(String id) {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        for (Map<String, Object> m : (List<Map<String, Object>>) accounts.get(TestMailHost.LOGIN).get("messages")) {
            if (id.equals(m.get("id"))) {
                return m;
            }
        }
        return null;
    }

    /** Whether the row's avatar draws its checked picture, the selection's mark, in its present state. */
    private static boolean markShown(View row) {
        android.graphics.drawable.Drawable mark = ReflectionHelpers.getField(row.findViewById(R.id.checkbox), "checkedDrawable");
        return mark != null && mark.getCurrent().getOpacity() != android.graphics.PixelFormat.TRANSPARENT;
    }

    /** The rows the list lays out, by the subject each shows; a row's own view (in its swipe frame) takes taps. */
    private static Map<String, View> rows(RecyclerView list, int count) throws InterruptedException {
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < 100 && rows.size() != count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            rows.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView subject = list.getChildAt(c).findViewById(R.id.subject);
                if (subject != null) {
                    rows.put(subject.getText().toString(), ((ViewGroup) list.getChildAt(c)).getChildAt(0));
                }
            }
        }
        assertEquals(rows.keySet().toString(), count, rows.size());
        return rows;
    }
}
