/*
 * Adds a retries counter to pong_url, and existing rows start at 0.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From174To175 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `pong_url` ADD COLUMN " +
                "`retries` INTEGER default 0;");
    }
}
