/*
 * Adds a use_new_send_api column to configuration, defaulting to 0 for existing rows.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From128To129 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration ADD COLUMN use_new_send_api BOOLEAN default 0;");
    }
}
