/*
 * Adds a sending_error_message VARCHAR column to send_message_persist_parameters; existing rows
 * take the column's declared default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From136To137 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE `send_message_persist_parameters` ADD COLUMN `sending_error_message` VARCHAR default ``;");
    }
}
