package ru.pelraro.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import ru.pelraro.MailApplication;
import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.sync.LocalPushesSyncService;
import ru.pelraro.logic.sync.OfflineSyncService;
import ru.pelraro.logic.sync.PrefetcherSyncService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailapp.service.MailServiceImpl;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.util.push.gcm.MailFirebaseMessagingService;

/**
 * With the mailbox open, a new mail arrives at the server stand-in and Firebase messaging hands its push
 * to the app: a notification shows its sender and subject; its mark-read button goes to the mail service, which
 * clears it and marks the mail read at the server (its delete button moves the mail to the Trash there); with the configuration's push types naming them, it has just those
 * buttons: its reply hands the typed answer to the mail service, which sends it to the sender, its archive and
 * spam move the mail to the archive and Spam there; a tap opens the mail. Without
 * a push, the mail content sync that the app's start asks the system for brings the new mail into the open inbox.
 * The local pushes' check runs as often as the server's configuration says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class NewMailPushTest {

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
    public void aNewMailPushIsAnnouncedMarkedReadAndOpened() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent mailbox = TestMailHost.awaitStartedActivity(splash);
        Map<String, Object> mail = deliverToInbox("a-9", "Dave <dave@example.test>", "Tickets for Saturday");
        Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup();
        TestMailHost.idle();
        Notification shown = announce("a-9");
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Dave <dave@example.test>", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tickets for Saturday", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the mark-read button starts the mail service with the mail
        assertEquals("read", shown.actions[0].title.toString());
        shown.actions[0].actionIntent.send();
        runStarted(MailServiceImpl.class);
        // the service clears the mail's notification and marks the mail read at the server
        TestMailHost.idleUntil(() -> shadowOf(manager).getAllNotifications().isEmpty());
        TestMailHost.idleUntil(() -> Boolean.FALSE.equals(mail.get("unread")));

        // a tap opens the mail in the reading screen
        shown.contentIntent.send();
        Intent read = shadowOf(host.app).getNextStartedActivity();
        assertEquals(CommonReadActivity.class.getName(),
                host.app.getPackageManager().resolveActivity(read, 0).activityInfo.name);
        HeaderInfo opened = read.getParcelableExtra("extra_mail_header_info");
        assertEquals("a-9", opened.getMailMessageId());
        assertEquals("Tickets for Saturday", opened.getSubject());
    }

    @Test
    public void theNotificationsDeleteMovesTheMailToTheTrash() throws Exception {
        Intent mailbox = TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        Map<String, Object> mail = deliverToInbox("a-9", "Dave <dave@example.test>", "Tickets for Saturday");
        Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup();
        TestMailHost.idle();
        Notification.Action delete = announce("a-9").actions[1];
        assertEquals("delete", delete.title.toString());
        delete.actionIntent.send();
        runStarted(MailServiceImpl.class);
        TestMailHost.idleUntil(() -> Long.valueOf(500002L).equals(mail.get("folder")));
    }

    @Test
    public void theArchiveAndSpamTheConfigurationNamesMoveTheMail() throws Exception {
        TestMailHost.overrideSettings(host.app, "{\"push_types\": [{\"type\": \"single\", \"buttons\": [\"archive\", \"spam\"]}]}");
        TestMailHost.idleUntil(() -> !ConfigurationRepository.from(host.app).getConfiguration().getPushConfigurationTypes().isEmpty());
        Intent mailbox = TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        Map<String, Object> mail = deliverToInbox("a-9", "Dave <dave@example.test>", "Tickets for Saturday");
        Map<String, Object> next = deliverToInbox("a-10", "Dave <dave@example.test>", "Tickets for Saturday");
        Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup();
        TestMailHost.idle();
        Notification.Action[] actions = announce("a-9").actions;
        assertEquals("archive spam", actions[0].title + " " + actions[1].title);
        actions[0].actionIntent.send();
        runStarted(MailServiceImpl.class);
        TestMailHost.idleUntil(() -> Long.valueOf(500009L).equals(mail.get("folder")));
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestMailHost.idleUntil(() -> shadowOf(manager).getAllNotifications().isEmpty());
        announce("a-10").actions[1].actionIntent.send();
        runStarted(MailServiceImpl.class);
        TestMailHost.idleUntil(() -> Long.valueOf(950L).equals(next.get("folder")));
    }

    @Test
    public void theSyncTheStartAsksForBringsANewMailIntoTheOpenInbox() throws Exception {
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        awaitRow(mailbox, "Report attached");
        deliverToInbox("a-7", "Dave <dave@example.test>", "Tickets for Saturday");
        deliverToInbox("a-8", "Dave <dave@example.test>", "Seats confirmed").put("date", System.currentTimeMillis() / 1000 + 60);
        // the system's sync manager runs the mail content sync the app asked for (its inbox check), with its extras
        Account account = new Account(TestMailHost.LOGIN, "com.fly.app.mail");
        Bundle extras = ShadowContentResolver.getStatus(account, "com.fly.app.mail.content").syncExtras;
        ReflectionHelpers.setStaticField(PrefetcherSyncService.class, "syncAdapter", null);
        TestMailHost.runSync(PrefetcherSyncService.class, "com.fly.app.mail.content", extras);
        awaitRow(mailbox, "Tickets for Saturday");
        // the list holds each mail once, the new ones above the older ones
        List<String> subjects = new java.util.ArrayList<>();
        android.view.ViewGroup list = (android.view.ViewGroup) TestMailHost.findRow(mailbox.getWindow().getDecorView(),
                R.id.subject, "Tickets for Saturday").getParent();
        for (int c = 0; c < list.getChildCount(); c++) {
            android.widget.TextView subject = list.getChildAt(c).findViewById(R.id.subject);
            if (subject != null) {
                subjects.add(subject.getText().toString());
            }
        }
        assertEquals(java.util.Arrays.asList("Seats confirmed", "Tickets for Saturday", "Report attached", "Re: Lunch on Friday"), subjects);
    }

    @Test
    public void theOfflineSyncThePushSettingsAskForBringsANewMailIntoTheOpenInbox() throws Exception {
        TestMailHost.runWork(host.app);
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        Account account = new Account(TestMailHost.LOGIN, "com.fly.app.mail");
        // the push settings sent at the start ask the system for the offline changes' sync
        TestMailHost.idleUntil(() -> ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline") != null);
        deliverToInbox("a-9", "Dave <dave@example.test>", "Tickets for Saturday");
        TestMailHost.runSync(OfflineSyncService.class, "com.fly.app.mail.offline",
                ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline").syncExtras);
        awaitRow(mailbox, "Tickets for Saturday");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAnswerTypedInTheNotificationsReplyGoesToTheSender() throws Exception {
        // the configuration's single mail pushes have a reply button
        TestMailHost.overrideSettings(host.app, "{\"push_types\": [{\"type\": \"single\", \"buttons\": [\"reply\"]}]}");
        TestMailHost.idleUntil(() -> !ConfigurationRepository.from(host.app).getConfiguration().getPushConfigurationTypes().isEmpty());
        Intent mailbox = TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        deliverToInbox("a-9", "Dave <dave@example.test>", "Tickets for Saturday");
        Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup();
        TestMailHost.idle();
        Notification.Action reply = announce("a-9").actions[0];
        assertEquals("reply", reply.title.toString());
        // the system fills the button's intent in with the typed answer
        Intent answer = new Intent();
        Bundle typed = new Bundle();
        typed.putCharSequence("extra_reply_msg", "See you there");
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        reply.actionIntent.send(host.app, 0, answer);
        runStarted(MailServiceImpl.class);
        runStarted(SendMailService.class);
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        TestMailHost.idleUntil(() -> ((List<Map<String, Object>>) accounts.get("dave@example.test").get("messages")).stream()
                .anyMatch(m -> "Re: Tickets for Saturday".equals(m.get("subject")) && m.get("body_text").toString().contains("See you there")));
    }

    /** Firebase messaging hands the app the push of the mail from Dave; returns the notification the app shows. */
    private Notification announce(String id) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("account", TestMailHost.LOGIN);
        data.put("message_id", id);
        data.put("thread_id", "t-" + id.replace("-", ""));
        data.put("folder_id", "0");
        data.put("sender", "Dave <dave@example.test>");
        data.put("subject", "Tickets for Saturday");
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build();
        MailFirebaseMessagingService service = Robolectric.buildService(MailFirebaseMessagingService.class).create().get();
        // Firebase messaging calls the service on a thread of its own
        new Thread(() -> service.onMessageReceived(push)).start();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestMailHost.idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The system runs the service of this class that the app started (after the others it asked for). */
    private void runStarted(Class<? extends android.app.Service> service) throws Exception {
        Intent started = shadowOf(host.app).getNextStartedService();
        for (int i = 0; i < 100 && (started == null || !service.getName().equals(started.getComponent().getClassName())); i++) {
            TestMailHost.idle();
            started = shadowOf(host.app).getNextStartedService();
        }
        Robolectric.buildService(service, started).create().startCommand(0, 1);
    }

    private static void awaitRow(SlideStackActivity mailbox, String subject) throws Exception {
        for (int i = 0; i < 100 && TestMailHost.findRow(mailbox.getWindow().getDecorView(), R.id.subject, subject) == null; i++) {
            TestMailHost.idleAndLayout(mailbox);
        }
        assertNotNull(TestMailHost.findRow(mailbox.getWindow().getDecorView(), R.id.subject, subject));
    }

    @Test
    public void theConfigurationsPollingPeriodSchedulesTheLocalPushesWhoseCheckBringsANewMail() throws Exception {
        TestMailHost.runWork(host.app);
        // the server's configuration asks for a local push check every 30 minutes
        TestMailHost.overrideSettings(host.app, "{\"local_push_polling_period\": 30}");
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        Account account = new Account(TestMailHost.LOGIN, "com.fly.app.mail");
        TestMailHost.idleUntil(() -> android.content.ContentResolver.getPeriodicSyncs(account, "com.fly.app.mail.local_pushes")
                .stream().anyMatch(sync -> sync.period == 1800));
        // the check's run (PollLocalPushesWorker) syncs the checked folders
        deliverToInbox("a-9", "Dave <dave@example.test>", "Tickets for Saturday");
        TestMailHost.runSync(LocalPushesSyncService.class, "com.fly.app.mail.local_pushes", new Bundle());
        awaitRow(mailbox, "Tickets for Saturday");
    }

    @Test
    @Config(application = PortalUserOfAnEarlierRun.class)
    public void aPortalAppsNotificationsTheConfigurationTurnsOnAreRegisteredAtThePushServerOnceThePortalOpens() throws Exception {
        Intent portal = TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertEquals(MailPortalActivity.class.getName(), portal.getComponent().getClassName());
        Robolectric.buildActivity(MailPortalActivity.class, portal).setup();
        // the portal's apps, shown, sync their notifications: SyncPortalAppNotificationsWorker registers the address book
        TestMailHost.runWork(host.app);
        TestMailHost.idleUntil(() -> host.server.pushApps(TestMailHost.LOGIN).keySet().equals(Collections.singleton("ADDRESS_BOOK")));
    }

    /**
     * The app as an earlier run left it: the portal turned on, and the configuration it saved (the settings' file read at
     * the start) turning the address book's notifications on.
     */
    public static class PortalUserOfAnEarlierRun extends MailApplication {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("PortalManagerImpl_is_portal_activated", true).commit();
            try {
                Files.write(new File(getFilesDir(), "settings_override_content").toPath(), ("{\"segment\": \"default\", \"config_v\": \"1\", "
                        + "\"segments\": {}, \"config\": {\"portal\": {\"notifications\": {\"enabled\": \"white_list\", "
                        + "\"custom_filter\": [\"AddressBook\"]}}}}").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    /** A mail from another sender arrives in the account's inbox at the server stand-in. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> deliverToInbox(String id, String from, String subject) {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("id", id);
        mail.put("thread_id", "t-" + id.replace("-", ""));
        mail.put("folder", 0L);
        mail.put("from", from);
        mail.put("to", TestMailHost.LOGIN);
        mail.put("subject", subject);
        mail.put("date", System.currentTimeMillis() / 1000);
        mail.put("unread", true);
        mail.put("body_text", "Two tickets, row five.");
        mail.put("body_html", "<p>Two tickets, row five.</p>");
        synchronized (host.server) {
            ((List<Object>) accounts.get(TestMailHost.LOGIN).get("messages")).add(mail);
        }
        return mail;
    }
}
