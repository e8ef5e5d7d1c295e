/*
 * Maps one ORMLite table row holding an account login, a message id and a sender, plus a generated
 * integer id kept in a private field outside the constructor. Because that id is not a constructor
 * property, the data class's generated equals, hashCode and toString ignore it. getId and setId
 * expose the id.
 */
package ru.pelraro.data.entities

import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import ru.pelraro.data.cache.Copyable

@DatabaseTable(tableName = KarmaUnsubscribeInfo.TABLE_NAME)
data class KarmaUnsubscribeInfo(
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    var login: String = "",
    @DatabaseField(columnName = COL_NAME_MESSAGE_ID)
    var messageId: String = "",
    @DatabaseField(columnName = COL_NAME_SENDER)
    var sender: String = ""
) : BaseColumns, Identifier<Int>, Serializable, Copyable<KarmaUnsubscribeInfo> {

    @DatabaseField(columnName = "id", generatedId = true)
    private var mId: Int = 0

    override fun getId(): Int = mId

    override fun setId(id: Int) {
        mId = id
    }

    /**
     * Builds a new instance from the three column values only, so the copy keeps the default id of
     * zero.
     */
    override fun copy(): KarmaUnsubscribeInfo {
        return KarmaUnsubscribeInfo(login, messageId, sender)
    }

    companion object {
        const val TABLE_NAME = "karma_unsubscribe_info"

        const val COL_NAME_ACCOUNT = "account"
        const val COL_NAME_MESSAGE_ID = "message_id"
        const val COL_NAME_SENDER = "sender"

    }
}
