/*
 * ORMLite row recording a snooze change for one message of one login, with the new date, the
 * previous date and a removal flag. Every constructor field has a default, so Kotlin also
 * generates a no-argument constructor for building empty rows.
 */
package ru.pelraro.data.entities

import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import ru.pelraro.data.cache.Copyable

@DatabaseTable(tableName = ChangeSnoozeSyncInfo.TABLE_NAME)
data class ChangeSnoozeSyncInfo(

    @DatabaseField(columnName = COL_NAME_LOGIN)
    var login: String = "",

    @DatabaseField(columnName = COL_NAME_MESSAGE_ID)
    var messageId: String = "",

    @DatabaseField(columnName = COL_NAME_DATE)
    var date: Long = 0L,

    @DatabaseField(columnName = COL_NAME_PREV_DATE)
    var prevDate: Long = 0L,

    @DatabaseField(columnName = COL_NAME_NEED_REMOVE)
    var needRemove: Boolean = false
) : BaseColumns, Identifier<Int>, Serializable, Copyable<ChangeSnoozeSyncInfo> {

    /**
     * Declared outside the primary constructor, so the generated equals, hashCode, toString and
     * copy ignore it. Two rows with equal values but different ids compare equal.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private var id: Int = 0

    override fun getId(): Int = id

    override fun setId(value: Int) {
        id = value
    }

    /**
     * Calls the data class copy with every property passed explicitly, giving a new object with
     * the same values. Its id starts at 0, because id is not a constructor parameter.
     */
    override fun copy(): ChangeSnoozeSyncInfo = copy(
        login = login,
        messageId = messageId,
        date = date,
        prevDate = prevDate,
        needRemove = needRemove
    )

    companion object {
        const val TABLE_NAME = "change_snooze_sync_info"
        const val COL_NAME_LOGIN = "login"
        const val COL_NAME_MESSAGE_ID = "message_id"
        const val COL_NAME_DATE = "date"
        const val COL_NAME_PREV_DATE = "prev_date"
        const val COL_NAME_NEED_REMOVE = "need_remove"
    }
}
