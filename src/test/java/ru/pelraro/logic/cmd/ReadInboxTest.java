package ru.pelraro.logic.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.arbiter.RequestArbiter;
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
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.TestMailHost;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.utils.Locator;

/**
 * Signed in at the server stand-in, the app lists the inbox with the request its mail list
 * sends (CheckNewSmart: the account's transport, loadMailsBefore), opens a message with GetMailMessageCmd and
 * moves a thread.
 * Runs in the app's own start (MailApplication): the commands need its Locator services and database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class ReadInboxTest {

    private static final String LOGIN = "alice@example.test";

    private TestMailHost host;
    private Context context;
    private MailboxContext mailbox;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        context = host.app;
        mailbox = new BaseMailboxContext(new MailboxProfile(LOGIN));
    }

    @After
    public void tearDown() {
        host.stop();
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
        host.server.expireTokens();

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
