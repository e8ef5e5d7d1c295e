/*
 * Rebuilds the advertising storage. It creates advertising_location, empties the ads tables, and
 * drops and recreates advertising_settings, advertising_content and interstitial with new columns.
 * The new advertising_content and interstitial tables are indexed on location. The helpers run in
 * a fixed order within migrate, and verbose log lines mark its start and its successful end.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From187To188")
public class From187To188 implements Migration {

    private static final Log log = Log.getLog(From187To188.class);


    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // "success end" is logged only if every step returns. An exception skips it and
        // propagates.
        log.v("start");

        createAdvertisingLocationTable(database);

        // All ads data is cleared before the tables are rebuilt, so none of the old rows survive
        // the migration.
        deleteAdsData(database);

        recreateAdvertisingSettingsTable(database);

        recreateAdvertisingContentTable(database);

        recreateInterstitialTable(database);

        log.v("success end");
    }

    /**
     * Creation new table
     */
    private void createAdvertisingLocationTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `advertising_location` " +
                "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `filter` VARCHAR, `exclude` VARCHAR, `type` VARCHAR NOT NULL )");
    }

    private void deleteAdsData(SQLiteDatabase database) {
        // Plain DELETE statements leave the table definitions in place. Only the three tables
        // below are dropped and recreated.
        database.execSQL("DELETE FROM `ads_mail_category`");
        database.execSQL("DELETE FROM `advertising_settings`");
        database.execSQL("DELETE FROM `advertising_banner_stat`");
        database.execSQL("DELETE FROM `advertising_banners`");
        database.execSQL("DELETE FROM `advertising_whitelist_entity`");

    }

    private void recreateAdvertisingSettingsTable(SQLiteDatabase database) {
        // DROP TABLE has no IF EXISTS here, so a missing table throws and stops the remaining
        // steps.
        database.execSQL("DROP TABLE `advertising_settings`");
        database.execSQL("CREATE TABLE `advertising_settings` (`id` INTEGER PRIMARY KEY " +
                "AUTOINCREMENT, `first` INTEGER, `interval` INTEGER, `bold_title` SMALLINT, " +
                "`min_letters_for_injection` INTEGER, `allowed_folders` VARCHAR, `close_duration` BIGINT, " +
                "`prefetch_before` INTEGER, `reload_enabled` SMALLINT, `last_refresh` BIGINT, `content` BIGINT)");
    }

    private void recreateAdvertisingContentTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE `advertising_content`");
        database.execSQL("CREATE TABLE `advertising_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `settings` BIGINT, `frequency` INTEGER, `location` BIGINT, `sender_regex` VARCHAR )");
        // The location index is created right after the table, because dropping the table earlier
        // removed any index it had.
        database.execSQL("CREATE INDEX `banners_content_location_index` ON `advertising_content` ( `location` )");
    }

    private void recreateInterstitialTable(SQLiteDatabase database) {
        // The interstitial table is recreated with only a timeout and a location column, indexed
        // the same way as advertising_content.
        database.execSQL("DROP TABLE `interstitial`");
        database.execSQL("CREATE TABLE `interstitial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `timeout` BIGINT , `location` BIGINT)");
        database.execSQL("CREATE INDEX `interstitial_location_index` ON `interstitial` ( `location` )");
    }
}
