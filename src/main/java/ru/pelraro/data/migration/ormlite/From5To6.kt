/*
 * Creates an index on the priority column of contact and logs verbose messages before and after.
 */
package ru.pelraro.data.migration.ormlite

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

import ru.pelraro.data.migration.Migration
import ru.pelraro.util.log.Log

class From5To6 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        log.v("start")
        // This has no IF NOT EXISTS, so it throws if priority_index already exists, and the
        // success log is then skipped.
        database.execSQL("CREATE INDEX `priority_index` ON `contact` ( `priority` )")
        log.v("success end")
    }

    companion object {
        private val log = Log.getLog(From5To6::class.java)
    }
}
