/*
 * Provides one process-wide helper for the "mail_contacts" database at schema version 9. On first
 * creation it creates tables for four entity classes. getInstance builds the helper lazily with
 * double-checked locking, using the application context. onUpgrade runs a migration chosen from
 * the old and new versions. If that migration throws, it falls back to migrate, which drops the
 * Contact table and runs onCreate again.
 */
package ru.pelraro.data.db;

import android.annotation.SuppressLint;
import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.entity.SystemContactEntity;
import ru.pelraro.data.migration.Migration;
import ru.pelraro.data.migration.ormlite.ContactsGraphMigrationFactory;
import ru.pelraro.data.sqlitehelper.SecureOrmLiteSqliteOpenHelper;
import ru.pelraro.domain.Contact;
import ru.pelraro.domain.Phone;
import ru.pelraro.domain.Social;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "ContactsHelper")
public class ContactsHelper extends SecureOrmLiteSqliteOpenHelper implements Migration {

    private static final Log LOG = Log.getLog(ContactsHelper.class);

    /**
     * Tables are created in this list's order; createTableIfNotExists leaves existing tables and
     * their data untouched.
     */
    private static final List<Class<?>> entityClasses = new LinkedList<Class<?>>();

    static {
        entityClasses.add(Contact.class);
        entityClasses.add(Phone.class);
        entityClasses.add(SystemContactEntity.class);
        entityClasses.add(Social.class);
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile ContactsHelper instance;

    private void createTables(ConnectionSource connectionSource) throws SQLException {
        for (Class<?> aClass : entityClasses) {
            TableUtils.createTableIfNotExists(connectionSource, aClass);
        }
    }

    public static ContactsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ContactsHelper.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's context, which
                    // may be short-lived.
                    instance = new ContactsHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // Only the Contact table is dropped, with errors ignored; onCreate then recreates it while
        // Phone, SystemContactEntity and Social tables keep their rows.
        TableUtils.dropTable(connectionSource, Contact.class, true);
        onCreate(database, connectionSource);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        LOG.d("ContactsHelper onCreate started");
        try {
            // A failure here aborts creation, so the database version is not marked current with
            // tables missing.
            createTables(connectionSource);
        } catch (SQLException e) {
            LOG.e("ContactsHelper onCreate SQLException", e);
            throw new RuntimeException("Unable to create contact tables", e);
        }
        LOG.d("ContactsHelper onCreate ended");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any exception, whether from choosing the migration or from running it, leads to the
            // fallback below.
            Migration migration = new ContactsGraphMigrationFactory(null).createMigration(oldVersion, newVersion);
            migration.migrate(database);
        } catch (Exception e) {
            LOG.e("ContactsHelper onUpgrade Exception", e);
            e.printStackTrace();
            try {
                // If the fallback also fails, the error is only logged and onUpgrade returns
                // normally.
                migrate(database);
            } catch (SQLException sqlException) {
                LOG.e("ContactsHelper onUpgrade Exception", sqlException);
                sqlException.printStackTrace();
            }
        }
    }

    private ContactsHelper(Context context) {
        // Raising the version number here is what makes onUpgrade run for existing databases.
        super(context, "mail_contacts", null, 9, Collections.emptyMap());
    }
}
