/*
 * Adds a text meta column to mail_message_content; existing rows read it as NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From103To104 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `meta` TEXT;");
    }
}
