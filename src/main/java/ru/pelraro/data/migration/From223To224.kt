/*
 * Sets type user and system 0 on each folder that has no owner, a parent_id other than -1 and one
 * of the seven listed type names. For example, a folder with owner NULL, parent_id 7 and type
 * trash becomes user, while a root folder with parent_id -1 keeps its type.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From223To224 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        listOf("inbox", "sent", "trash", "child_trash", "drafts", "archive", "outbox").forEach { folderNameType ->
            database.execSQL("UPDATE `folder` " +
                    "SET `type` = 'user', `system`= 0 " +
                    "WHERE `owner` IS NULL AND `parent_id` <> -1 AND `type` == '$folderNameType'")
        }
    }
}
