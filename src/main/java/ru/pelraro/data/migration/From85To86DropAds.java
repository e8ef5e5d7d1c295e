/*
 * Resets the five ad tables by dropping each one and then recreating it empty with a fixed column
 * layout, with debug log lines around both phases. migrate must run dropTables before
 * createTables. The create statements use IF NOT EXISTS, so running them first would leave each
 * old table and its columns in place. Every row stored in these tables is lost.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From85To86DropAds", logLevel = Level.D)
public class From85To86DropAds implements Migration {

    private static final Log log = Log.getLog(From85To86DropAds.class);

    /**
     * Each statement is guarded by IF NOT EXISTS, so a table that survived the drop phase would
     * keep its old layout rather than cause an error.
     */
    private void createTables(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `can_be_closed` SMALLINT " +
                ", `type` VARCHAR " +
                ", `close_timestamp` BIGINT" +
                ", `content` BIGINT " +
                ") ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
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
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ",`settings` INTEGER " +
                ", `content_type` VARCHAR " +
                ") ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `url` VARCHAR " +
                ", `type` VARCHAR " +
                ", `provider_id` BIGINT" +
                ", `banner_id` BIGINT" +
                ", `content_id` BIGINT " +
                " ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ads_mediation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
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
                ", `banner_id` BIGINT " +
                ") ");
    }

    /**
     * None of these statements uses IF EXISTS, so each of the five tables must already exist. A
     * missing table makes execSQL throw, and the drops after it and the whole create phase are
     * then skipped.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE `advertising_banners`");
        db.execSQL("DROP TABLE `advertising_settings`");
        db.execSQL("DROP TABLE `advertising_content`");
        db.execSQL("DROP TABLE `advertising_banner_stat`");
        db.execSQL("DROP TABLE `ads_mediation`");
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // The start and finish pairs show in the log which phase was reached if a statement
        // throws.
        log.d("drop start");
        dropTables(db);
        log.d("drop finish");
        log.d("create start");
        createTables(db);
        log.d("create finish");
    }
}
