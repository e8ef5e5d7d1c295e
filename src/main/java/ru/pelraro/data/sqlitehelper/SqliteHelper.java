/*
 * Defines the mail database at schema version 242: an ordered set of entity classes, DAO creators
 * for nine of them, and the create, upgrade and downgrade lifecycle. Creation makes a table for
 * each entity class and stops at the first failure. Upgrades run a graph migration from
 * MailboxGraphMigrationFactory; if it throws, and on any downgrade, every table is dropped and
 * recreated, losing stored data. clearAllTables empties cached objects and rows for every class
 * but keeps the schema.
 */
package ru.pelraro.data.sqlitehelper;

import android.app.Application;
import android.content.Context;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.cmd.database.taxi.Address;
import ru.pelraro.data.dao.BaseDaoCreator;
import ru.pelraro.data.dao.MailMessageDaoCreator;
import ru.pelraro.data.dao.MailThreadDaoCreator;
import ru.pelraro.data.dao.MailThreadRepresentationDaoCreator;
import ru.pelraro.data.dao.MessageLabelDaoCreator;
import ru.pelraro.data.dao.ThreadLabelDaoCreator;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.data.entities.ChangeSnoozeSyncInfo;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.data.entities.KarmaUnsubscribeInfo;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.PendingOperation;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.RemovedAttachedFileIndex;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.data.entities.UndoOperation;
import ru.pelraro.data.entities.sync.PendingSyncAction;
import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo;
import ru.pelraro.data.entities.sync.folders.ArchiveSyncInfo;
import ru.pelraro.data.entities.sync.folders.ChangeFolderMarkSyncInfo;
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo;
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo;
import ru.pelraro.data.migration.MailboxGraphMigrationFactory;
import ru.pelraro.data.migration.Migration;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.logic.karma.DeleteActionEntity;
import ru.pelraro.logic.karma.KarmaWhitelist;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.search.offlinesearch.CustomSqliteConnectionSource;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NewMailPush;

@LogConfig(logLevel = Level.D, logTag = "SqliteHelper")
public class SqliteHelper extends SecureOrmLiteSqliteOpenHelper implements Migration {
    /**
     * Passed to the base helper as the schema version and logged by onCreate; onUpgrade and
     * onDowngrade get it as newVersion.
     */
    private static final int DATABASE_VERSION = 242;

    private static final Log log = Log.getLog(SqliteHelper.class);
    /**
     * LinkedHashSet keeps insertion order, so tables are created, dropped and cleared in the order
     * of the static block below. A class added twice appears only once.
     */
    private static final Set<Class<?>> entityClasses = new LinkedHashSet<>();

    static {
        entityClasses.add(MailBoxFolder.class);
        entityClasses.add(Attach.class);
        entityClasses.add(MailMessageContent.class);
        entityClasses.add(MailMessage.class);
        entityClasses.add(MailboxProfile.class);
        entityClasses.add(AttachLink.class);

        entityClasses.add(AttachCloud.class);
        entityClasses.add(AttachCloudStock.class);
        entityClasses.add(AttachMoney.class);

        entityClasses.add(Filter.class);
        entityClasses.add(FilterCondition.class);

        entityClasses.add(NewMailPush.class);

        entityClasses.add(MailThread.class);
        entityClasses.add(MailThreadRepresentation.class);
        entityClasses.add(AttachPersistInfo.class);
        entityClasses.add(RemovedAttachedFileIndex.class);
        entityClasses.add(SendMessagePersistParamsImpl.class);

        entityClasses.add(PushFilterEntity.class);
        entityClasses.add(PushFilterActionEntity.class);
        entityClasses.add(PushGroupFilterEntity.class);

        entityClasses.add(UserProfileData.class);

        entityClasses.add(RecentMailboxSearch.class);

        entityClasses.add(MetaThread.class);
        entityClasses.add(PendingOperation.class);

        entityClasses.add(PongUrl.class);

        entityClasses.add(DeleteActionEntity.class);

        entityClasses.add(KarmaWhitelist.class);
        entityClasses.add(KarmaUnsubscribeInfo.class);

        entityClasses.add(ChangeMailCategorySyncInfo.class);

        entityClasses.add(ChangeFolderMarkSyncInfo.class);
        entityClasses.add(ChangeFolderMoveSyncInfo.class);
        entityClasses.add(ChangeSnoozeSyncInfo.class);
        entityClasses.add(PendingSyncAction.class);

        entityClasses.add(UndoOperation.class);

        entityClasses.add(SmartReply.class);

        entityClasses.add(Address.class);

        entityClasses.add(LocalNotificationFilter.class);

        entityClasses.add(OrderItemImpl.class);
        entityClasses.add(MailEntityReference.class);
        entityClasses.add(Alias.class);
        entityClasses.add(ArchiveSyncInfo.class);
        entityClasses.add(MessageLabel.class);
        entityClasses.add(ThreadLabel.class);
        entityClasses.add(ColoredTagsSyncInfo.class);
    }

    /**
     * Application context captured by the constructor, used for the migration factory and the
     * performance monitor.
     */
    private final Application application;

    /**
     * Opens the database file named mailbox_db.
     */
    public SqliteHelper(Context context) {
        this(context, "mailbox_db");
    }

    /**
     * Runs the operation on each class in iteration order. A runtime exception thrown by the
     * operation stops the loop at that class.
     */
    private void applyToClasses(ClassSpecificOperation operation, Collection<Class<?>> entityClasses) {
        for (Class<?> c : entityClasses) {
            operation.applyToClass(c);
        }
    }

    /**
     * A fresh creator map is built for each helper. Entity classes missing from it, such as
     * Attach, get the parent's default DAO through super.getDao.
     */
    private static Map<Class, BaseDaoCreator<?, ?>> createDaoCreators() {
        final Map<Class,BaseDaoCreator<?, ?>> creators = new ConcurrentHashMap<>();
        creators.put(MailboxProfile.class, new BaseDaoCreator<>(MailboxProfile.class));
        creators.put(MailBoxFolder.class, new BaseDaoCreator<>(MailBoxFolder.class));
        creators.put(MailMessage.class, new MailMessageDaoCreator(MailMessage.class));
        creators.put(MailMessageContent.class, new BaseDaoCreator<>(MailMessageContent.class));
        creators.put(MailThreadRepresentation.class, new MailThreadRepresentationDaoCreator(MailThreadRepresentation.class));
        creators.put(MailThread.class, new MailThreadDaoCreator(MailThread.class));
        creators.put(MetaThread.class, new BaseDaoCreator<>(MetaThread.class));
        creators.put(MessageLabel.class, new MessageLabelDaoCreator(MessageLabel.class));
        creators.put(ThreadLabel.class, new ThreadLabelDaoCreator(ThreadLabel.class));
        return creators;
    }

    @Override
    public void onCreate(final SQLiteDatabase database, ConnectionSource connectionSource) {
        log.d("onCreate(mailbox_db, " + DATABASE_VERSION + ')');

        forEachEntityClass(new ClassSpecificOperation() {
            @Override
            public void applyToClass(Class<?> c) {
                try {
                    // A failure on any table aborts creation, so the database version is not
                    // marked current with tables missing.
                    com.j256.ormlite.table.TableUtils.createTableIfNotExists(connectionSource, c);
                } catch (SQLException e) {
                    e.printStackTrace();
                    // Rethrown unchecked because applyToClass declares no checked exceptions; the
                    // throw ends forEachEntityClass at this class.
                    throw new RuntimeException("Unable to create table for " + c.getName(), e);
                }
            }
        });
    }

    /**
     * Fallback used by onUpgrade on failure and by onDowngrade. It logs an SQLException from
     * migrate() instead of propagating it, but a RuntimeException from onCreate still escapes.
     */
    private void dropAndCreateTables2(SQLiteDatabase db) {
        try {
            migrate(db);
        } catch (SQLException e) {
            log.e("onUpgrade", e);
            e.printStackTrace();
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Connection source built over the db passed in, so dropping and creating act on that
        // handle.
        final ConnectionSource connectionSource = new CustomSqliteConnectionSource(db);
        forEachEntityClass(new ClassSpecificOperation() {
            @Override
            public void applyToClass(Class<?> c) {
                try {
                    // ignoreErrors is true, so a missing table is not an error. Any other SQL
                    // error is printed and the loop goes on to the next class.
                    TableUtils.dropTable(connectionSource, c, true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
        // Recreates the tables in entityClasses order through the same connection source.
        onCreate(db, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The trace is started here and stopped in finally, so it covers the whole upgrade
            // including the fallback rebuild, and it stops even when an exception escapes.
            PerformanceMonitor.getInstance(getApplication()).getMigrationTrace().start();
            new MailboxGraphMigrationFactory(application).createMigration(oldVersion, newVersion).migrate(db);
        } catch (Exception e) {
            log.e("onUpgrade", e);
            e.printStackTrace();
            dropAndCreateTables2(db);
        } finally {
            PerformanceMonitor.getInstance(getApplication()).getMigrationTrace().stop();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.w("onDowngrade from " + oldVersion + " to " + newVersion);
        dropAndCreateTables2(db);
    }

    /**
     * Constructor used for creating the helper.
     */
    public SqliteHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION, createDaoCreators());
        // Throws ClassCastException if the context's application context is not an Application.
        this.application = (Application) context.getApplicationContext();
    }

    /**
     * Uses the shared static set, so every helper instance walks the same classes in the same
     * order.
     */
    private void forEachEntityClass(ClassSpecificOperation operation) {
        applyToClasses(operation, entityClasses);
    }

    /**
     * Returns the static set itself, not a copy, so changes made through it affect later create,
     * migrate and clear calls.
     */
    public static Set<Class<?>> getEntityClasses() {
        return entityClasses;
    }

    /**
     * Keeps the schema but empties every entity table. For each class, the DAO's whole object
     * cache is cleared before the rows are deleted. SQL errors are printed and the loop goes on.
     */
    public void clearAllTables() {
        forEachEntityClass(new ClassSpecificOperation() {
            @Override
            public void applyToClass(Class<?> c) {
                try {
                    // getDao goes through the caching parent, so a DAO not yet built is created
                    // and cached here. clearAll empties the entire cache, not just the entries for
                    // c.
                    ObjectCache cache = SqliteHelper.this.getDao(c).getObjectCache();
                    if (cache != null) {
                        cache.clearAll();
                    }
                    // Rows are deleted through the helper's own connection source, not a source
                    // built over a passed-in db.
                    TableUtils.clearTable(SqliteHelper.this.connectionSource, c);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Callback run once per entity class by forEachEntityClass. It declares no checked exceptions,
     * so implementations handle SQLException themselves.
     */
    interface ClassSpecificOperation {
        void applyToClass(Class<?> c);
    }
}
