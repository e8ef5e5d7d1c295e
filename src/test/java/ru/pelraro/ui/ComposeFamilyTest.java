package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import ru.pelraro.ui.writemail.ReplyActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;

/**
 * Issue 24: the compose screens opened from the reading screen's reply menu (reply, reply-all, forward)
 * and its toolbar (redirect) are prefilled from the read mail, and what they send reaches the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class ComposeFamilyTest {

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

    /** Opens the mail with that subject from the mailbox the launcher opens: its reading screen. */
    private CommonReadActivity openMail(String subject) throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(splash)).setup().get();
        RecyclerView list = mailbox.getMailsFragment().getRecyclerView();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            TestMailHost.idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView rowSubject = list.getChildAt(c).findViewById(R.id.subject);
                if (rowSubject != null && subject.contentEquals(rowSubject.getText())) {
                    row = ((ViewGroup) list.getChildAt(c)).getChildAt(0);
                }
            }
        }
        row.performClick();
        CommonReadActivity reader = Robolectric.buildActivity(CommonReadActivity.class,
                TestMailHost.awaitStartedActivity(mailbox)).setup().get();
        TestMailHost.idleUntil(() -> reader.getMailViewFragment() != null && reader.getMailViewFragment().getMessageContent() != null);
        return reader;
    }

    /** Taps the reader's action with that tag; the compose screen it starts (of the expected class), filled. */
    private NewMailFragment compose(CommonReadActivity reader, int tag, Class<? extends WriteActivity> screen) throws Exception {
        reader.getWindow().getDecorView().findViewWithTag(app.getString(tag)).performClick();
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

    private static String text(NewMailFragment fragment, int fieldId) {
        return ((TextView) fragment.requireView().findViewById(fieldId)).getText().toString();
    }

    private static void type(NewMailFragment fragment, int fieldId, String text) {
        TextView field = fragment.requireView().findViewById(fieldId);
        field.requestFocus();
        field.setText(text);
    }
}
