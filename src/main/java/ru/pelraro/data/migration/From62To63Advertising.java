/*
 * Creates the six tables behind advertising: content, settings, statistics, banners, per-banner
 * stat links and queued advertising requests. Every statement uses CREATE TABLE IF NOT EXISTS, so
 * running the migration again on a database that already has these tables changes nothing. The
 * settings, statistic and banners tables point back to a content row through a `content` column.
 * The stat table points to a banner through `banner_id`.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From62To63Advertising")
public class From62To63Advertising extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From62To63Advertising.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        // Each table has an integer `id` that SQLite assigns and a separate VARCHAR `_id` column
        // with no constraint. The `statistics` and `settings` columns here, and `content` in the
        // tables below, are plain integers with no declared foreign key, so SQLite does not check
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_content` (`_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT ,`statistics` INTEGER , `settings` INTEGER ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_settings` (`_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `first` INTEGER , `interval` INTEGER , `bold_title` SMALLINT , `min_letters_for_injection` INTEGER , `allowed_folders` VARCHAR , `banners_ttl` BIGINT , `close_duration` BIGINT , `prefetch_before` INTEGER , `reload_enabled` SMALLINT , `last_refresh` BIGINT , `content` BIGINT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_statistic` (`_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `inject_fail` VARCHAR , `request_timeout_fail` VARCHAR , `external_provider_error` VARCHAR , `content` BIGINT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banners` (`_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `can_be_closed` SMALLINT , `call_to_action` VARCHAR , `mediation` VARCHAR , `title` VARCHAR , `description` VARCHAR , `extern_id` VARCHAR , `url_scheme` VARCHAR , `rating` BIGINT , `icon_url` VARCHAR , `type` VARCHAR , `tracking_link` VARCHAR , `invisible` SMALLINT , `content` BIGINT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (`_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `url` VARCHAR , `type` VARCHAR , `banner_id` BIGINT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising` (`_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `url` VARCHAR , `attempt_count` INTEGER , `action_message` VARCHAR  ) ");
        log.v("success end");
    }

    /**
     * The context goes to MigrationWithContext. This migration's SQL never reads it.
     */
    protected From62To63Advertising(Context context) {
        super(context);
    }
}
