/*
 * Adds an allow_disable_ad integer column to configuration; existing rows read 1 from the column
 * default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From121To122 implements Migration{
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration ADD COLUMN `allow_disable_ad` INTEGER DEFAULT 1");
    }
}
