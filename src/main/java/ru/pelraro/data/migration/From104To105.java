/*
 * Adds a boolean light_mode_enabled column to configuration, defaulting existing rows to 0.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From104To105 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE configuration ADD COLUMN light_mode_enabled BOOLEAN default 0;");
    }
}
