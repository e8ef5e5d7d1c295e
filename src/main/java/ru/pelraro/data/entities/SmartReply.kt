/*
 * Stores one smart reply suggestion per row of the smart_reply table. Each row carries the
 * account, the message id and the reply text, with a flag for default replies. ORMLite fills the
 * generated _id.
 */
package ru.pelraro.data.entities

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = SmartReply.TABLE_NAME)
data class SmartReply(
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    var account: String = "",

    @DatabaseField(columnName = COL_NAME_MESSAGE_ID)
    var messageId: String = "",

    @DatabaseField(columnName = COL_NAME_SMART_REPLY_CONTENT)
    var smartReplyContent: String = "",

    @DatabaseField(columnName = COL_IS_DEFAULT)
    var isDefault: Boolean = false
) : RawId<Any>, Serializable {

    /**
     * Stays 0 until the database assigns an id on insert.
     */
    @DatabaseField(generatedId = true, columnName = "_id")
    var id = 0

    override fun setGeneratedId(id: Any) {
        // Narrows whatever Number the ORM passes to Int; a non-numeric value throws
        // ClassCastException.
        this.id = (id as Number).toInt()
    }

    override fun getGeneratedId(): Int {
        return id
    }

    fun setGeneratedId(id: Int) {
        this.id = id
    }

    companion object {
        const val TABLE_NAME = "smart_reply"
        const val COL_NAME_ACCOUNT = "account"
        const val COL_NAME_MESSAGE_ID = "message_id"
        const val COL_NAME_SMART_REPLY_CONTENT = "smart_reply_content"
        const val COL_IS_DEFAULT = "is_default"
    }
}
