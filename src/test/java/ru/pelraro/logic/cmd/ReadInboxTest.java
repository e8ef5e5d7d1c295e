package ru.pelraro.logic.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.MoveThreadCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.stub.server.MailServerStub;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.utils.Locator;

/**
 * Issue 15: signed in at the server stand-in, the app lists the inbox with the request its mail list
 * sends (CheckNewSmart: the account's transport, loadMailsBefore), opens a message with GetMailMessageCmd and
 * moves a thread.
 * Runs in the app's own start (MailApplication): the commands need its Locator services and database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class ReadInboxTest {

    private static final String LOGIN = "alice@example.test";

    private MailServerStub server;
    private Context context;
    private MailboxContext mailbox;

    @Before
    public void setUp() throws Exception {
        server = new MailServerStub(Paths.get("stubs/ru/pelraro/stub/server/seed.json"), 3600).start(0);
        context = RuntimeEnvironment.getApplication();
        // the app keeps one account manager wrapper a process; each test has an application of its own
        ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
        HostProviderWrapperImpl.dynamicHostsEnabled = true;
        String host = "127.0.0.1:" + server.getPort();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ru.pelraro.preference_scheme_swa", "http")
                .putString("ru.pelraro.preference_host_swa", host)
                .putString("ru.pelraro.preference_scheme_mail_api", "http")
                .putString("ru.pelraro.preference_host_mail_api", host)
                .commit();
        Bundle options = new Bundle();
        options.putString(AccountManager.KEY_ACCOUNT_NAME, LOGIN);
        options.putString(AccountManager.KEY_PASSWORD, "alice-pass");
        new Authenticator(context).addAccount(null, Authenticator.ACCOUNT_TYPE, Authenticator.AUTH_TOKEN_TYPE, null, options);
        mailbox = new BaseMailboxContext(new MailboxProfile(LOGIN));
    }

    @After
    public void tearDown() {
        // the app's work of this test ends with it, so none of it runs on in the next test's application
        Locator.locate(context, RequestArbiter.class).shutdownAndAwait(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        HostProviderWrapperImpl.dynamicHostsEnabled = false;
        server.stop();
    }

    private Object run(Command<?, ?> command) throws Exception {
        return command.execute(Locator.locate(context, RequestArbiter.class)).getOrThrow();
    }

    private Object list(long folder) throws Exception {
        return run(mailbox.getTransport().loadMailsBefore(context,
                new LoadMailsParams<>(mailbox, CommonDataManager.getInstance(context), folder, 0, 60), RequestInitiator.STANDARD));
    }

    private Object listInbox() throws Exception {
        return list(0L);
    }

    private static List<MailThread> threads(Object listed) {
        List<MailThread> threads = new ArrayList<>();
        for (MailListItem<String> item : ((BatchSmartStatusCommand.Result) ((CommandStatus<?>) listed).getData()).getItems()) {
            threads.add((MailThread) item);
        }
        return threads;
    }

    @Test
    public void signedInTheAppListsTheInboxAndOpensAMessage() throws Exception {
        Object listed = listInbox();

        assertTrue(String.valueOf(listed), listed instanceof CommandStatus.OK);
        List<String> ids = new ArrayList<>();
        for (MailThread thread : threads(listed)) {
            ids.add(thread.getId());
        }
        assertEquals(Arrays.asList("t-a3", "t-a1"), ids);

        Command<?, ?> open = new GetMailMessageCmd(context, mailbox, new GetMailMessageCmd.Params("a-3", LOGIN),
                RequestInitiator.STANDARD);
        run(open);

        assertTrue(String.valueOf(open.getResult()), open.getResult() instanceof CommandStatus.OK);
        MailMessageContent message = (MailMessageContent) ((CommandStatus<?>) open.getResult()).getData();
        assertEquals("Report attached", message.getSubject());
        assertEquals("The quarterly report is attached.", message.getBodyPlain());
        assertEquals("report.txt", message.getAttachList().iterator().next().getFullName());
    }

    @Test
    public void anExpiredTokenIsRefusedAsNoAuth() throws Exception {
        server.expireTokens();

        assertTrue(listInbox() instanceof NetworkCommandStatus.NO_AUTH);
    }

    /** A thread request (as SyncMovedThreadsCmd sends it) is a POST carrying its threads and folder. */
    @Test
    public void movingAThreadToSpamMovesItOnTheServer() throws Exception {
        MailThreadRepresentation inInbox = threads(listInbox()).get(0).getMailThreadRepresentations().iterator().next();

        Object moved = run(new MoveThreadCommand(context, new MoveThreadCommand.Params(mailbox,
                CommonDataManager.getInstance(context), 950L, Collections.singletonList(inInbox)),
                MigrateToPostUtils.isMigrationFlag13(context)));

        assertTrue(String.valueOf(moved), moved instanceof CommandStatus.OK);
        assertEquals("t-a3", threads(list(950L)).get(0).getId());
    }
}
