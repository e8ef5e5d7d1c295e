/*
 * Adds content_length to mails_attachments and fills it for existing rows by copying
 * original_body_len; rows inserted later are not touched by this step.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From200To201 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mails_attachments` ADD COLUMN `content_length` INTEGER;")
        database.execSQL("UPDATE `mails_attachments` SET `content_length` = `original_body_len`;")
    }
}
