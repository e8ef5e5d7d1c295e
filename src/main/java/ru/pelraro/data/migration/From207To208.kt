/*
 * Adds an attachments_count integer to both mail_message and mail_thread_representation, and
 * existing rows read 0 from the column default.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From207To208 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE 'mail_message' ADD COLUMN `attachments_count` INTEGER DEFAULT 0;")
        database.execSQL("ALTER TABLE 'mail_thread_representation' ADD COLUMN `attachments_count` INTEGER DEFAULT 0;")
    }
}
