/*
 * Drops configuration and config_plate and recreates them with the same layouts as before, which
 * discards their rows. It then creates a new string_entries table. migrate runs both drops before
 * createTables so that the plain CREATE for config_plate does not collide with the old table.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From95To96 implements Migration {
    private void createTables(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`id` BIGINT " +
                ", `suggests_from_am` SMALLINT " +
                ", `am_types` VARCHAR " +
                ", `am_domains` VARCHAR " +
                ", `smart_lock_enabled` SMALLINT " +
                ", PRIMARY KEY (`id`) ) ");
        db.execSQL("CREATE TABLE `config_plate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `type` VARCHAR " +
                ",`non_unique_type_id` VARCHAR " +
                ",`img_url` VARCHAR " +
                ",`summary` VARCHAR " +
                ",`btn_text` VARCHAR " +
                ",`domains_string` VARCHAR " +
                ",`custom_plate_info` BLOB " +
                ",`index` BIGINT " +
                ", `counter` BIGINT " +
                ", `content_id` BIGINT " +
                ",UNIQUE (`id`) )");
        // string_entries is neither dropped first nor guarded by IF NOT EXISTS, so it must not
        // exist yet.
        db.execSQL("CREATE TABLE `string_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `string_key` VARCHAR " +
                ",`string_value` VARCHAR " +
                ",`string_locale` VARCHAR " +
                ",`country_code` VARCHAR " +
                ",`height` VARCHAR " +
                ",`width` VARCHAR " +
                ",`orientation` VARCHAR " +
                ",`content_id` BIGINT " +
                ",UNIQUE (`id`) )");
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Both drops lack IF EXISTS, so both tables must exist. Any custom_plate_info values
        // stored in config_plate are lost with its rows.
        db.execSQL("DROP TABLE configuration");
        db.execSQL("DROP TABLE config_plate");

        createTables(db);

    }
}
