/*
 * Adds an integer has_images column, defaulting to 0, to mail_message_content. It then sets it to
 * 1 where the formatted HTML body contains "<img".
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From100To101 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE mail_message_content ADD COLUMN `has_images` INTEGER DEFAULT 0");
        db.execSQL("UPDATE mail_message_content  SET `has_images` = 1 WHERE `formatted_html_body` LIKE '%<img%'");
    }
}
