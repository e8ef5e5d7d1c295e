/*
 * Creates two label tables, one pointing at messages and one at threads, each with an index on its
 * pointer column. Both statements use IF NOT EXISTS, so running this step again does not fail.
 */
package ru.pelraro.data.migration

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

class From228To229 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        createLabelTable(database, "message_label", "message", "mail_message_index")
        createLabelTable(database, "thread_label", "thread", "mail_thread_representation_index")
    }

    /**
     * The names are spliced into the SQL text, so pass only fixed identifiers. For example,
     * ("thread_label", "thread", ...) yields columns _id, thread and label, indexed on thread.
     */
    private fun createLabelTable(database: SQLiteDatabase, tableName: String, foreignFieldName: String, indexName: String) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " +
                "`$tableName` " +
                "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `$foreignFieldName` INTEGER " +
                ", `label` VARCHAR )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `$indexName` " +
                "ON `$tableName` ( `$foreignFieldName` )")
    }
}
