package ru.pelraro.logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SearchLocalCommand;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;

/**
 * Issue 10 (search): in the app's own start, a word of a stored mail's subject typed in the search
 * (MailboxSearch.createSearchForText, as the search screen builds it) finds that mail through the data
 * manager's local search over the stored messages (SearchLocalCommand, the search repository's
 * database read).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStoredMailTest {

    private static final String LOGIN = "alice@example.test";

    @Test
    public void aWordOfTheSubjectFindsTheStoredMail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MailOrmLiteSqliteOpenHelper database = OrmContentProvider.getDataBaseHelper(context, "com.fly.app.mail.content");
        MailBoxFolder inbox = new MailBoxFolder("Inbox", MailBoxFolder.FOLDER_ID_INBOX);
        inbox.setAccountName(LOGIN);
        database.<Dao<MailBoxFolder, Integer>, MailBoxFolder>getDao(MailBoxFolder.class).create(inbox);
        Dao<MailMessage, Integer> messages = database.getDao(MailMessage.class);
        messages.create(message("a-1", "Lunch on Friday"));
        messages.create(message("a-3", "Report attached"));

        LoadMailsParams<MailboxSearch> params = new LoadMailsParams<>(new BaseMailboxContext(new MailboxProfile(LOGIN)),
                CommonDataManager.from(context), MailboxSearch.createSearchForText("Friday"), 0, 60);
        AsyncDbHandler.CommonResponse<MailMessage, Integer> found = new SearchLocalCommand(context, params)
                .execute(Locator.locate(context, RequestArbiter.class)).getOrThrow();

        List<String> subjects = new ArrayList<>();
        for (MailMessage message : found.getItems()) {
            subjects.add(message.getSubject());
        }
        assertEquals(List.of("Lunch on Friday"), subjects);
        assertEquals(1, found.getCount());
        // the app's work of this test ends with it, so none of it runs on in the next test's application
        Locator.locate(context, RequestArbiter.class).shutdownAndAwait(10, TimeUnit.SECONDS);
    }

    private static MailMessage message(String id, String subject) {
        MailMessage message = new MailMessage();
        message.setId(id);
        message.setAccountName(LOGIN);
        message.setFolderId(MailBoxFolder.FOLDER_ID_INBOX);
        message.setSubject(subject);
        message.setFrom("Bob <bob@example.test>");
        return message;
    }
}
