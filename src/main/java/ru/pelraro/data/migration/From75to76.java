/*
 * Adds a `thread_has_multiple_messages` integer column to notifications. It needs no context;
 * existing rows get NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From75to76 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE notification ADD COLUMN thread_has_multiple_messages INTEGER;");
    }
}
