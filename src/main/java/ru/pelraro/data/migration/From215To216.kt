/*
 * Adds the same three draft-related columns, draft_type, reply_message_id and forward_message_id,
 * to both mail_message_content and send_message_persist_parameters, so the two tables keep
 * matching column sets.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From215To216 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        // draft_type defaults to the quoted string 'NULL' rather than SQL NULL, while the two id
        // columns default to an empty string.
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `draft_type` VARCHAR default 'NULL'")
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `reply_message_id` VARCHAR default ''")
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `forward_message_id` VARCHAR default ''")

        database.execSQL("ALTER TABLE `send_message_persist_parameters` ADD COLUMN `draft_type` VARCHAR default 'NULL'")
        database.execSQL("ALTER TABLE `send_message_persist_parameters` ADD COLUMN `reply_message_id` VARCHAR default ''")
        database.execSQL("ALTER TABLE `send_message_persist_parameters` ADD COLUMN `forward_message_id` VARCHAR default ''")
    }
}
