/*
 * Builds and checks the SQLite schema for five ad tables (config, banner, provider, statistic and
 * tracking URL) and hands out one DAO per table. createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates, drops, opens and validates those tables; the open hook turns foreign keys on
 * so the CASCADE links from config to banner to provider and statistic work, and registers the
 * invalidation tracker over the same five table names. clearAllTables empties every table in one
 * transaction and then compacts the file. The five DAO getters build their DAO lazily under the
 * database's own monitor and cache it for the life of this instance.
 */
package ru.pelraro.ads.model;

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

import ru.pelraro.ads.model.source.local.dao.AdBannerDao;
import ru.pelraro.ads.model.source.local.dao.AdBannerDao_Impl;
import ru.pelraro.ads.model.source.local.dao.AdConfigDao;
import ru.pelraro.ads.model.source.local.dao.AdConfigDao_Impl;
import ru.pelraro.ads.model.source.local.dao.AdProviderDao;
import ru.pelraro.ads.model.source.local.dao.AdProviderDao_Impl;
import ru.pelraro.ads.model.source.local.dao.AdStatisticDao;
import ru.pelraro.ads.model.source.local.dao.AdStatisticDao_Impl;
import ru.pelraro.ads.model.source.local.dao.AdTrackingDao;
import ru.pelraro.ads.model.source.local.dao.AdTrackingDao_Impl;

/**
 * Concrete database: wires the schema callbacks, the change tracker, the 1-to-2 auto-migration and
 * the lazily built DAOs onto the abstract AdDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class AdDatabase_Impl extends AdDatabase {
  // Cached DAO; volatile so a thread reading it outside the lock sees a fully built object. It
  // stays null until adConfigDao() first runs.
  private volatile AdConfigDao _configDao;

  // Cached banner DAO, null until adBannerDao() first runs; volatile for the same unlocked read.
  private volatile AdBannerDao _bannerDao;

  // Cached provider DAO, filled once by adProviderDao().
  private volatile AdProviderDao _providerDao;

  // Cached statistic DAO, filled once by adStatisticDao().
  private volatile AdStatisticDao _statisticDao;

  // Cached tracking DAO, filled once by adTrackingDao().
  private volatile AdTrackingDao _trackingDao;

  // Builds the open helper. The RoomOpenHelper callback compares the identity hash stored in
  // room_master_table with the first hash literal below; the same literal must also be the one
  // createAllTables inserts, or an opened database is treated as a schema mismatch.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Schema version 2 must match the last auto-migration step (1 to 2). A stored version above 2,
    // or one with no migration path, is left to the open helper's configured fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a fresh file only. ad_banner is created before the ad_config it references; SQLite
      // checks foreign keys on row changes, not at CREATE time, so this order is accepted.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // config_id is NOT NULL, so each banner must point at an existing ad_config row once
        // foreign keys are on; deleting that config row deletes the banner too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_banner` (`config_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder_position` INTEGER, `folder_excludeFolders` TEXT, `folder_filterFolders` TEXT, `folder_closedTime` INTEGER, `folder_min_letters_for_injection` INTEGER, `folder_close_duration` INTEGER, `folder_prefetch_before` INTEGER, `folder_foreground_reload_enabled` INTEGER, `message_type` TEXT, `message_whitelist` TEXT, `message_senderRegex` TEXT, `message_frequency` INTEGER, `interstitial_timeout` INTEGER, `interstitial_type` TEXT, FOREIGN KEY(`config_id`) REFERENCES `ad_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_config` (`segment` TEXT NOT NULL, `version` TEXT, `ttl` INTEGER NOT NULL, `date_created` INTEGER NOT NULL, `preload_enabled` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // banner_id is nullable: a provider row with a null banner_id belongs to no banner and is
        // not removed by a banner delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_provider` (`provider` TEXT NOT NULL, `placement_id` TEXT NOT NULL, `timeout` INTEGER NOT NULL, `my_target_payload` TEXT, `my_target_data` TEXT, `fb_bid` TEXT, `prebid_id` TEXT, `banner_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `extras_banner_id` INTEGER, `extras_tracking_link` TEXT, `extras_type` TEXT, `extras_adChoices` TEXT, `extras_parallax_image_url` TEXT, `extras_parallax_image_width` INTEGER, `extras_parallax_image_height` INTEGER, `extras_parallax_places` INTEGER, `extras_parallax_compact_places` INTEGER, `extras_parallax_age_restrictions` TEXT, `extras_rb_mediation` TEXT, `extras_rb_title` TEXT, `extras_rb_description` TEXT, `extras_rb_icon_url` TEXT, `extras_rb_image_url` TEXT, `extras_rb_image_extra_url` TEXT, `extras_rb_rating` TEXT, `extras_rb_deep_link` TEXT, `extras_rb_call_to_action` TEXT, `extras_rb_extern_id` TEXT, `extras_rb_disclaimer` TEXT, `extras_rb_age_restrictions` TEXT, FOREIGN KEY(`banner_id`) REFERENCES `ad_banner`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Two cascades reach this table: deleting a banner or a provider row removes the statistic
        // rows that point at it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_statistic` (`url` TEXT NOT NULL, `type` TEXT NOT NULL, `banner_id` INTEGER, `extras_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`banner_id`) REFERENCES `ad_banner`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`extras_id`) REFERENCES `ad_provider`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // url itself is the primary key, so two rows with the same URL cannot coexist; an insert
        // of a duplicate fails unless the DAO chooses a conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_url` (`url` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row even if this step runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b50225cccac377a3c8a6cc36810f5f6')");
      }

      // Called when the helper falls back to a destructive rebuild; each table is dropped, then
      // every registered callback is told so it can react.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ad_banner`");
        db.execSQL("DROP TABLE IF EXISTS `ad_config`");
        db.execSQL("DROP TABLE IF EXISTS `ad_provider`");
        db.execSQL("DROP TABLE IF EXISTS `ad_statistic`");
        db.execSQL("DROP TABLE IF EXISTS `tracking_url`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Forwards the first-creation event to each registered callback, after the tables exist.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and after validation.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored before tracker setup so the rest of the database, including the tracker, works on
        // this connection.
        mDatabase = db;
        // SQLite leaves foreign keys off per connection by default; without this the ON DELETE
        // CASCADE clauses above never fire and orphan rows remain.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step so no sync trigger left over by earlier schemas
        // interferes with the table changes.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the live schema of each table with the expected one, table by table, and returns
      // at the first mismatch with both descriptions in the message; success is returned only if
      // all five match.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 16 equals the ad_banner column count. Column arguments are name, SQL type, NOT
        // NULL flag, primary key position (0 means not in the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsAdBanner = new HashMap<String, TableInfo.Column>(16);
        _columnsAdBanner.put("config_id", new TableInfo.Column("config_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks id as the first and only primary key column; config_id above has 0.
        _columnsAdBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_position", new TableInfo.Column("folder_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_excludeFolders", new TableInfo.Column("folder_excludeFolders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_filterFolders", new TableInfo.Column("folder_filterFolders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_closedTime", new TableInfo.Column("folder_closedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_min_letters_for_injection", new TableInfo.Column("folder_min_letters_for_injection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_close_duration", new TableInfo.Column("folder_close_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_prefetch_before", new TableInfo.Column("folder_prefetch_before", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("folder_foreground_reload_enabled", new TableInfo.Column("folder_foreground_reload_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("message_whitelist", new TableInfo.Column("message_whitelist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("message_senderRegex", new TableInfo.Column("message_senderRegex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("message_frequency", new TableInfo.Column("message_frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("interstitial_timeout", new TableInfo.Column("interstitial_timeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdBanner.put("interstitial_type", new TableInfo.Column("interstitial_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdBanner = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns; here that is CASCADE and NO ACTION, matching
        // the CREATE statement.
        _foreignKeysAdBanner.add(new TableInfo.ForeignKey("ad_config", "CASCADE", "NO ACTION", Arrays.asList("config_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdBanner = new TableInfo("ad_banner", _columnsAdBanner, _foreignKeysAdBanner, _indicesAdBanner);
        // Reads the table as it exists on disk; if the table is missing, the read result cannot
        // equal the expected info and validation fails.
        final TableInfo _existingAdBanner = TableInfo.read(db, "ad_banner");
        if (!_infoAdBanner.equals(_existingAdBanner)) {
          // The message names the table and entity and prints expected and found schemas, so a
          // maintainer can diff them after a failed open.
          return new RoomOpenHelper.ValidationResult(false, "ad_banner(ru.pelraro.ads.model.entity.AdBannerEntity).\n"
                  + " Expected:\n" + _infoAdBanner + "\n"
                  + " Found:\n" + _existingAdBanner);
        }
        // ad_config has no foreign keys, so its empty key set must also match the file exactly.
        final HashMap<String, TableInfo.Column> _columnsAdConfig = new HashMap<String, TableInfo.Column>(6);
        _columnsAdConfig.put("segment", new TableInfo.Column("segment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("ttl", new TableInfo.Column("ttl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("preload_enabled", new TableInfo.Column("preload_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is listed last here yet still carries primary key position 1; map order does not
        // matter, only the name keys do.
        _columnsAdConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdConfig = new TableInfo("ad_config", _columnsAdConfig, _foreignKeysAdConfig, _indicesAdConfig);
        final TableInfo _existingAdConfig = TableInfo.read(db, "ad_config");
        if (!_infoAdConfig.equals(_existingAdConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_config(ru.pelraro.ads.model.entity.AdConfigEntity).\n"
                  + " Expected:\n" + _infoAdConfig + "\n"
                  + " Found:\n" + _existingAdConfig);
        }
        // 31 columns: the fixed provider fields plus the flattened extras_, parallax and rb
        // groups; adding a field to the entity means adding it both here and in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAdProvider = new HashMap<String, TableInfo.Column>(31);
        _columnsAdProvider.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("placement_id", new TableInfo.Column("placement_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("timeout", new TableInfo.Column("timeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("my_target_payload", new TableInfo.Column("my_target_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("my_target_data", new TableInfo.Column("my_target_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("fb_bid", new TableInfo.Column("fb_bid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("prebid_id", new TableInfo.Column("prebid_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // banner_id is not NOT NULL (false), in line with the nullable column created above.
        _columnsAdProvider.put("banner_id", new TableInfo.Column("banner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_banner_id", new TableInfo.Column("extras_banner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_tracking_link", new TableInfo.Column("extras_tracking_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_type", new TableInfo.Column("extras_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_adChoices", new TableInfo.Column("extras_adChoices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_parallax_image_url", new TableInfo.Column("extras_parallax_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_parallax_image_width", new TableInfo.Column("extras_parallax_image_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_parallax_image_height", new TableInfo.Column("extras_parallax_image_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_parallax_places", new TableInfo.Column("extras_parallax_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_parallax_compact_places", new TableInfo.Column("extras_parallax_compact_places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_parallax_age_restrictions", new TableInfo.Column("extras_parallax_age_restrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_mediation", new TableInfo.Column("extras_rb_mediation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_title", new TableInfo.Column("extras_rb_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_description", new TableInfo.Column("extras_rb_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_icon_url", new TableInfo.Column("extras_rb_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_image_url", new TableInfo.Column("extras_rb_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_image_extra_url", new TableInfo.Column("extras_rb_image_extra_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_rating", new TableInfo.Column("extras_rb_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_deep_link", new TableInfo.Column("extras_rb_deep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_call_to_action", new TableInfo.Column("extras_rb_call_to_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_extern_id", new TableInfo.Column("extras_rb_extern_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_disclaimer", new TableInfo.Column("extras_rb_disclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdProvider.put("extras_rb_age_restrictions", new TableInfo.Column("extras_rb_age_restrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdProvider = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdProvider.add(new TableInfo.ForeignKey("ad_banner", "CASCADE", "NO ACTION", Arrays.asList("banner_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdProvider = new TableInfo("ad_provider", _columnsAdProvider, _foreignKeysAdProvider, _indicesAdProvider);
        final TableInfo _existingAdProvider = TableInfo.read(db, "ad_provider");
        if (!_infoAdProvider.equals(_existingAdProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_provider(ru.pelraro.ads.model.entity.AdProviderEntity).\n"
                  + " Expected:\n" + _infoAdProvider + "\n"
                  + " Found:\n" + _existingAdProvider);
        }
        // Five columns with two outgoing keys; either parent's delete cascades into this table.
        final HashMap<String, TableInfo.Column> _columnsAdStatistic = new HashMap<String, TableInfo.Column>(5);
        _columnsAdStatistic.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdStatistic.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdStatistic.put("banner_id", new TableInfo.Column("banner_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdStatistic.put("extras_id", new TableInfo.Column("extras_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Both keys are needed for equality: a file whose table lacks either one fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdStatistic = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysAdStatistic.add(new TableInfo.ForeignKey("ad_banner", "CASCADE", "NO ACTION", Arrays.asList("banner_id"), Arrays.asList("id")));
        _foreignKeysAdStatistic.add(new TableInfo.ForeignKey("ad_provider", "CASCADE", "NO ACTION", Arrays.asList("extras_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdStatistic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdStatistic = new TableInfo("ad_statistic", _columnsAdStatistic, _foreignKeysAdStatistic, _indicesAdStatistic);
        final TableInfo _existingAdStatistic = TableInfo.read(db, "ad_statistic");
        if (!_infoAdStatistic.equals(_existingAdStatistic)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_statistic(ru.pelraro.ads.model.entity.AdStatisticEntity).\n"
                  + " Expected:\n" + _infoAdStatistic + "\n"
                  + " Found:\n" + _existingAdStatistic);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackingUrl = new HashMap<String, TableInfo.Column>(2);
        // url holds primary key position 1, so tracking_url is keyed by text instead of an
        // autoincrement id.
        _columnsTrackingUrl.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingUrl.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackingUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackingUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackingUrl = new TableInfo("tracking_url", _columnsTrackingUrl, _foreignKeysTrackingUrl, _indicesTrackingUrl);
        final TableInfo _existingTrackingUrl = TableInfo.read(db, "tracking_url");
        if (!_infoTrackingUrl.equals(_existingTrackingUrl)) {
          return new RoomOpenHelper.ValidationResult(false, "tracking_url(ru.pelraro.ads.model.entity.AdTrackingUrlEntity).\n"
                  + " Expected:\n" + _infoTrackingUrl + "\n"
                  + " Found:\n" + _existingTrackingUrl);
        }
        // All five tables matched; the open continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b50225cccac377a3c8a6cc36810f5f6", "20df8a8cba4a0a2ab922560288080f0b");
    // The file name comes from the configuration; passing the callback here is what makes the
    // helper run the create, migrate and validate steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Watches the same five tables that the schema creates; a new table left out of this list would
  // never notify observers when its rows change. No views or shadow tables exist, so both maps are
  // empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ad_banner","ad_config","ad_provider","ad_statistic","tracking_url");
  }

  // Empties every table in one transaction; it throws if called on the main thread because of the
  // assert first.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so a delete that briefly leaves child rows pointing
      // at a removed parent does not fail partway. Deleting ad_banner first also cascades into
      // ad_provider and ad_statistic, so the later deletes there may find those rows already gone.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ad_banner`");
      _db.execSQL("DELETE FROM `ad_config`");
      _db.execSQL("DELETE FROM `ad_provider`");
      _db.execSQL("DELETE FROM `ad_statistic`");
      _db.execSQL("DELETE FROM `tracking_url`");
      // Marks success only after all five deletes; if one throws, endTransaction in the finally
      // block rolls them all back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages into the main file before compaction; the
      // cursor is closed right away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller holds an outer transaction,
      // endTransaction does not finish it, inTransaction stays true and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so the base class
  // can check that each one was supplied when the database was built.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AdConfigDao.class, AdConfigDao_Impl.requiredConverters());
    _typeConvertersMap.put(AdBannerDao.class, AdBannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdProviderDao.class, AdProviderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdStatisticDao.class, AdStatisticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdTrackingDao.class, AdTrackingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single 1-to-2 step; the open helper runs it when it finds a stored version of 1.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Steps must stay contiguous from 1 to the current version 2. A gap leaves that upgrade
    // without any migration path.
    return Arrays.asList(new Migration[]{new AdDatabase_AutoMigration_1_2_Impl()});
  }

  // Empty because the 1-to-2 step needs no spec object; a future step that needs one must add its
  // class here or it cannot be supplied.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationList = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationList;
  }

  // Double-checked lazy creation: the unlocked volatile read serves the common case, and the
  // second null check inside the lock stops two threads from each building a DAO. All five getters
  // lock on this same instance.
  @Override
  public AdConfigDao adConfigDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        // Re-checked because another thread may have created the DAO while this one waited for the
        // lock.
        if(_configDao == null) {
          _configDao = new AdConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // Same lazy pattern; one AdBannerDao_Impl is built per database instance and shared by all
  // callers.
  @Override
  public AdBannerDao adBannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new AdBannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  // Same lazy pattern for the provider DAO, which works on the table linked to ad_banner by
  // banner_id.
  @Override
  public AdProviderDao adProviderDao() {
    if (_providerDao != null) {
      return _providerDao;
    } else {
      synchronized(this) {
        if(_providerDao == null) {
          _providerDao = new AdProviderDao_Impl(this);
        }
        return _providerDao;
      }
    }
  }

  // Same lazy pattern for the statistic DAO.
  @Override
  public AdStatisticDao adStatisticDao() {
    if (_statisticDao != null) {
      return _statisticDao;
    } else {
      synchronized(this) {
        if(_statisticDao == null) {
          _statisticDao = new AdStatisticDao_Impl(this);
        }
        return _statisticDao;
      }
    }
  }

  // Same lazy pattern for the tracking DAO, whose table stands alone with no foreign keys.
  @Override
  public AdTrackingDao adTrackingDao() {
    if (_trackingDao != null) {
      return _trackingDao;
    } else {
      synchronized(this) {
        if(_trackingDao == null) {
          _trackingDao = new AdTrackingDao_Impl(this);
        }
        return _trackingDao;
      }
    }
  }
}
