/*
 * Adds is_with_remove_entity to undo_operations with default 0, so existing rows hold 0 rather
 * than NULL.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From202To203 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `undo_operations` ADD COLUMN `is_with_remove_entity` BOOLEAN default 0;")
    }
}
