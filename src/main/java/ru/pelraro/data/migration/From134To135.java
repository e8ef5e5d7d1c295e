/*
 * Adds a blind_copy column, default empty string, to mail_message_content. It then deletes the
 * stored content of every message in folder 500001.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From134To135 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE mail_message_content ADD COLUMN blind_copy VARCHAR default '';");
        // The subquery matches content to its message on both _id and account, the pair that
        // identifies a message, so equal ids in other accounts are not deleted.
        db.execSQL("DELETE FROM `mail_message_content` WHERE EXISTS (SELECT * FROM `mail_message` WHERE `mFolder` = 500001 AND mail_message._id = mail_message_content._id " +
                "AND mail_message.account = mail_message_content.account)");
        // Marks the messages of folder 500001 as having no content, matching the content
        // dropped above.
        db.execSQL("UPDATE `mail_message` SET `has_content` = 0 WHERE `mFolder` = 500001");
    }
}
