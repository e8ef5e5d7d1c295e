/*
 * Creates the meta_threads table if it is missing, and adds system and metathread flags to folder.
 * Both flags default to 0, so existing folder rows read as false.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From160To161 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // mark_time and move_time are the only nullable columns here. From163To164 later rebuilds
        // this table without them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `meta_threads` (`account` VARCHAR NOT NULL , `category` VARCHAR NOT NULL , `date` BIGINT NOT NULL , `folder_id` BIGINT NOT NULL , `folder_name` VARCHAR NOT NULL , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `last_domains` VARCHAR NOT NULL , `local_last_message_id` VARCHAR NOT NULL , `mark_time` BIGINT , `move_time` BIGINT , `messages_count` INTEGER NOT NULL , `new_emails_count` INTEGER NOT NULL , `priority` VARCHAR NOT NULL , `server_last_message_id` VARCHAR NOT NULL , `unread_count` BIGINT NOT NULL ) ");
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `system` BOOLEAN DEFAULT 0;");
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `metathread` BOOLEAN DEFAULT 0;");
    }
}
