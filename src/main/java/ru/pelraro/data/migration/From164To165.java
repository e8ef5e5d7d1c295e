/*
 * Adds meta_categories to mail_message_content, and existing rows receive the column's declared
 * default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From164To165 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `meta_categories` VARCHAR DEFAULT '';");
    }
}
