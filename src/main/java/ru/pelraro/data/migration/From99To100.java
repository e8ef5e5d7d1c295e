/*
 * Adds a drawables_res column to configuration, with NULL for existing rows, and creates the
 * drawable_entries table. The CREATE has no IF NOT EXISTS, so it throws if that table already
 * exists.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From99To100 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration " +
                "ADD COLUMN drawables_res BIGINT;");

        db.execSQL("CREATE TABLE `drawable_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `drawable_key` VARCHAR " +
                ",`drawable_url_value` VARCHAR " +
                ",`screen_size_type` VARCHAR " +
                ",`content_id` BIGINT " +
                ",UNIQUE (`id`) )");
    }
}
