/*
 * Adds nullable comment and birthday VARCHAR columns to the contact table.
 */
package ru.pelraro.data.migration.ormlite

import org.sqlite.database.sqlite.SQLiteDatabase

import ru.pelraro.data.migration.Migration

class From8To9 : Migration {

    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `comment` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `birthday` VARCHAR;")
    }
}
