/*
 * Creates the system_contact table if it is absent. The table holds names, company and job
 * details, birth date parts split into day, month and year, a book_id, and emails and phones
 * stored as VARCHAR.
 */
package ru.pelraro.data.migration.ormlite

import org.sqlite.database.sqlite.SQLiteDatabase

import ru.pelraro.data.migration.Migration

class From6To7 : Migration {

    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `system_contact` (`birth_day` INTEGER , `birth_month` INTEGER , `birth_year` INTEGER , `book_id` BIGINT , `comment` VARCHAR , `company` VARCHAR , `department` VARCHAR , `first_name` VARCHAR , `_id` INTEGER PRIMARY KEY AUTOINCREMENT , `job_title` VARCHAR , `last_name` VARCHAR , `middle_name` VARCHAR , `nickname` VARCHAR , `emails` VARCHAR , `phones` VARCHAR ) ")
    }
}
