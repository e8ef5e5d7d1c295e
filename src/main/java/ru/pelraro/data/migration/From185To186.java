/*
 * Adds a smart_reply_stage SMALLINT column to mail_message_content; existing rows get 0.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From185To186 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `smart_reply_stage` SMALLINT DEFAULT 0;");
    }
}
