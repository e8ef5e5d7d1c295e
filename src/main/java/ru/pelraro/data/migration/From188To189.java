/*
 * Adds a nullable amp_body column to mail_message_content; existing rows get NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From188To189 implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE mail_message_content ADD COLUMN amp_body VARCHAR DEFAULT NULL");
    }
}
