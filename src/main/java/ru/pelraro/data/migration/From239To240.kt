/*
 * Adds two columns to each of four attachment tables: is_unsafe, defaulting to 1, and scan_status,
 * defaulting to the ordinal of ScanStatus.NOT_YET.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

import ru.pelraro.logic.content.AttachInformation

class From239To240 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        val tableNames = listOf(
            "mails_attachments",
            "mais_attachlinks",
            "mails_cloud_attachments",
            "mails_cloud_stock_attachments"
        )
        // The ordinal is written into the schema as a fixed number, so reordering ScanStatus would
        // change what existing rows mean.
        val notYetValue = AttachInformation.ScanStatus.NOT_YET.ordinal.toString()
        tableNames.forEach {
            database.execSQL("ALTER TABLE `$it` ADD COLUMN `is_unsafe` BOOLEAN default 1;")
            database.execSQL("ALTER TABLE `$it` ADD COLUMN `scan_status` INTEGER default $notYetValue;")
        }
    }
}
