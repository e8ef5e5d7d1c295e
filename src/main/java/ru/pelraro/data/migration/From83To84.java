/*
 * Replaces the advertising tables with a new schema by dropping five tables and creating five, so
 * every row they held is thrown away and the new tables start empty. advertising_statistic is
 * dropped and not recreated. ads_mediation is created without being dropped first. Each step is a
 * separate execSQL call, and the first failure propagates out of migrate.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From83To84")
public class From83To84 implements Migration {

    private static final Log log = Log.getLog(From83To84.class);

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.d("start From83To84");
        // DROP TABLE without IF EXISTS raises an error when the table is absent, so all five
        // tables must exist before this runs.
        dropTable(database, "advertising_content");
        dropTable(database, "advertising_settings");
        dropTable(database, "advertising_statistic");
        dropTable(database, "advertising_banners");
        dropTable(database, "advertising_banner_stat");

        // The drops must come first, because the creates use IF NOT EXISTS and would leave an old
        // table of the same name, with its old columns, in place.
        createTables(database);

        log.d("end From83To84");
    }

    private void createTables(SQLiteDatabase database) {
        // Each table keeps a text _id column beside an integer id that is the AUTOINCREMENT
        // primary key, so SQLite assigns id values to new rows.
        executeSql(database, "CREATE TABLE IF NOT EXISTS `advertising_content` (`_id` VARCHAR " +
                ", `id` INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "`statistics` INTEGER " +
                ", `settings` INTEGER " +
                ", `content_type` VARCHAR ) ");
        executeSql(database, "CREATE TABLE IF NOT EXISTS `advertising_settings` (`_id` VARCHAR " +
                ", `id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `first` INTEGER " +
                ", `interval` INTEGER " +
                ", `bold_title` SMALLINT " +
                ", `min_letters_for_injection` INTEGER " +
                ", `allowed_folders` VARCHAR " +
                ", `banners_ttl` BIGINT " +
                ", `close_duration` BIGINT " +
                ", `prefetch_before` INTEGER " +
                ", `reload_enabled` SMALLINT " +
                ", `last_refresh` BIGINT " +
                ", `content` BIGINT " +
                " ) ");
        executeSql(database, "CREATE TABLE IF NOT EXISTS `advertising_banners` (`_id` VARCHAR " +
                ", `id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `can_be_closed` SMALLINT " +
                ", `mediations_list` BIGINT " +
                ", `type` VARCHAR " +
                ", `close_timestamp` BIGINT" +
                ", `content` BIGINT" +
                ", `statistic` BIGINT " +
                " ) ");
        // ads_mediation is not among the dropped tables, so if it already exists this statement
        // leaves it and its rows unchanged.
        executeSql(database, "CREATE TABLE IF NOT EXISTS `ads_mediation` (`_id` VARCHAR " +
                ", `id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `content_bg_color` BIGINT " +
                ", `stroke_color` BIGINT " +
                ", `provider` VARCHAR " +
                ", `placement_id` VARCHAR " +
                ", `timeout` BIGINT " +
                ", `call_to_action` BIGINT " +
                ", `title` VARCHAR " +
                ", `description` VARCHAR " +
                ", `extern_id` VARCHAR " +
                ", `url_scheme` VARCHAR " +
                ", `rating` BIGINT " +
                ", `icon_url` VARCHAR " +
                ", `tracking_link` VARCHAR " +
                ", `banner_id` BIGINT" +
                ", `statistic` BIGINT " +
                " ) ");
        executeSql(database, "CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (`_id` VARCHAR " +
                ", `id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `url` VARCHAR " +
                ", `type` VARCHAR " +
                ", `provider_id` BIGINT" +
                ", `banner_id` BIGINT" +
                ", `content_id` BIGINT " +
                " ) ");
    }

    /**
     * A thin wrapper used for the creates; execSQL runs one statement that returns no rows.
     */
    private void executeSql(SQLiteDatabase database, String query) {
        database.execSQL(query);
    }

    private void dropTable(SQLiteDatabase database, String tableName) {
        database.execSQL("DROP TABLE `" + tableName + "`");
    }
}
