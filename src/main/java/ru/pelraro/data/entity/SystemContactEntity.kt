/*
 * Maps one row of the system_contact table for ORMLite, with each column name kept as a constant
 * next to the fields it names. Every constructor parameter has a default, so Kotlin also generates
 * a no-argument constructor, which ORMLite needs to build rows it reads. Phones and emails are
 * each stored as one String column, not as separate rows. The class is Serializable, so an
 * instance can be written with Java serialization as a single object.
 */
package ru.pelraro.data.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * The id starts at -1 and is a var because, with generatedId, ORMLite assigns the database key on
 * create and writes it into this field; the other numbers default to -1 or 0 and strings to empty.
 */
@DatabaseTable(tableName = SystemContactEntity.TABLE_NAME)
data class SystemContactEntity(
        @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
        var id: Long = -1L,

        @DatabaseField(columnName = COL_NAME_BOOK_ID)
        val bookId: Long = -1L,

        @DatabaseField(columnName = COL_NAME_FIRST_NAME)
        val firstName: String = "",

        @DatabaseField(columnName = COL_NAME_LAST_NAME)
        val lastName: String = "",

        @DatabaseField(columnName = COL_NAME_MIDDLE_NAME)
        val middleName: String = "",

        @DatabaseField(columnName = COL_NAME_BIRTH_DAY)
        val birthDay: Int = 0,

        @DatabaseField(columnName = COL_NAME_BIRTH_MONTH)
        val birthMonth: Int = 0,

        @DatabaseField(columnName = COL_NAME_BIRTH_YEAR)
        val birthYear: Int = 0,

        @DatabaseField(columnName = COL_NAME_NICKNAME)
        val nickname: String = "",

        @DatabaseField(columnName = COL_NAME_COMPANY)
        val company: String = "",

        @DatabaseField(columnName = COL_NAME_DEPARTMENT)
        val department: String = "",

        @DatabaseField(columnName = COL_NAME_JOB_TITLE)
        val jobTitle: String = "",

        @DatabaseField(columnName = COL_NAME_COMMENT)
        val comment: String = "",

        @DatabaseField(columnName = COL_NAME_PHONES)
        val phones: String = "",

        @DatabaseField(columnName = COL_NAME_EMAILS)
        val emails: String = ""
) : Serializable {
    companion object {
        const val TABLE_NAME = "system_contact"

        /**
         * The name _id matches the row-id column name that Android cursor adapters require.
         */
        const val COL_NAME_ID = "_id"
        const val COL_NAME_BOOK_ID = "book_id"
        const val COL_NAME_FIRST_NAME = "first_name"
        const val COL_NAME_LAST_NAME = "last_name"
        const val COL_NAME_MIDDLE_NAME = "middle_name"
        const val COL_NAME_BIRTH_DAY = "birth_day"
        const val COL_NAME_BIRTH_MONTH = "birth_month"
        const val COL_NAME_BIRTH_YEAR = "birth_year"
        const val COL_NAME_NICKNAME = "nickname"
        const val COL_NAME_COMPANY = "company"
        const val COL_NAME_DEPARTMENT = "department"
        const val COL_NAME_JOB_TITLE = "job_title"
        const val COL_NAME_COMMENT = "comment"
        const val COL_NAME_PHONES = "phones"
        const val COL_NAME_EMAILS = "emails"
    }
}
