/*
 * Drops configuration and config_plate and recreates both, so all of their rows are lost.
 * config_plate gains five text columns, and it keeps custom_plate_info in its definition.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From92To93 implements Migration {

    private void createTables(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`id` BIGINT " +
                ", `suggests_from_am` SMALLINT " +
                ", `am_types` VARCHAR " +
                ", `am_domains` VARCHAR " +
                ", `smart_lock_enabled` SMALLINT " +
                ", PRIMARY KEY (`id`) ) ");
        // Unlike the configuration statement, this one has no IF NOT EXISTS, so it relies on the
        // drop in migrate having run first.
        db.execSQL("CREATE TABLE `config_plate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `type` VARCHAR " +
                ",`non_unique_type_id` VARCHAR " +
                ",`img_url` VARCHAR " +
                ",`summary` VARCHAR " +
                ",`btn_text` VARCHAR " +
                ",`domains_string` VARCHAR " +
                ",`custom_plate_info` BLOB " +
                ", `index` BIGINT " +
                ", `counter` BIGINT " +
                ", `content_id` BIGINT " +
                ",UNIQUE (`id`) )");
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {

        // Neither drop uses IF EXISTS, so both tables must exist; a missing one throws before any
        // table is created.
        db.execSQL("DROP TABLE configuration");
        db.execSQL("DROP TABLE config_plate");

        createTables(db);

    }
}
