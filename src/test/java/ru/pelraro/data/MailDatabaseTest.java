package ru.pelraro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.utils.Locator;

/**
 * The mail database is created, migrated from the previous schema version, and a profile, a folder
 * and a message are stored and read back through the DAOs of the helper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MailDatabaseTest.HostApplication.class)
public class MailDatabaseTest {

    /**
     * The application as the helper's upgrade sees it: a Locator host holding the PerformanceMonitor
     * that times the migration (monitoring off, as the configuration's default says).
     */
    public static class HostApplication extends Application implements Locator.Host {
        private final Locator locator = new Locator();

        @Override
        public void onCreate() {
            super.onCreate();
            final Configuration configuration = (Configuration) Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[]{Configuration.class}, InvocationHandler::invokeDefault);
            locator.register(PerformanceMonitor.class, new PerformanceMonitor(new ConfigurationRepository() {
                @Override
                public Configuration getConfiguration() {
                    return configuration;
                }

                @Override
                public void reload() {
                }
            }));
        }

        @Override
        public Locator getLocator() {
            return locator;
        }
    }

    private static final String DB_NAME = "mailbox_db_test";
    private static final String LOGIN = "user@localhost";

    private SqliteHelper helper;

    @After
    public void tearDown() {
        if (helper != null) {
            helper.close();
        }
    }

    @Test
    public void createdDatabaseStoresProfileFolderAndMessage() throws Exception {
        helper = new SqliteHelper(RuntimeEnvironment.getApplication(), DB_NAME);
        storeProfile(helper);

        Dao<MailBoxFolder, Integer> folders = helper.getDao(MailBoxFolder.class);
        MailBoxFolder folder = new MailBoxFolder("Inbox", MailBoxFolder.FOLDER_ID_INBOX);
        folder.setAccountName(LOGIN);
        assertEquals(1, folders.create(folder));

        Dao<MailMessage, Integer> messages = helper.getDao(MailMessage.class);
        MailMessage message = new MailMessage();
        message.setId("100");
        message.setAccountName(LOGIN);
        message.setFolderId(MailBoxFolder.FOLDER_ID_INBOX);
        message.setSubject("Hello");
        message.setFrom("sender@localhost");
        assertEquals(1, messages.create(message));

        MailboxProfile profile = helper.<Dao<MailboxProfile, String>, MailboxProfile>getDao(MailboxProfile.class).queryForId(LOGIN);
        assertNotNull(profile);
        assertEquals(MailboxProfile.TransportType.IMAP, profile.getTransportType());
        List<MailBoxFolder> storedFolders = folders.queryForEq(MailBoxFolder.COL_NAME_ACCOUNT, LOGIN);
        assertEquals(1, storedFolders.size());
        assertEquals("Inbox", storedFolders.get(0).getName());
        List<MailMessage> storedMessages = messages.queryForEq("account", LOGIN);
        assertEquals(1, storedMessages.size());
        assertEquals("Hello", storedMessages.get(0).getSubject());
        assertEquals(MailBoxFolder.FOLDER_ID_INBOX, storedMessages.get(0).getFolderId());
    }

    @Test
    public void databaseOfPreviousVersionIsMigratedKeepingItsRows() throws Exception {
        helper = new SqliteHelper(RuntimeEnvironment.getApplication(), DB_NAME);
        storeProfile(helper);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Back to the schema of version 241: the columns that 241 -> 242 adds are taken out.
        dropColumn(db, "mail_message", "is_relevant");
        dropColumn(db, "mail_message_content", "actual_reason");
        dropColumn(db, "mail_thread_representation", "is_relevant");
        db.execSQL("PRAGMA user_version = 241");
        helper.close();

        helper = new SqliteHelper(RuntimeEnvironment.getApplication(), DB_NAME);
        SQLiteDatabase migrated = helper.getWritableDatabase();
        assertTrue(columns(migrated, "mail_message").contains("is_relevant"));
        assertTrue(columns(migrated, "mail_message_content").contains("actual_reason"));
        // A failed migration falls back to recreating every table, which would lose the profile.
        MailboxProfile profile = helper.<Dao<MailboxProfile, String>, MailboxProfile>getDao(MailboxProfile.class).queryForId(LOGIN);
        assertNotNull(profile);
    }

    private static void storeProfile(SqliteHelper helper) throws Exception {
        Dao<MailboxProfile, String> profiles = helper.getDao(MailboxProfile.class);
        MailboxProfile profile = new MailboxProfile(LOGIN).switchTransport(MailboxProfile.TransportType.IMAP);
        profile.setOrderNumber(1);
        assertEquals(1, profiles.create(profile));
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static void dropColumn(SQLiteDatabase db, String table, String column) {
        List<String> kept = columns(db, table);
        kept.remove(column);
        StringBuilder list = new StringBuilder();
        for (String name : kept) {
            if (list.length() > 0) {
                list.append(", ");
            }
            list.append('`').append(name).append('`');
        }
        db.execSQL("CREATE TABLE `" + table + "_old` AS SELECT " + list + " FROM `" + table + "`");
        db.execSQL("DROP TABLE `" + table + "`");
        db.execSQL("ALTER TABLE `" + table + "_old` RENAME TO `" + table + "`");
    }
}
