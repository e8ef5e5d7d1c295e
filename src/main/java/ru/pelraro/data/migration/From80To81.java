/*
 * Adds four columns to configuration, two INTEGER and two TEXT. Existing rows get NULL in each new
 * column, and SQLite rejects the ALTER if a column of that name already exists.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From80To81 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE " + "configuration" + " ADD COLUMN "
                + "smart_lock_enabled" + " INTEGER;");
        db.execSQL("ALTER TABLE " + "configuration" + " ADD COLUMN "
                + "suggests_from_am" + " INTEGER;");
        db.execSQL("ALTER TABLE " + "configuration" + " ADD COLUMN "
                + "am_domains" + " TEXT;");
        db.execSQL("ALTER TABLE " + "configuration" + " ADD COLUMN "
                + "am_types" + " TEXT;");
    }
}
