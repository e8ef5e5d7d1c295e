/*
 * Resets the ad tables: every name in tableNames is dropped if present, and then each entry of
 * tableSchemas is created from its column text. All ad rows in the dropped tables are lost, and
 * several tables get new layouts, such as the added interstitial_id columns. Iteration order over
 * the HashSet and HashMap is not fixed. Because every drop runs before any create, that order does
 * not change which tables end up existing.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.sqlite.database.sqlite.SQLiteDatabase;

class From97To98 implements Migration{

    /**
     * These are the tables to drop. It has six names, and interstitial is not among them.
     */
    private final Set<String> tableNames;
    /**
     * Maps each table name to the column text that goes inside the parentheses of its CREATE
     * TABLE.
     */
    private final Map<String, String> tableSchemas;

    {
        tableNames = new HashSet<>();
        tableNames.add("advertising_content");
        tableNames.add("advertising_settings");
        tableNames.add("advertising_banners");
        tableNames.add("advertising_banner_stat");
        tableNames.add("ads_mediation");
        tableNames.add("advertising");

        tableSchemas = new HashMap<>();

        tableSchemas.put("advertising_content", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `settings` BIGINT " +
                ", `location` VARCHAR");

        // interstitial is never dropped, so if it already exists, IF NOT EXISTS keeps its old
        // layout and rows.
        tableSchemas.put("interstitial", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `location` VARCHAR" +
                ", `timeout` BIGINT");

        tableSchemas.put("advertising_settings", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `allowed_folders` VARCHAR " +
                ", `banners_ttl` BIGINT " +
                ", `content` BIGINT " +
                ", `close_duration` BIGINT " +
                ", `first` INTEGER " +
                ", `reload_enabled` SMALLINT " +
                ", `interval` INTEGER " +
                ", `last_refresh` BIGINT " +
                ", `min_letters_for_injection` INTEGER " +
                ", `bold_title` SMALLINT " +
                ", `prefetch_before` INTEGER");

        tableSchemas.put("advertising_banners", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `type` VARCHAR " +
                ", `content` BIGINT " +
                ", `can_be_closed` SMALLINT " +
                ", `close_timestamp` BIGINT");

        tableSchemas.put("advertising_banner_stat", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `type` VARCHAR " +
                ", `provider_id` BIGINT " +
                ", `banner_id` BIGINT " +
                ", `content_id` BIGINT " +
                ", `interstitial_id` BIGINT " +
                ", `url` VARCHAR");

        tableSchemas.put("ads_mediation", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `banner_id` BIGINT " +
                ", `content_bg_color` INTEGER " +
                ", `call_to_action` INTEGER " +
                ", `timeout` INTEGER " +
                ", `description` VARCHAR " +
                ", `extern_id` VARCHAR " +
                ", `icon_url` VARCHAR " +
                ", `interstitial_id` BIGINT " +
                ", `placement_id` VARCHAR " +
                ", `provider` VARCHAR " +
                ", `rating` DOUBLE PRECISION " +
                ", `stroke_color` INTEGER " +
                ", `title` VARCHAR " +
                ", `tracking_link` VARCHAR " +
                ", `url_scheme` VARCHAR");
        tableSchemas.put("advertising", "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `action_message` VARCHAR " +
                ", `attempt_count` INTEGER " +
                ", `url` VARCHAR");
    }


    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        for (String tableName : tableNames) {
            // IF EXISTS lets this run on databases that lack some of these tables.
            db.execSQL("DROP TABLE IF EXISTS `" + tableName + "`");
        }

        for (String tableName : tableSchemas.keySet()) {
            // For example, "advertising" yields CREATE TABLE IF NOT EXISTS `advertising` (`id`
            // INTEGER PRIMARY KEY AUTOINCREMENT , `action_message` VARCHAR , `attempt_count`
            // INTEGER , `url` VARCHAR ).
            db.execSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "` (" + tableSchemas.get(tableName) + " )");
        }
    }
}
