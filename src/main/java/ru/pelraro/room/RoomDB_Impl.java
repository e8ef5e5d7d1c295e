/*
 * Implements a Room database of two tables, folders_grants and user_grants, in which
 * user_grants.id refers to folders_grants.id and is deleted with it. createOpenHelper hands
 * RoomOpenHelper a delegate for schema version 2 that creates, drops and validates both tables,
 * and on every open turns on foreign keys and starts the invalidation tracker. The two DAO getters
 * each build their implementation once, lazily, under double-checked locking on a volatile field.
 * clearAllTables empties both tables in one transaction, then checkpoints the write-ahead log and
 * vacuums the file.
 */
package ru.pelraro.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.glasha.data.dao.FolderGrantsDao;
import ru.pelraro.glasha.data.dao.FolderGrantsDao_Impl;
import ru.pelraro.glasha.data.dao.UserGrantsDao;
import ru.pelraro.glasha.data.dao.UserGrantsDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // Set once by getFolderGrantsDao; volatile so the unlocked read there sees a fully built
  // instance published by another thread.
  private volatile FolderGrantsDao folderGrantsDao;

  // Set once by getUserGrantsDao, with the same volatile publication as folderGrantsDao.
  private volatile UserGrantsDao userGrantsDao;

  @Override
  public void clearAllTables() {
    // Room's check against running this on the main thread, since the deletes, checkpoint and
    // VACUUM below all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks wait until commit, so the user_grants reference to folders_grants
      // cannot fail between the two deletes.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting folders_grants first also cascades into user_grants while foreign keys are on;
      // the second delete clears whatever remains.
      _db.execSQL("DELETE FROM `folders_grants`");
      _db.execSQL("DELETE FROM `user_grants`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws; without setTransactionSuccessful having run, the transaction
      // rolls back and both tables keep their rows.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction that endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty and the tracker
    // watches just the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "folders_grants","user_grants");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 2 is the schema version; the two strings after the delegate are the identity hash, which
    // equals the one stored at 69, and a second hash RoomOpenHelper also accepts when checking an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the sole primary key and account is the only column allowed to be NULL, which the
        // validation at 118 expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folders_grants` (`id` INTEGER NOT NULL, `owner_email` TEXT NOT NULL, `account` TEXT, `grants` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_folders_grants_account_owner_email_id` ON `folders_grants` (`account`, `owner_email`, `id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_grants` (`id` INTEGER NOT NULL, `owner_email` TEXT NOT NULL, `system_folders` TEXT NOT NULL, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `folders_grants`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_grants_id_owner_email` ON `user_grants` (`id`, `owner_email`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a fixed row so later opens can compare it with the hash
        // passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fa11b747ad6fa109a0edca46bdf541d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, then registered
        // callbacks learn of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `folders_grants`");
        _db.execSQL("DROP TABLE IF EXISTS `user_grants`");
        // mCallbacks is null when no callbacks were registered, hence the guard here and in
        // onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is set up, since the tracker and the DAOs run their statements
        // through mDatabase.
        mDatabase = _db;
        // SQLite turns foreign keys off on each new connection, so they are turned on at every
        // open for the cascade at 66 to work.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run so none fire while tables change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file; the first mismatch, checking folders_grants before user_grants, fails
      // the open with both descriptions in the message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFolderGrants = new HashMap<String, TableInfo.Column>(4);
        // Arguments: name, type, NOT NULL, position in the primary key (1 for the first key
        // column, 0 for none) and no default value.
        _columnsFolderGrants.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderGrants.put("owner_email", new TableInfo.Column("owner_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderGrants.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderGrants.put("grants", new TableInfo.Column("grants", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolderGrants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolderGrants = new HashSet<TableInfo.Index>(1);
        _indicesFolderGrants.add(new TableInfo.Index("index_folders_grants_account_owner_email_id", true, Arrays.asList("account", "owner_email", "id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoFolderGrants = new TableInfo("folders_grants", _columnsFolderGrants, _foreignKeysFolderGrants, _indicesFolderGrants);
        final TableInfo _existingFolderGrants = TableInfo.read(_db, "folders_grants");
        // TableInfo equality covers columns, foreign keys and indices, so an index missing from
        // the file fails validation as well.
        if (!_infoFolderGrants.equals(_existingFolderGrants)) {
          return new RoomOpenHelper.ValidationResult(false, "folders_grants(ru.pelraro.glasha.domain.models.db.FolderGrantsDbDto).\n"
                  + " Expected:\n" + _infoFolderGrants + "\n"
                  + " Found:\n" + _existingFolderGrants);
        }
        final HashMap<String, TableInfo.Column> _columnsUserGrants = new HashMap<String, TableInfo.Column>(4);
        _columnsUserGrants.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGrants.put("owner_email", new TableInfo.Column("owner_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGrants.put("system_folders", new TableInfo.Column("system_folders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGrants.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGrants = new HashSet<TableInfo.ForeignKey>(1);
        // Referenced table, ON DELETE CASCADE, ON UPDATE NO ACTION, local column id, referenced
        // column id, matching the DDL at 66.
        _foreignKeysUserGrants.add(new TableInfo.ForeignKey("folders_grants", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserGrants = new HashSet<TableInfo.Index>(1);
        _indicesUserGrants.add(new TableInfo.Index("index_user_grants_id_owner_email", true, Arrays.asList("id", "owner_email"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserGrants = new TableInfo("user_grants", _columnsUserGrants, _foreignKeysUserGrants, _indicesUserGrants);
        final TableInfo _existingUserGrants = TableInfo.read(_db, "user_grants");
        if (!_infoUserGrants.equals(_existingUserGrants)) {
          return new RoomOpenHelper.ValidationResult(false, "user_grants(ru.pelraro.glasha.domain.models.db.UserGrantsDbDto).\n"
                  + " Expected:\n" + _infoUserGrants + "\n"
                  + " Found:\n" + _existingUserGrants);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3fa11b747ad6fa109a0edca46bdf541d", "52f85bdba86545531e852b0d5bf8f15d");
    // The platform helper opens the file named in config and runs _openCallback, which hands
    // create, upgrade and open to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public FolderGrantsDao getFolderGrantsDao() {
    // Fast path with no lock once the DAO exists.
    if (folderGrantsDao != null) {
      return folderGrantsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and entering synchronized; this keeps a single FolderGrantsDao_Impl per
        // database.
        if(folderGrantsDao == null) {
          folderGrantsDao = new FolderGrantsDao_Impl(this);
        }
        return folderGrantsDao;
      }
    }
  }

  @Override
  public UserGrantsDao getUserGrantsDao() {
    if (userGrantsDao != null) {
      return userGrantsDao;
    } else {
      synchronized(this) {
        // Same second check as at 160, keeping a single UserGrantsDao_Impl per database.
        if(userGrantsDao == null) {
          userGrantsDao = new UserGrantsDao_Impl(this);
        }
        return userGrantsDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for, so Room can
    // demand that those converters are supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FolderGrantsDao.class, FolderGrantsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserGrantsDao.class, UserGrantsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because there are no automatic migrations needing a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
