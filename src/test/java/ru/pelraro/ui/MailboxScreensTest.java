package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.pelraro.TestMailHost;
import ru.pelraro.imageloader.RoundDrawable;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.view.AvatarSnippetThreadItemView;

/**
 * Signed in at the server stand-in, the launcher opens the mailbox screen, which loads the
 * inbox and shows a row with the subject of each of its threads; a tap on a row opens the reading
 * screen (its own screen on a phone) for that mail, whose pager loads the message and shows its subject and body.
 * With the configuration's translation on, the mail's menu translates it at the server stand-in; with smart
 * replies on, the replies the server suggests for the opened mail are shown in its fast reply; with the letter reminder
 * on, the period picked from the mail's menu snoozes it at the stand-in; with ads on, the inbox shows the account's banner
 * from the banner server. A tap on the banner whose tracking link ends on a page opens the store page.
 * With call links on, a call link in an opened mail opens the calls screen.
 * A sender's row shows the picture the avatar host has for the sender.
 * A thread shows a fast reply row only with the configuration's fast reply in threads; the answer typed
 * there is sent to the thread's mail. The thread's reply button opens its menu over the dimmed thread; reply-all
 * starts the answer to the thread's mail. A thread's mail opened and flagged changes that mail alone; the reading
 * screen's menu names its actions in words and holds none of the web view's long-press items. A flagged row's
 * flag sits on its sender line and, with threads off too, is drawn apart from an unread row's dot. A thread's
 * mail shows its folder on its sender line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class MailboxScreensTest {

    private TestMailHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        app = host.app;
        host.awaitDataManager();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The bottom bar's "Folders" opens the folders drawer to a finger's tap and to an upward swipe; a swipe
     * left opens the next account's inbox, whose login lies at the bar's end with the mark of the other account's
     * unread mail beside it; with three accounts a long tap on the login opens the accounts popup.
     */
    @Test
    public void theBottomBarOpensTheFoldersSwitchesTheAccountAndListsTheAccounts() throws Exception {
        host.signIn("bob@example.test", "bob-pass");
        host.signIn("dave@example.test", "dave-pass");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(splash)).setup().get();
        TestMailHost.idleAndLayout(activity);
        View folders = activity.findViewById(com.fly.app.mail.R.id.bottom_bar_left);
        drag(activity, folders, 0, 0);
        TestMailHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("folders_drawer") != null);
        activity.onBackPressed();
        TestMailHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("folders_drawer") == null);
        TestMailHost.idleAndLayout(activity);
        drag(activity, folders, 0, -folders.getHeight() * 3);
        TestMailHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("folders_drawer") != null);
        activity.onBackPressed();
        TestMailHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("folders_drawer") == null);

        String first = CommonDataManager.from(app).getCurrentContext().getProfile().getLogin();
        ViewGroup right = activity.findViewById(com.fly.app.mail.R.id.bottom_bar_right);
        TestMailHost.idleAndLayout(activity);
        drag(activity, right.getChildAt(0), -folders.getWidth() * 2, 0);
        TestMailHost.idleUntil(() -> !first.equals(CommonDataManager.from(app).getCurrentContext().getProfile().getLogin()));
        String next = CommonDataManager.from(app).getCurrentContext().getProfile().getLogin();
        TestMailHost.idleUntil(() -> right.getChildAt(1).getVisibility() == View.VISIBLE);
        TestMailHost.idleAndLayout(activity);
        TextView login = (TextView) right.getChildAt(0);
        assertEquals(next, login.getText().toString());
        int[] bar = new int[2];
        int[] at = new int[2];
        int[] mark = new int[2];
        View middle = activity.findViewById(com.fly.app.mail.R.id.bottom_bar_middle);
        middle.getLocationInWindow(bar);
        login.getLocationInWindow(at);
        right.getChildAt(1).getLocationInWindow(mark);
        assertTrue(at[0] >= bar[0] + middle.getWidth() && at[0] + login.getWidth() <= mark[0]
                && mark[0] + right.getChildAt(1).getWidth() <= activity.getWindow().getDecorView().getWidth());

        assertTrue(login.performLongClick());
        TestMailHost.idle();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** A finger put down at the view's centre, moved by the distance and lifted. */
    private static void drag(android.app.Activity activity, View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void theMailboxListsTheInboxAndOpensAMail() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent mailbox = TestMailHost.awaitStartedActivity(splash);
        assertEquals(SlideStackActivity.class.getName(), mailbox.getComponent().getClassName());
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup().get();
        RecyclerView list = activity.getMailsFragment().getRecyclerView();
        // the bottom bar's folders and compose buttons show their words beside their shapes
        String bar = TestMailHost.texts(activity.findViewById(com.fly.app.mail.R.id.bottom_app_bar_container));
        assertTrue(bar, bar.contains(app.getString(com.fly.app.mail.R.string.bottom_app_bar_folders))
                && bar.contains(app.getString(com.fly.app.mail.R.string.bottom_app_bar_compose)));

        // the rows the list lays out, by the subject each shows
        Set<String> subjects = new HashSet<>();
        for (int i = 0; i < 100 && subjects.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            subjects.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView subject = list.getChildAt(c).findViewById(com.fly.app.mail.R.id.subject);
                if (subject != null) {
                    subjects.add(subject.getText().toString());
                }
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("Report attached", "Re: Lunch on Friday")), subjects);
        // the toolbar's folder name reads clear of its drop-down arrow, which lies beside it
        TestMailHost.idleAndLayout(activity);
        TextView folder = (TextView) ((Spinner) activity.findViewById(com.fly.app.mail.R.id.spinner)).getSelectedView();
        assertEquals("Inbox", folder.getText().toString());
        assertTrue(folder.getPaddingStart() + folder.getPaint().measureText("Inbox") + 1
                < folder.getWidth() - folder.getPaddingEnd() - folder.getCompoundDrawablesRelative()[2].getIntrinsicWidth());
        // each row lays out its subject and snippet below the sender line, in a few lines of the list's height
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView snippet = list.getChildAt(c).findViewById(com.fly.app.mail.R.id.snippet);
            if (snippet != null) {
                assertTrue(list.getChildAt(c).findViewById(com.fly.app.mail.R.id.subject).getHeight() > 0);
                assertTrue(snippet.getText().length() > 0 && snippet.getHeight() > 0
                        && snippet.getHeight() < list.getHeight() / 4);
                // with avatars and snippets on (the settings' defaults) a thread is an avatar snippet row: its avatar, then its content
                View row = ((ViewGroup) list.getChildAt(c)).getChildAt(0);
                assertTrue(row instanceof AvatarSnippetThreadItemView);
                assertTrue(row.findViewById(com.fly.app.mail.R.id.checkbox).getRight()
                        <= row.findViewById(com.fly.app.mail.R.id.mail_item_content).getLeft());
            }
        }
        // behind its last rows the list's front layer fades into the light surface of the screen, not into grey
        assertEquals(app.getColor(com.fly.app.mail.R.color.bg), ((android.graphics.drawable.GradientDrawable)
                activity.findViewById(com.fly.app.mail.R.id.fadable_front_layout).getBackground()).getColors()[1]);

        // Carol's row shows her picture from the stand-in's avatar host (a green square, drawn round)
        ImageView avatar = TestMailHost.findRow(list, com.fly.app.mail.R.id.subject, "Report attached").findViewById(com.fly.app.mail.R.id.checkbox);
        TestMailHost.idleUntil(() -> avatar.getDrawable() instanceof RoundDrawable
                && ((RoundDrawable) avatar.getDrawable()).getBitmap().getPixel(avatar.getDrawable().getIntrinsicWidth() / 2,
                        avatar.getDrawable().getIntrinsicHeight() / 2) == 0xFF2E7D32);

        // a tap on a row: the row is the swipe-action frame around the mail's own view, which takes it
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView subject = list.getChildAt(c).findViewById(com.fly.app.mail.R.id.subject);
            if (subject != null && subject.getText().toString().equals("Report attached")) {
                ((ViewGroup) list.getChildAt(c)).getChildAt(0).performClick();
            }
        }
        Intent read = TestMailHost.awaitStartedActivity(activity);
        String readerName = app.getPackageManager().resolveActivity(read, 0).activityInfo.name;
        assertEquals(CommonReadActivity.class.getName(), readerName);
        HeaderInfo opened = read.getParcelableExtra("extra_mail_header_info");
        assertEquals("a-3", opened.getMailMessageId());

        // the reading screen: its pager's mail view shows the opened mail's subject and loads its body
        CommonReadActivity reader = Robolectric.buildActivity(CommonReadActivity.class, read).setup().get();
        View mailView = null;
        WebView body = null;
        for (int i = 0; i < 100 && (body == null || shadowOf(body).getLastLoadDataWithBaseURL() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            mailView = reader.getMailViewFragment() == null ? null : reader.getMailViewFragment().getView();
            body = mailView == null ? null : findWebView(mailView);
        }
        TextView subject = mailView.findViewById(com.fly.app.mail.R.id.mailbox_mailmessage_content_theme);
        assertEquals("Report attached", subject.getText().toString());
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("The quarterly report is attached."));
        // the header's recipients toggle reads "show", and the reply button lies at the screen's bottom, not over it
        TestMailHost.idleAndLayout(reader);
        TextView toggle = mailView.findViewById(com.fly.app.mail.R.id.toggle_btn);
        assertEquals(app.getString(com.fly.app.mail.R.string.mailbox_show), toggle.getText().toString());
        int[] at = new int[2];
        int[] replyAt = new int[2];
        toggle.getLocationOnScreen(at);
        reader.findViewById(com.fly.app.mail.R.id.floating_menu_fragment_container).getLocationOnScreen(replyAt);
        assertTrue(replyAt[1] >= at[1] + toggle.getHeight());
        // "show" shows the To row and reads "hide"; "hide" hides it again
        View to = mailView.findViewById(com.fly.app.mail.R.id.to_addr_block);
        assertFalse(to.isShown());
        toggle.performClick();
        assertTrue(to.isShown());
        assertEquals(app.getString(com.fly.app.mail.R.string.mailbox_hide), toggle.getText().toString());
        toggle.performClick();
        assertFalse(to.isShown());
        assertEquals(app.getString(com.fly.app.mail.R.string.mailbox_show), toggle.getText().toString());
        // the reply button shows its word (it answers all)
        assertTrue(TestMailHost.texts(reader.findViewById(com.fly.app.mail.R.id.floating_menu_fragment_container))
                .contains(app.getString(com.fly.app.mail.R.string.mailbox_reply_all_to_all)));
    }

    @Test
    public void anUnreadMailOpenedFromTheInboxIsRead() throws Exception {
        // Carol's mail is unread (and flagged) at the stand-in; Bob's (in the thread below it) is too
        java.util.Map<String, java.util.Map<String, Object>> mails = mailsAtServer();
        mails.get("a-3").put("unread", true);
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        View[] row = new View[1];
        TestMailHost.idleUntil(() -> (row[0] = TestMailHost.findRow(mailbox.getWindow().getDecorView(), com.fly.app.mail.R.id.subject, "Report attached")) != null);
        assertTrue(row[0].findViewById(com.fly.app.mail.R.id.unread).isShown());
        // its unread dot and its flag are drawn, not empty
        assertTrue(row[0].findViewById(com.fly.app.mail.R.id.unread).getWidth() > 0 && row[0].findViewById(com.fly.app.mail.R.id.flag).getWidth() > 0);
        // the flag sits on the row's sender line, above its subject, not at its foot by the next row
        int[] flagAt = new int[2];
        int[] subjectAt = new int[2];
        row[0].findViewById(com.fly.app.mail.R.id.flag).getLocationOnScreen(flagAt);
        row[0].findViewById(com.fly.app.mail.R.id.subject).getLocationOnScreen(subjectAt);
        assertTrue(flagAt[1] + row[0].findViewById(com.fly.app.mail.R.id.flag).getHeight() <= subjectAt[1]);
        ((ViewGroup) row[0]).getChildAt(0).performClick();
        // shown in the reading screen, it is read: its Unread toggle is off and the stand-in has it read
        CommonReadActivity reader = Robolectric.buildActivity(CommonReadActivity.class, TestMailHost.awaitStartedActivity(mailbox)).setup().get();
        TestMailHost.idleUntil(() -> Boolean.FALSE.equals(mails.get("a-3").get("unread")));
        assertFalse(((android.widget.Checkable) reader.getMailViewFragment().getView().findViewById(
                com.fly.app.mail.R.id.mailbox_mailmessage_content_readed)).isChecked());
        // flagged at the stand-in, its Flag toggle is on
        assertTrue(((android.widget.Checkable) reader.getMailViewFragment().getView().findViewById(
                com.fly.app.mail.R.id.mailbox_mailmessage_content_flagged)).isChecked());
        // the reading screen's own reload of the Inbox, sent before the server had the mark, may list the mail unread
        // again: once that work is done the user pulls the Inbox
        TestMailHost.idle();
        TestMailHost.pullToRefresh(mailbox);
        // the list's row loses its unread dot and the Inbox counts Bob's mail alone, which the pager only keeps beside it
        TestMailHost.idleUntil(() -> (row[0] = TestMailHost.findRow(mailbox.getWindow().getDecorView(), com.fly.app.mail.R.id.subject,
                "Report attached")) != null && !row[0].findViewById(com.fly.app.mail.R.id.unread).isShown());
        assertEquals("1", ((TextView) TestMailHost.folderRow(mailbox, "Inbox").findViewById(com.fly.app.mail.R.id.counter)).getText().toString());
        assertEquals(true, mails.get("a-1").get("unread"));
    }

    @Test
    public void withThreadsOffAFlaggedReadMailShowsItsFlagNotTheUnreadDot() throws Exception {
        // threads off at the server: the Inbox lists each mail as a row; Carol's is read, flagged and has a file, Bob's unread
        host.turnThreadsOffAtServer();
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        View[] rows = new View[2];
        TestMailHost.idleUntil(() -> (rows[0] = TestMailHost.findRow(mailbox.getWindow().getDecorView(), com.fly.app.mail.R.id.subject, "Report attached")) != null
                && (rows[1] = TestMailHost.findRow(mailbox.getWindow().getDecorView(), com.fly.app.mail.R.id.subject, "Lunch on Friday")) != null);
        ImageView flag = rows[0].findViewById(com.fly.app.mail.R.id.flag);
        ImageView dot = rows[1].findViewById(com.fly.app.mail.R.id.unread);
        assertTrue(flag.isShown() && flag.getWidth() > 0 && !rows[0].findViewById(com.fly.app.mail.R.id.unread).isShown());
        // her file's icon shows beside it
        assertTrue(rows[0].findViewById(com.fly.app.mail.R.id.attach).isShown());
        assertTrue(dot.isShown() && !rows[1].findViewById(com.fly.app.mail.R.id.flag).isShown());
        assertTrue(((android.graphics.drawable.GradientDrawable) flag.getDrawable()).getColor().getDefaultColor()
                != ((android.graphics.drawable.GradientDrawable) dot.getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void aThreadRowOpensTheThreadsMails() throws Exception {
        ThreadMessagesActivity screen = openThread();
        assertTrue(TestMailHost.findText(screen.getWindow().getDecorView(), "Re: Lunch on Friday"));
        // the shipped configuration has no fast reply in a thread: no fast reply row shows under it
        assertFalse(screen.findViewById(com.fly.app.mail.R.id.fast_reply_edit_container).isShown());
        // Alice's answer shows its folder, Sent, on its own sender and date line, above her text, not by Bob's row
        View alice = TestMailHost.findRow(screen.getWindow().getDecorView(), com.fly.app.mail.R.id.snippet, "Yes, see you there.");
        TextView folder = alice.findViewById(com.fly.app.mail.R.id.folder);
        int[] folderAt = new int[2];
        int[] textAt = new int[2];
        folder.getLocationOnScreen(folderAt);
        alice.findViewById(com.fly.app.mail.R.id.snippet).getLocationOnScreen(textAt);
        assertTrue("Sent".equals(folder.getText().toString()) && folder.isShown() && folderAt[1] + folder.getHeight() <= textAt[1]);
        // a tap on Bob's mail opens it in the reading screen
        View bob = TestMailHost.findRow(screen.getWindow().getDecorView(), com.fly.app.mail.R.id.snippet, "Shall we have lunch on Friday at noon?");
        // Bob's unread mail shows its dot, drawn
        View dot = bob.findViewById(com.fly.app.mail.R.id.unread);
        assertTrue(dot.isShown() && dot.getWidth() > 0);
        ((ViewGroup) bob).getChildAt(0).performClick();
        HeaderInfo opened = TestMailHost.awaitStartedActivity(screen).getParcelableExtra("extra_mail_header_info");
        assertEquals("a-1", opened.getMailMessageId());
    }

    @Test
    public void aThreadsMailOpenedAndFlaggedFromTheThreadChangesThatMailAlone() throws Exception {
        // both mails of the lunch thread are unread in the stand-in's Inbox
        java.util.Map<String, java.util.Map<String, Object>> mails = mailsAtServer();
        mails.get("a-2").put("unread", true);
        mails.get("a-2").put("folder", 0L);
        ThreadMessagesActivity screen = openThread();
        View bob = TestMailHost.findRow(screen.getWindow().getDecorView(), com.fly.app.mail.R.id.snippet, "Shall we have lunch on Friday at noon?");
        ((ViewGroup) bob).getChildAt(0).performClick();
        CommonReadActivity reader = Robolectric.buildActivity(CommonReadActivity.class, TestMailHost.awaitStartedActivity(screen)).setup().get();
        // Bob's mail, shown, is read; its Flag toggle flags it at the stand-in; Alice's stays unread and unflagged
        TestMailHost.idleUntil(() -> Boolean.FALSE.equals(mails.get("a-1").get("unread")));
        reader.getMailViewFragment().getView().findViewById(com.fly.app.mail.R.id.mailbox_mailmessage_content_flagged).performClick();
        TestMailHost.idleUntil(() -> Boolean.TRUE.equals(mails.get("a-1").get("flagged")));
        assertEquals(true, mails.get("a-2").get("unread"));
        assertFalse(Boolean.TRUE.equals(mails.get("a-2").get("flagged")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withTheThreadsFastReplyOnTheAnswerTypedUnderTheThreadIsSentToItsMail() throws Exception {
        TestMailHost.overrideSettings(app, "{\"fast_reply\": {\"enabled_in_thread\": true}}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().getFastReplyConfig().getEnabledInThread());
        // the thread's fast reply row shows under it, hinting "Reply"; its send shows once an answer is typed
        ThreadMessagesActivity screen = openThread();
        View row = screen.findViewById(com.fly.app.mail.R.id.fast_reply_edit_container);
        TextView input = row.findViewById(com.fly.app.mail.R.id.fast_reply_input);
        assertTrue(row.isShown() && !row.findViewById(com.fly.app.mail.R.id.fast_reply_send).isShown());
        assertEquals(app.getString(com.fly.app.mail.R.string.mailbox_reply_all_to_sender), input.getHint().toString());
        input.setText("See you at noon.");
        assertEquals(Arrays.asList("See you at noon.", app.getString(com.fly.app.mail.R.string.edit),
                app.getString(com.fly.app.mail.R.string.acs_send_email)), Arrays.asList(TestMailHost.texts(row).trim().split("\n")));
        row.findViewById(com.fly.app.mail.R.id.fast_reply_send).performClick();
        TestMailHost.idle();
        Robolectric.buildService(ru.pelraro.logic.sendmessage.SendMailService.class,
                new Intent(app, ru.pelraro.logic.sendmessage.SendMailService.class)).create().startCommand(0, 1);
        // it answers the mail the thread shows first, Alice's "Re: Lunch on Friday": to its sender, in the stand-in's Sent
        java.util.List<java.util.Map<String, Object>> messages = (java.util.List<java.util.Map<String, Object>>) ((java.util.Map<String,
                java.util.Map<String, Object>>) org.robolectric.util.ReflectionHelpers.getField(host.server, "accounts")).get(TestMailHost.LOGIN).get("messages");
        java.util.Map<String, Object>[] sent = new java.util.Map[1];
        TestMailHost.idleUntil(() -> {
            synchronized (host.server) {
                messages.stream().filter(m -> ((Number) m.get("folder")).longValue() == 500000
                        && String.valueOf(m.get("body_text")).startsWith("See you at noon.")).forEach(m -> sent[0] = m);
            }
            return sent[0] != null;
        });
        assertEquals("Re[2]: Lunch on Friday", sent[0].get("subject"));
        assertTrue(String.valueOf(sent[0].get("to")), String.valueOf(sent[0].get("to")).contains("alice@example.test"));
    }

    @Test
    public void theThreadsReplyButtonOpensItsMenuAndAnswersAllOfTheThreadsMail() throws Exception {
        ThreadMessagesActivity screen = openThread();
        // the reply button opens its menu: reply and forward show above it
        View replyAll = screen.getWindow().getDecorView().findViewWithTag(app.getString(com.fly.app.mail.R.string.tag_reply_to_all));
        replyAll.performClick();
        TestMailHost.idleAndLayout(screen);
        String menu = TestMailHost.texts(screen.findViewById(com.fly.app.mail.R.id.floating_menu_fragment));
        assertTrue(menu, menu.contains(app.getString(com.fly.app.mail.R.string.mailbox_reply_all_to_sender))
                && menu.contains(app.getString(com.fly.app.mail.R.string.mailbox_mailmessage_action_move_forvard)));
        // tapped again it answers all of the mail the thread shows first, Alice's "Re: Lunch on Friday", sent to Bob
        replyAll.performClick();
        Intent reply = TestMailHost.awaitStartedActivity(screen);
        assertEquals(ru.pelraro.ui.writemail.ReplyActivity.class.getName(), app.getPackageManager().resolveActivity(reply, 0).activityInfo.name);
        assertTrue(reply.getBooleanExtra("reply_all", false));
        ru.pelraro.ui.writemail.WriteActivity compose = Robolectric.buildActivity(ru.pelraro.ui.writemail.ReplyActivity.class,
                reply.setClassName(app, ru.pelraro.ui.writemail.ReplyActivity.class.getName())).setup().get();
        View fields = compose.getSupportFragmentManager().findFragmentByTag("write_fragment").requireView();
        TestMailHost.idleUntil(() -> ((TextView) fields.findViewById(com.fly.app.mail.R.id.subject)).length() > 0);
        assertEquals("Re[2]: Lunch on Friday", ((TextView) fields.findViewById(com.fly.app.mail.R.id.subject)).getText().toString());
        assertTrue(TestMailHost.texts(fields), TestMailHost.texts(fields).contains("bob@example.test"));
    }

    /** From the app's start: the mailbox's row of the thread opens the thread screen, returned once it lists both mails. */
    private ThreadMessagesActivity openThread() throws Exception {
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            TestMailHost.idleAndLayout(mailbox);
            row = TestMailHost.findRow(mailbox.getWindow().getDecorView(), com.fly.app.mail.R.id.subject, "Re: Lunch on Friday");
        }
        ((ViewGroup) row).getChildAt(0).performClick();
        Intent thread = TestMailHost.awaitStartedActivity(mailbox);
        assertEquals(ThreadMessagesActivity.class.getName(), app.getPackageManager().resolveActivity(thread, 0).activityInfo.name);
        // the thread screen lists the thread's two mails under its subject: Alice's answer, Bob's question
        ThreadMessagesActivity screen = Robolectric.buildActivity(ThreadMessagesActivity.class, thread).setup().get();
        View bob = null;
        View alice = null;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && (bob == null || alice == null); ) {
            TestMailHost.idleAndLayout(screen);
            bob = TestMailHost.findRow(screen.getWindow().getDecorView(), com.fly.app.mail.R.id.snippet, "Shall we have lunch on Friday at noon?");
            alice = TestMailHost.findRow(screen.getWindow().getDecorView(), com.fly.app.mail.R.id.snippet, "Yes, see you there.");
        }
        assertTrue(bob != null && alice != null);
        return screen;
    }

    /** The account's mails at the stand-in, by id (the stand-in's own maps: a change to one is the server's). */
    @SuppressWarnings("unchecked")
    private java.util.Map<String, java.util.Map<String, Object>> mailsAtServer() {
        java.util.Map<String, java.util.Map<String, Object>> mails = new java.util.HashMap<>();
        java.util.Map<String, java.util.Map<String, Object>> accounts = org.robolectric.util.ReflectionHelpers.getField(host.server, "accounts");
        for (java.util.Map<String, Object> m : (java.util.List<java.util.Map<String, Object>>) accounts.get(TestMailHost.LOGIN).get("messages")) {
            mails.put((String) m.get("id"), m);
        }
        return mails;
    }

    @Test
    public void anOpenedMailsMenuNamesItsActionsAndHoldsNoOtherItems() throws Exception {
        // the reading screen's menu offers the mail's actions by their words, not the web view's long-press items
        CommonReadActivity reader = host.openMail("Report attached");
        TestMailHost.idleUntil(() -> reader.getMailViewFragment().getMessageContent() != null);
        reader.invalidateOptionsMenu();
        TestMailHost.idleAndLayout(reader);
        android.view.Menu menu = TestMailHost.find(reader.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).getMenu();
        java.util.List<CharSequence> shown = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.add(menu.getItem(i).getTitle());
            }
        }
        assertEquals("[Move, Save all attachments, Share all attachments, Mark as spam, Delete, Print, Save as PDF, Redirect, "
                + "Save the attachments to the cloud]", shown.toString());
    }

    @Test
    public void anOpenedMailIsTranslatedFromItsMenu() throws Exception {
        // the configuration turns the mail view's translation on; the mail is put from English into Russian at the server
        TestMailHost.overrideSettings(app, "{\"enable_translate_letter\": true}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().isFolderSortingEnabled());
        CommonReadActivity reader = host.openMail("Report attached");
        WebView body = findWebView(reader.getMailViewFragment().getView());
        TestMailHost.idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        // the reading screen's toolbar offers it
        reader.invalidateOptionsMenu();
        TestMailHost.idleAndLayout(reader);
        assertTrue(TestMailHost.find(reader.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).getMenu()
                .findItem(com.fly.app.mail.R.id.toolbar_mailview_action_translate_letter).isVisible());
        assertTrue(shadowOf(reader).clickMenuItem(com.fly.app.mail.R.id.toolbar_mailview_action_translate_letter));
        // the section it shows, English to Russian, translates at its button's tap
        View section = reader.getMailViewFragment().getView().findViewById(com.fly.app.mail.R.id.translate_layout);
        TestMailHost.idleUntil(section::isShown);
        section.findViewById(com.fly.app.mail.R.id.translation_switcher).performClick();
        TestMailHost.idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL().data.contains("квартальный отчёт приложен."));
    }

    @Test
    public void aCallLinkInAnOpenedMailOpensTheCallsScreenWithCallLinksOn() throws Exception {
        // the configuration turns call links on and sends mails' call links to the calls screen
        TestMailHost.overrideSettings(app, "{\"calls\": {\"link_enabled\": true}, \"mail_app_deep_links\": [{\"pattern\": "
                + "\"https://call.example.test/.*\", \"component\": \"ru.pelraro.ui.calls.CallsChatActivity\", \"rules_name\": \"calls\"}]}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().getCallsConfig().isAppLinksEnabled());
        CommonReadActivity reader = host.openMail("Report attached");
        WebView body = findWebView(reader.getMailViewFragment().getView());
        TestMailHost.idleUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        // a tap on the mail's call link opens the calls screen, marked as opened from a mail
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://call.example.test/join/42");
        TestMailHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent calls = shadowOf(app).getNextStartedActivity();
        assertEquals("ru.pelraro.ui.calls.CallsChatActivity", calls.getComponent().getClassName());
        assertEquals("FROM_EMAIL", calls.getStringExtra("extra_way_to_open_calls"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOpenedMailShowsTheRepliesTheServerSuggestsForIt() throws Exception {
        // the configuration turns smart replies on; the server suggests two for Carol's mail
        TestMailHost.overrideSettings(app, "{\"smart_reply_enabled\": true}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().isSmartReplyEnabled());
        java.util.Map<String, java.util.Map<String, Object>> accounts = org.robolectric.util.ReflectionHelpers.getField(host.server, "accounts");
        for (java.util.Map<String, Object> m : (java.util.List<java.util.Map<String, Object>>) accounts.get(TestMailHost.LOGIN).get("messages")) {
            if ("a-3".equals(m.get("id"))) {
                m.put("smart_replies", Arrays.asList("Thanks, got it!", "I will read it today."));
            }
        }
        CommonReadActivity reader = host.openMail("Report attached");
        for (int i = 0; i < 50 && !TestMailHost.texts(reader.getWindow().getDecorView()).contains("I will read it today."); i++) {
            TestMailHost.idleAndLayout(reader);
        }
        assertTrue(TestMailHost.texts(reader.getWindow().getDecorView()).contains("Thanks, got it!"));
        // before them the carousel's first item, which opens the reply's field, shows its word
        assertEquals(app.getString(com.fly.app.mail.R.string.mailbox_reply_all_to_sender) + "\n", TestMailHost.texts(
                ((RecyclerView) reader.findViewById(com.fly.app.mail.R.id.fast_reply_carousel)).getChildAt(0)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOpenedMailIsSnoozedByTheReminderPickedFromItsMenu() throws Exception {
        // the configuration turns the letter reminder on; the period picked snoozes the mail at the server
        TestMailHost.overrideSettings(app, "{\"important_letter_reminder\": {\"enabled\": true}}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().getReminderConfig().isEnabled());
        CommonReadActivity reader = host.openMail("Report attached");
        reader.invalidateOptionsMenu();
        TestMailHost.idleAndLayout(reader);
        assertTrue(shadowOf(reader).clickMenuItem(com.fly.app.mail.R.id.toolbar_mailview_action_remind));
        TestMailHost.idleAndLayout(reader);
        androidx.fragment.app.DialogFragment periods = (androidx.fragment.app.DialogFragment) reader.getMailViewFragment()
                .getFragmentManager().findFragmentByTag("LETTER_REMINDER_DLG");
        android.widget.ListView list = TestMailHost.find(periods.getDialog().getWindow().getDecorView(), android.widget.ListView.class);
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof ru.pelraro.logic.reminder.RemindPeriod)) {
            row++;
        }
        long time = ((ru.pelraro.logic.reminder.RemindPeriod) list.getAdapter().getItem(row)).getTime();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // the snooze is kept with the local changes, which the mailbox's next sync sends
        TestMailHost.idleAndLayout(reader);
        Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup();
        java.util.Map<String, java.util.Map<String, Object>> accounts = org.robolectric.util.ReflectionHelpers.getField(host.server, "accounts");
        java.util.Map<String, Object> mail = null;
        for (java.util.Map<String, Object> m : (java.util.List<java.util.Map<String, Object>>) accounts.get(TestMailHost.LOGIN).get("messages")) {
            mail = "a-3".equals(m.get("id")) ? m : mail;
        }
        java.util.Map<String, Object> snoozed = mail;
        TestMailHost.idleUntil(() -> snoozed.get("snooze") != null);
        assertTrue(((Number) snoozed.get("snooze")).longValue() >= time && time > System.currentTimeMillis());
    }

    @Test
    public void withAdsOnTheInboxShowsTheBannerTheServerHasForTheAccount() throws Exception {
        // the configuration lets the folder list show ads; the banner server has one banner for the account
        TestMailHost.overrideSettings(app, "{\"ad_config\": {\"enabled_in_filtered_folder\": true}}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().getAdConfig().isFolderFilterEnabled());
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        for (int i = 0; i < 100 && !TestMailHost.texts(mailbox.getMailsFragment().getRecyclerView()).contains("Garden tools, half price"); i++) {
            TestMailHost.idleAndLayout(mailbox);
        }
        assertTrue(TestMailHost.texts(mailbox.getMailsFragment().getRecyclerView()).contains("Spades and rakes this week only"));
        // its button's words have the size the shipped configuration's ad design gives
        RecyclerView ads = mailbox.getMailsFragment().getRecyclerView();
        for (int c = 0; c < ads.getChildCount(); c++) {
            if (TestMailHost.texts(ads.getChildAt(c)).contains("Garden tools, half price")) {
                assertTrue(((android.widget.TextView) ads.getChildAt(c).findViewById(com.fly.app.mail.R.id.f)).getTextSize() > 0);
            }
        }

        // a tap on the banner: its tracking link ends on the advertiser's page, so the app opens the advertised app's
        // store page (in the browser the device has)
        TestMailHost.installBrowser(app);
        RecyclerView list = mailbox.getMailsFragment().getRecyclerView();
        for (int c = 0; c < list.getChildCount(); c++) {
            if (TestMailHost.texts(list.getChildAt(c)).contains("Garden tools, half price")) {
                list.getChildAt(c).findViewById(com.fly.app.mail.R.id.root_view).performClick();
            }
        }
        Intent store = TestMailHost.awaitStartedActivity(mailbox);
        assertEquals("https://play.google.com/store/apps/details?id=org.example.garden", store.getDataString());
    }

    /** Banner filters built by separate calls from the same settings are equal and hash alike (in-message and folder). */
    @Test
    public void bannerFiltersOfTheSameSettingsAreEqual() {
        ru.pelraro.ads.model.data.InMessageBannerFilter first = ru.pelraro.ads.model.data.InMessageBannerFilter.Companion.create(Arrays.asList("news"), 2, null);
        ru.pelraro.ads.model.data.InMessageBannerFilter second = ru.pelraro.ads.model.data.InMessageBannerFilter.Companion.create(Arrays.asList("news"), 2, null);
        assertTrue(first.equals(second) && first.hashCode() == second.hashCode());
        ru.pelraro.ads.model.data.FolderBannerFilter folder = ru.pelraro.ads.model.data.FolderBannerFilter.Companion.create("1,2", null);
        ru.pelraro.ads.model.data.FolderBannerFilter again = ru.pelraro.ads.model.data.FolderBannerFilter.Companion.create("1,2", null);
        assertTrue(folder.equals(again) && folder.hashCode() == again.hashCode());
    }

    /** A banner whose extras carry its tracking link reports the link as existing, as it reports its title. */
    @Test
    public void aBannersTrackingLinkIsReportedAsExistingLikeItsTitle() {
        ru.pelraro.ads.model.entity.AdExtras extras = new ru.pelraro.ads.model.entity.AdExtras(7001L, "http://127.0.0.1/ads/click?banner=7001",
                ru.pelraro.ads.model.entity.ExtrasType.NATIVE, null, null, new ru.pelraro.ads.model.entity.AdRbExtras(null,
                "Garden tools, half price", null, null, null, null, null, null, null, null, null, null));
        java.util.Map<String, String> fields = new ru.pelraro.ads.ui.folder.rb.RbCommonMissingInfoProvider().getMissingFieldsInfo(extras).getParams();
        assertEquals("true", fields.get("title"));
        assertEquals("true", fields.get("trackLink"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(c));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
