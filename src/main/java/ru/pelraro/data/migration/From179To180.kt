/*
 * Schema step that creates the smart_reply table and then adds three columns to notification, each
 * with default 0 so existing rows get a value.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From179To180 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        createSmartReplyTable(database)
        addNotificationColumns(database)
    }

    private fun createSmartReplyTable(database: SQLiteDatabase) {
        // IF NOT EXISTS lets this statement pass when the table is already there; the ALTER
        // statements that follow have no such guard and throw if a column already exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS `smart_reply` (`account` VARCHAR"
                + " , `smart_reply_content` VARCHAR"
                + " , `message_id` VARCHAR"
                + " , `_id` INTEGER PRIMARY KEY AUTOINCREMENT)"
                + " ")
    }

    private fun addNotificationColumns(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE notification ADD COLUMN reply_selected BOOLEAN default 0;")
        database.execSQL("ALTER TABLE notification ADD COLUMN last_request_time BOOLEAN default 0;")
        database.execSQL("ALTER TABLE notification ADD COLUMN request_executed_counter BOOLEAN default 0;")
    }
}
