/*
 * Adds a meta_mail_payments column defaulting to '[]' to mail_message and
 * mail_thread_representation. It then rebuilds mail_message_content by copy and swap: create a
 * temp table, copy the rows, drop the old table, rename the temp table and restore the index.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From196To197 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `meta_mail_payments` VARCHAR DEFAULT '[]';")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `meta_mail_payments` VARCHAR DEFAULT '[]';")
        recreateMailMessageContent(database)
    }

    private fun recreateMailMessageContent(database: SQLiteDatabase) {
        // The new table declares UNIQUE (account, _id) and a meta_taxi default of ''; its columns
        // match the copy below one for one.
        database.execSQL("CREATE TABLE `mail_message_content_temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` VARCHAR," +
                " `amp_body` VARCHAR, `attachlinks_duedate` VARCHAR, `attachlinks_group_id` VARCHAR, `blind_copy` VARCHAR," +
                " `copy` VARCHAR, `can_unsubscribe` SMALLINT, `meta_categories` VARCHAR, `meta` VARCHAR, `dkim` VARCHAR, " +
                "`formatted_html_body` VARCHAR, `from` VARCHAR, `from_full` VARCHAR, `has_images` SMALLINT, `has_inline`" +
                " SMALLINT, `is_flagged` SMALLINT, `is_forwarded` SMALLINT, `is_newsletter` SMALLINT, `is_replied` " +
                "SMALLINT, `is_unreaded` SMALLINT, `let_body_html` VARCHAR, `let_body_plain` VARCHAR, `_id` VARCHAR, `date_full` " +
                "BIGINT, `next_id` VARCHAR, `prev_id` VARCHAR, `reply_all_cc` VARCHAR, `reply_all_to` VARCHAR, `reply_to`" +
                " VARCHAR, `send_date` BIGINT, `smart_reply` SMALLINT, `smart_reply_stage` SMALLINT, `subject` VARCHAR," +
                " `to` VARCHAR, `trusted_url_name` VARCHAR, `meta_taxi` VARCHAR default '', UNIQUE (`account`,`_id`))")
        // Columns are listed by name on both sides, so values land in the same columns whatever
        // the old table's column order. The old table must already have meta_taxi. If two old rows
        // share account and _id, the insert fails on the new UNIQUE constraint. Copying id keeps
        // the existing primary keys.
        database.execSQL("INSERT INTO `mail_message_content_temp` (`id`, `account`, `amp_body`, `attachlinks_duedate`, " +
                "`attachlinks_group_id`, `blind_copy`, `copy`, `can_unsubscribe`, `meta_categories`, `meta`, " +
                "`dkim`, `formatted_html_body`, `from`, `from_full`, `has_images`, `has_inline`, `is_flagged`, " +
                "`is_forwarded`, `is_newsletter`, `is_replied`, `is_unreaded`, `let_body_html`, `let_body_plain`, `_id`, " +
                "`date_full`, `next_id`, `prev_id`, `reply_all_cc`, `reply_all_to`, `reply_to`, `send_date`, `smart_reply`, `smart_reply_stage`," +
                " `subject`, `to`, `trusted_url_name`, `meta_taxi`) SELECT `id`, `account`, `amp_body`, `attachlinks_duedate`," +
                " `attachlinks_group_id`, `blind_copy`, `copy`, `can_unsubscribe`, `meta_categories`, `meta`, `dkim`," +
                " `formatted_html_body`, `from`, `from_full`, `has_images`, `has_inline`, `is_flagged`, `is_forwarded`," +
                " `is_newsletter`, `is_replied`, `is_unreaded`, `let_body_html`, `let_body_plain`, `_id`, `date_full`," +
                " `next_id`, `prev_id`, `reply_all_cc`, `reply_all_to`, `reply_to`, `send_date`, `smart_reply`, `smart_reply_stage`," +
                " `subject`, `to`, `trusted_url_name`, `meta_taxi` FROM `mail_message_content`")
        // Dropping the table also removes its indexes, which is why the index is created again
        // after the rename.
        database.execSQL("DROP TABLE `mail_message_content`")
        database.execSQL("ALTER TABLE `mail_message_content_temp` RENAME TO `mail_message_content`")
        // Recreates the _id index under its earlier name on the renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `mail_message_content_id_index` ON `mail_message_content`" +
                " ( `_id` )")
    }
}
