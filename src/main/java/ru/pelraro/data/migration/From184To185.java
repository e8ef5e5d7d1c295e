/*
 * Adds an is_newsletter SMALLINT column to mail_message_content; existing rows get 0.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From184To185 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `is_newsletter` SMALLINT DEFAULT 0;");
    }
}
