/*
 * Adds an is_maybe_phishing small-integer flag to mail_message, mail_message_content and
 * mail_thread_representation, each defaulting to 0, so rows already stored read as not flagged.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From222To223 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `is_maybe_phishing` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `is_maybe_phishing` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `is_maybe_phishing` SMALLINT DEFAULT 0;")
    }
}
