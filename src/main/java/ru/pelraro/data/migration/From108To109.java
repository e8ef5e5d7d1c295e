/*
 * Adds an integer fetch_period_seconds column to configuration with no default, so existing rows
 * read NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From108To109 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration ADD COLUMN fetch_period_seconds INTEGER;");
    }
}
