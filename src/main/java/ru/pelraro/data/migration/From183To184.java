/*
 * Adds a meta_mailru_bill text column to mail_message_content; existing rows get an empty string.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From183To184 implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE mail_message_content ADD COLUMN meta_mailru_bill VARCHAR default ''");
    }
}
