package ru.pelraro.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.database.DatabaseConfig;

/**
 * The provider of the mail database ("com.fly.app.mail.content"); it only hosts the helper, and
 * data is read and written through its DAOs.
 */
public class MailContentProvider extends OrmContentProvider {

    public static final String AUTHORITY = "com.fly.app.mail.content";

    static {
        // Entities build their content URIs from this name.
        DatabaseConfig.setDatabaseName(AUTHORITY);
    }

    @Override
    public MailOrmLiteSqliteOpenHelper initHelper() {
        return new SqliteHelper(getContext());
    }

    @Override
    public String getType(android.net.Uri uri) {
        return new MailUriMapper().getContentType(uri);
    }

    private static <T, ID> Dao<T, ID> getDao(Context context, Class<T> entityClass) {
        try {
            return getDataBaseHelper(context, AUTHORITY).getCachedDao(entityClass);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot create dao for " + entityClass, e);
        }
    }

    public static Dao<MailboxProfile, String> getAccountDao(Context context) {
        return getDao(context, MailboxProfile.class);
    }

    public static Dao<MailThread, String> getThreadDao(Context context) {
        return getDao(context, MailThread.class);
    }

    public static Dao<MailMessageContent, Integer> getMailsContentDao(Context context) {
        return getDao(context, MailMessageContent.class);
    }

    public static Dao<Attach, String> getAttachDao(Context context) {
        return getDao(context, Attach.class);
    }

    public static Dao<AttachLink, Integer> getAttachLinkDao(Context context) {
        return getDao(context, AttachLink.class);
    }

    public static Dao<AttachCloud, Integer> getCloudAttachmentsDao(Context context) {
        return getDao(context, AttachCloud.class);
    }
}
