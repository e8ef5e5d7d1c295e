/*
 * Creates a socials table whose rows point at contacts through a BIGINT social_contact column, and
 * adds seven nullable VARCHAR profile columns to the contact table.
 */
package ru.pelraro.data.migration.ormlite

import org.sqlite.database.sqlite.SQLiteDatabase

import ru.pelraro.data.migration.Migration

class From7To8 : Migration {

    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `socials_table_name` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT , `social_type` VARCHAR , `social_account` VARCHAR , `social_display_name` VARCHAR , `social_contact` BIGINT ) ")
        // Each column needs its own statement because SQLite's ALTER TABLE adds only one column at
        // a time. These statements have no IF NOT EXISTS, so running the step again fails on the
        // first column that already exists.
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `gender` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `company` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `job_title` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `boss` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `address` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `labels` VARCHAR;")
        database.execSQL("ALTER TABLE `contact` ADD COLUMN `server_id` VARCHAR;")
    }
}
