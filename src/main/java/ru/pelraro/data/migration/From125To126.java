/*
 * Adds a behavior_name text column to configuration; existing rows hold NULL, since no default is
 * given.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From125To126 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration ADD COLUMN `behavior_name` VARCHAR;");
    }
}
