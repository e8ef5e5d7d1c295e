package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import ru.pelraro.TestMailHost;
import ru.pelraro.data.dao.GlobalContentDaoProvider;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.writemail.DraftActivity;
import ru.pelraro.ui.writemail.FeedbackActivity;
import ru.pelraro.ui.writemail.ForwardActivity;
import ru.pelraro.ui.writemail.RedirectActivity;
import ru.pelraro.ui.writemail.ReplyActivity;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;

/**
 * The compose screens opened from the reading screen's reply menu (reply, reply-all, forward) and its
 * toolbar (redirect) are prefilled from the read mail; a left one is kept as a draft at the server; other apps'
 * shares and mailto: links, and the accounts menu's feedback, open them too. What they send reaches the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class ComposeFamilyTest {

    private TestMailHost host;
    private Application app;
    private SlideStackActivity mailbox;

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

    @Test
    public void aReplyGoesToTheSenderWithReSubjectAndTheQuotedMail() throws Exception {
        CommonReadActivity reader = openMail("Report attached");
        NewMailFragment reply = compose(reader, R.string.tag_reply_to_sender, ReplyActivity.class);
        assertEquals("Re: Report attached", text(reply, R.id.subject));
        type(reply, R.id.mailbox_create_new_body, "Thanks, Carol.");
        Map<String, Object> sent = send(reply, "Re: Report attached");
        assertTrue(String.valueOf(sent.get("to")), String.valueOf(sent.get("to")).contains("carol@example.test"));
        assertTrue(String.valueOf(sent.get("body_text")).startsWith("Thanks, Carol."));
        assertTrue(String.valueOf(sent.get("body_html")).contains("The quarterly report is attached."));
    }

    @Test
    public void aReplyToASubjectWithAColonWordInsideKeepsTheWholeSubject() throws Exception {
        // only leading marks count: the "R:" ending "FOR:" is no reply mark
        host.server.deliver(TestMailHost.LOGIN, new java.util.HashMap<>(Map.of("id", "a-7", "thread_id", "t-q3", "folder", 0L,
                "from", "Carol <carol@example.test>", "to", TestMailHost.LOGIN, "subject", "Q3 FOR: plan", "date", 1765700000L,
                "body_html", "<p>The plan.</p>")));
        NewMailFragment reply = compose(openMail("Q3 FOR: plan"), R.string.tag_reply_to_sender, ReplyActivity.class);
        assertEquals("Re: Q3 FOR: plan", text(reply, R.id.subject));
    }

    @Test
    public void aReplyToAllGoesToTheSenderAndTheCopy() throws Exception {
        CommonReadActivity reader = openMail("Report attached");
        // the menu's main button opens the menu; tapped again, it is reply-all
        reader.getWindow().getDecorView().findViewWithTag(app.getString(R.string.tag_reply_to_all)).performClick();
        NewMailFragment reply = compose(reader, R.string.tag_reply_to_all, ReplyActivity.class);
        // the copy is in the combined cc/bcc row until that is focused, then in the cc row
        CompoundLetterView ccBcc = reply.requireView().findViewById(R.id.copy_blind_copy);
        assertEquals("<bob@example.test>", ccBcc.getAddressesText());
        ccBcc.getEditText().requestFocus();
        TestMailHost.idleAndLayout(reply.requireActivity());
        CompoundLetterView cc = reply.requireView().findViewById(R.id.copy);
        assertTrue(cc.isShown());
        // the copy's row has its label, and its bubble shows the address beside the avatar, no mute mark over it
        assertTrue(TestMailHost.findText(cc, app.getString(R.string.mailbox_cc)));
        View bubble = cc.getLastBubble();
        assertFalse(bubble.findViewById(R.id.mute_icon).isShown());
        assertTrue(bubble.findViewById(R.id.text).getLeft() >= bubble.findViewById(R.id.left_icon).getRight());
        // and it draws
        bubble.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        Map<String, Object> sent = send(reply, "Re: Report attached");
        assertTrue(String.valueOf(sent.get("to")), String.valueOf(sent.get("to")).contains("carol@example.test"));
        assertEquals("<bob@example.test>", sent.get("cc"));
        assertEquals(1, received("bob@example.test", "Re: Report attached").size());
    }

    @Test
    public void aForwardGoesWithTheMailsFile() throws Exception {
        NewMailFragment forward = compose(openMail("Report attached"), R.string.tag_forward, ForwardActivity.class);
        assertEquals("Fwd: Report attached", text(forward, R.id.subject));
        type(forward, R.id.to, "bob@example.test");
        send(forward, "Fwd: Report attached");
        Map<String, Object> got = received("bob@example.test", "Fwd: Report attached").get(0);
        assertEquals("report.txt", ((Map<?, ?>) ((List<?>) got.get("attaches")).get(0)).get("name"));
        assertTrue(String.valueOf(got.get("body_html")).contains("The quarterly report is attached."));
    }

    @Test
    public void aRedirectSendsTheMailOnAsItIs() throws Exception {
        CommonReadActivity reader = openMail("Report attached");
        assertTrue(shadowOf(reader).clickMenuItem(R.id.toolbar_mailview_action_redirect));
        NewMailFragment redirect = compose(reader, 0, RedirectActivity.class);
        type(redirect, R.id.to, "bob@example.test");
        assertTrue(shadowOf(redirect.requireActivity()).clickMenuItem(R.id.toolbar_action_send));
        TestMailHost.idle();
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> received("bob@example.test", "Report attached").size() == 1);
        assertEquals("Carol <carol@example.test>", received("bob@example.test", "Report attached").get(0).get("from"));
        // the delivered mail leaves the send queue
        TestMailHost.idleUntil(() -> outgoing().isEmpty());
    }

    /** The mails with that subject in the account's inbox at the server. */
    private List<Map<String, Object>> received(String login, String subject) {
        List<Map<String, Object>> found = new java.util.ArrayList<>();
        for (Map<String, Object> m : messagesAtServer(login)) {
            if (subject.equals(m.get("subject")) && ((Number) m.get("folder")).longValue() == 0) {
                found.add(m);
            }
        }
        return found;
    }

    @Test
    public void aLeftReplyIsKeptAsADraftAtTheServer() throws Exception {
        NewMailFragment reply = compose(openMail("Report attached"), R.string.tag_reply_to_sender, ReplyActivity.class);
        type(reply, R.id.mailbox_create_new_body, "To be finished.");
        Activity screen = reply.requireActivity();
        screen.onBackPressed();
        TestMailHost.idle();
        assertTrue(screen.isFinishing());
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> outgoing().isEmpty());
        Map<String, Object> draft = null;
        for (Map<String, Object> m : messagesAtServer(TestMailHost.LOGIN)) {
            if (((Number) m.get("folder")).longValue() == 500001) {
                draft = m;
            }
        }
        assertEquals("Re: Report attached", draft.get("subject"));
        assertTrue(String.valueOf(draft.get("body_text")).startsWith("To be finished."));

        // the Drafts folder, opened from the folders drawer, lists it; its tap reopens it in the draft screen
        TestMailHost.folderRow(mailbox, "Drafts").performClick();
        TestMailHost.idle();
        tapRow(mailbox.getMailsFragment().getRecyclerView(), "Re: Report attached");
        NewMailFragment reopened = compose(mailbox, 0, DraftActivity.class);
        assertEquals("Re: Report attached", text(reopened, R.id.subject));
        assertTrue(text(reopened, R.id.mailbox_create_new_body).startsWith("To be finished."));
        assertEquals("\"Carol\" <carol@example.test>", addresses(reopened, R.id.to));
    }

    @Test
    public void aMailtoLinkSharedTextAndASharedFilePrefillTheComposeScreen() throws Exception {
        openMailbox();
        // a mailto: link tapped in another app
        NewMailFragment mailto = share(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bob@example.test?subject=Hello")));
        assertEquals("<bob@example.test>", addresses(mailto, R.id.to));
        assertEquals("Hello", text(mailto, R.id.subject));

        // text shared by another app
        NewMailFragment sharedText = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Shared notes").putExtra(Intent.EXTRA_TEXT, "Have a look."));
        assertEquals("Shared notes", text(sharedText, R.id.subject));
        assertTrue(text(sharedText, R.id.mailbox_create_new_body).startsWith("Have a look."));

        // a file shared by another app: it goes with the mail
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("shared").toFile(), "notes.txt");
        java.nio.file.Files.write(file.toPath(), "12345".getBytes());
        NewMailFragment shared = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{"bob@example.test"}));
        // it is listed on the compose screen
        TestMailHost.idleAndLayout(shared.requireActivity());
        View attachments = shared.requireView().findViewById(R.id.attachments_gallery);
        assertTrue(TestMailHost.texts(attachments), TestMailHost.texts(attachments).startsWith("notes\n.txt\n"));
        type(shared, R.id.subject, "Shared notes");
        Map<String, Object> sent = send(shared, "Shared notes");
        assertEquals("<bob@example.test>", sent.get("to"));
        assertEquals("notes.txt", ((Map<?, ?>) ((List<?>) sent.get("attaches")).get(0)).get("name"));
        assertEquals(1, received("bob@example.test", "Shared notes").size());
    }

    @Test
    public void feedbackFromTheAccountsMenuGoesToTheFeedbackAddress() throws Exception {
        openMailbox();
        Intent intent = TestMailHost.tapOption(mailbox, app.getString(R.string.contactlistmenu_write_to_developer));
        assertEquals(FeedbackActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        intent.setClassName(app, FeedbackActivity.class.getName());
        WriteActivity screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        TestMailHost.idle();
        NewMailFragment feedback = (NewMailFragment) screen.getSupportFragmentManager().findFragmentByTag("write_fragment");
        type(feedback, R.id.mailbox_create_new_body, "The app works well.");
        // the debug information ticked (the box with its word): the app's logs go with it, packed
        TextView debugInfo = feedback.getView().findViewById(R.id.checkbox_attach_debug_information);
        assertEquals(app.getString(R.string.attach_debug_information), debugInfo.getText().toString());
        debugInfo.performClick();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.toolbar_action_send));
        TestMailHost.idleUntil(() -> !outgoing().isEmpty());
        assertEquals("debug_info.zip", outgoing().get(0).getAttachInfos().iterator().next().getFullName());
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> outgoing().isEmpty());
        Map<String, Object> sent = messagesAtServer(TestMailHost.LOGIN).get(messagesAtServer(TestMailHost.LOGIN).size() - 1);
        assertTrue(String.valueOf(sent.get("to")).contains(app.getString(R.string.feedback_email)));
        assertTrue(String.valueOf(sent.get("body_text")).startsWith("The app works well."));
        assertEquals("debug_info.zip", ((Map<?, ?>) ((List<?>) sent.get("attaches")).get(0)).get("name"));
    }

    /** Another app's intent, resolved as the system does: the compose screen it opens, filled. */
    private NewMailFragment share(Intent intent) throws Exception {
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        assertEquals(SharingActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        intent.setClassName(app, SharingActivity.class.getName());
        WriteActivity activity = Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
        TestMailHost.idle();
        return (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");
    }

    private void openMailbox() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(splash)).setup().get();
        TestMailHost.idle();
    }

    /** Opens the mail with that subject from the mailbox the launcher opens: its reading screen. */
    private CommonReadActivity openMail(String subject) throws Exception {
        openMailbox();
        tapRow(mailbox.getMailsFragment().getRecyclerView(), subject);
        CommonReadActivity reader = Robolectric.buildActivity(CommonReadActivity.class,
                TestMailHost.awaitStartedActivity(mailbox)).setup().get();
        TestMailHost.idleUntil(() -> reader.getMailViewFragment() != null && reader.getMailViewFragment().getMessageContent() != null);
        return reader;
    }

    /** Taps the mail row of the list that shows the subject, once it is laid out. */
    private static void tapRow(RecyclerView list, String subject) throws Exception {
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            TestMailHost.idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView shown = list.getChildAt(c).findViewById(R.id.subject);
                if (shown != null && subject.contentEquals(shown.getText())) {
                    // the row is the swipe-action frame around the mail's own view, which takes the tap
                    row = ((ViewGroup) list.getChildAt(c)).getChildAt(0);
                }
            }
        }
        row.performClick();
        TestMailHost.idle();
    }

    /** Taps the screen's action with that tag (0: none); the compose screen it starts (of the expected class), filled. */
    private NewMailFragment compose(Activity reader, int tag, Class<? extends WriteActivity> screen) throws Exception {
        if (tag != 0) {
            View v = reader.getWindow().getDecorView().findViewWithTag(app.getString(tag));
            v.performClick();
        }
        Intent intent = TestMailHost.awaitStartedActivity(reader);
        assertEquals(screen.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        intent.setClassName(app, screen.getName());
        WriteActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestMailHost.idle();
        NewMailFragment fragment = (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");
        TestMailHost.idleUntil(() -> !text(fragment, R.id.subject).isEmpty());
        return fragment;
    }

    /** Taps send, runs the send service; the mail with that subject in the account's Sent folder at the server. */
    private Map<String, Object> send(NewMailFragment fragment, String subject) throws Exception {
        Activity activity = fragment.requireActivity();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        TestMailHost.idle();
        assertTrue(activity.isFinishing());
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> outgoing().isEmpty());
        Map<String, Object> found = null;
        for (Map<String, Object> m : messagesAtServer(TestMailHost.LOGIN)) {
            if (subject.equals(m.get("subject")) && Long.valueOf(500000).equals(((Number) m.get("folder")).longValue())) {
                found = m;
            }
        }
        assertNotNull(found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> messagesAtServer(String login) {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        return (List<Map<String, Object>>) accounts.get(login).get("messages");
    }

    private List<SendMessagePersistParamsImpl> outgoing() {
        try {
            return GlobalContentDaoProvider.<SendMessagePersistParamsImpl, Long>getDao(app, SendMessagePersistParamsImpl.class).queryForAll();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String addresses(NewMailFragment fragment, int fieldId) {
        return ((ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView) fragment.requireView().findViewById(fieldId)).getAddressesText();
    }

    private static String text(NewMailFragment fragment, int fieldId) {
        return ((TextView) fragment.requireView().findViewById(fieldId)).getText().toString();
    }

    private static void type(NewMailFragment fragment, int fieldId, String text) {
        View view = fragment.requireView().findViewById(fieldId);
        TextView field = view instanceof TextView ? (TextView) view
                : ((ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView) view).getEditText();
        field.requestFocus();
        field.setText(text);
    }
}
