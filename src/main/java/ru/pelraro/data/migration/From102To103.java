/*
 * Adds an integer settings_synced column to accounts; existing rows get the default 0.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From102To103 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `accounts` ADD COLUMN `settings_synced` INTEGER DEFAULT 0");
    }
}
