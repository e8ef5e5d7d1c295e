/*
 * Runs one normalization pass over the sender column of karma_whitelist, delete_action and
 * karma_unsubscribe_info, in that order.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import ru.pelraro.logic.content.ParsedAddress
import java.sql.SQLException

class From197To198 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        normalizeColumnToEmail(database, "karma_whitelist", "sender")
        normalizeColumnToEmail(database, "delete_action", "sender")
        normalizeColumnToEmail(database, "karma_unsubscribe_info", "sender")
    }

    // Replaces each stored address in the column with its bare e-mail part
    private fun normalizeColumnToEmail(database: SQLiteDatabase, table: String, column: String) {
        val cursor = database.rawQuery("SELECT $column FROM `$table`;", null)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            // Keyed by the raw value, so rows that share a sender are parsed once and updated by
            // one statement.
            val emailSenderPairList = mutableMapOf<String, String>()
            while (!cursor.isAfterLast) {
                val sender = cursor.getString(cursor.getColumnIndex(column))
                emailSenderPairList[sender] = ParsedAddress(sender).email
                cursor.moveToNext()
            }
            // Updates start only after the cursor has been read to the end; values are bound as
            // arguments, while the table and column names are put into the SQL text.
            for ((sender, email) in emailSenderPairList) {
                database.execSQL("UPDATE `$table` SET `$column` = ? where `$column` = ?;", arrayOf(email, sender))
            }
        }
        // Reached on both paths, including an empty table where nothing is parsed or updated.
        cursor.close()
    }
}
