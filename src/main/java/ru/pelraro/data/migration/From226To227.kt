/*
 * Adds four small-integer flags, is_bimi_msg, is_bimi_important_msg, is_official and
 * is_official_newsletter, to mail_message, mail_message_content and mail_thread_representation,
 * each defaulting to 0. It also adds a nullable trusted_mail_sender text column to
 * mail_message_content only. The flags are added to each table in the same order, so the three
 * tables share one set of flag names.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From226To227 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        // Each ALTER adds one column, because SQLite's ADD COLUMN takes a single column per
        // statement.
        database.execSQL("ALTER TABLE 'mail_message' ADD COLUMN `is_bimi_msg` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_message' ADD COLUMN `is_bimi_important_msg` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_message' ADD COLUMN `is_official` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_message' ADD COLUMN `is_official_newsletter` SMALLINT DEFAULT 0;")

        database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN `is_bimi_msg` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN `is_bimi_important_msg` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN `is_official` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN `is_official_newsletter` SMALLINT DEFAULT 0;")
        // Only mail_message_content gets this column; the other two tables carry the flags but no
        // sender text, and existing rows hold NULL here.
        database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN `trusted_mail_sender` TEXT DEFAULT NULL;")

        database.execSQL("ALTER TABLE 'mail_thread_representation' ADD COLUMN `is_bimi_msg` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_thread_representation' ADD COLUMN `is_bimi_important_msg` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_thread_representation' ADD COLUMN `is_official` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_thread_representation' ADD COLUMN `is_official_newsletter` SMALLINT DEFAULT 0;")
    }
}
