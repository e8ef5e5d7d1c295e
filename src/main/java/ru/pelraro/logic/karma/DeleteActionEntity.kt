/*
 * Defines an ORMLite table row recording a delete action: account, mail id, sender, deletion time
 * and a weight. The account and mail columns form a unique combination, so each account can hold
 * at most one row per mail id. The integer primary key is generated by the database and exposed
 * through the RawId accessors.
 */
package ru.pelraro.logic.karma

import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.pelraro.data.entities.RawId

@DatabaseTable(tableName = DeleteActionEntity.TABLE_NAME)
data class DeleteActionEntity(
        @DatabaseField(columnName = ACCOUNT_COLUMN_NAME, canBeNull = false, uniqueCombo = true)
        private var account: String = "",

        @DatabaseField(columnName = MAIL_COLUMN_NAME, canBeNull = false, uniqueCombo = true)
        private var mailId: String = "",

        @DatabaseField(columnName = SENDER_COLUMN_NAME, canBeNull = false)
        private var sender: String = "",

        @DatabaseField(columnName = DELETE_DATE_COLUMN_NAME, canBeNull = false)
        private var date: Long = 0,

        @DatabaseField(columnName = WEIGHT_COLUMN_NAME, canBeNull = false)
        private var weight: Int = 0
) : RawId<Int>, BaseColumns {

    /**
     * Stays 0 until ORMLite assigns the generated _ID when the row is created.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private var generatedId: Int = 0

    override fun getGeneratedId(): Int {
        return generatedId
    }

    override fun setGeneratedId(id: Int) {
        generatedId = id
    }

    companion object {
        const val TABLE_NAME = "delete_action"
        const val MAIL_COLUMN_NAME = "mail"
        const val SENDER_COLUMN_NAME = "sender"
        const val ACCOUNT_COLUMN_NAME = "account"
        const val DELETE_DATE_COLUMN_NAME = "delete_date"
        const val WEIGHT_COLUMN_NAME = "weight"
    }
}
