/*
 * Stores one label attached to one mail message in an ORMLite table, where label, message and
 * message id together must be unique. The message is refreshed automatically from the database, at
 * most one level deep. Equality and hashing add the message's account name and id to the
 * ColoredLabels checks. Parcelling writes the label, message id, id, a flag and, when the flag is
 * set, the whole owning message. The parcel constructor reads the values back in the same order
 * and adds the label again to the restored message's labels.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable
import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Objects
import ru.pelraro.data.dao.UpdatableObjectsDao

@Suppress("DEPRECATION")
@DatabaseTable(tableName = MessageLabel.TABLE_NAME, daoClass = UpdatableObjectsDao::class)
data class MessageLabel(
    @DatabaseField(columnName = COL_NAME_LABEL, uniqueCombo = true)
    override var label: String? = null,
    @DatabaseField(
        columnName = COL_NAME_MESSAGE, foreign = true, foreignAutoRefresh = true,
        uniqueCombo = true, indexName = MAIL_MSG_INDEX, maxForeignAutoRefreshLevel = 1
    )
    var message: MailMessage? = null,
    @DatabaseField(columnName = COL_NAME_MESSAGE_ID, uniqueCombo = true)
    var messageId: String = message?.getMailMessageId() ?: ""
) : ColoredLabels() {

    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    override var generatedId = -1

    override val itemId get() = messageId

    /**
     * Controls whether writeToParcel embeds the owning message; the parcel constructor sets it
     * from the stored flag.
     */
    var parcelParent: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (other !is MessageLabel) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (this.message?.getAccountName() != other.message?.getAccountName()) {
            return false
        }

        if (this.message?.getId() != other.message?.getId()) {
            return false
        }

        return true
    }

    /**
     * Starts from the parent hash and, only when a message is present, mixes in its id and then
     * its account name with the factor 31. A null message leaves the parent hash unchanged, which
     * matches equals treating two null messages as equal.
     */
    override fun hashCode(): Int {
        var hashCode = super.hashCode()
        message?.run {
            hashCode = 31 * hashCode + Objects.hash(getId())
            hashCode = 31 * hashCode + Objects.hash(getAccountName())
        }

        return hashCode
    }

    /**
     * Reads values in the exact order writeToParcel writes them. Passing null as the message keeps
     * messageId from being derived, so it comes from the parcel instead.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), null, parcel.readString() ?: "") {
        id = parcel.readInt()
        parcelParent = parcel.readInt() == 1
        if (parcelParent) {
            message = parcel.readParcelable(MailMessage::class.java.classLoader)
            // Links this label back into the restored message's labels.
            message?.getLabels()?.add(this)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(messageId)
        parcel.writeInt(id)
        // Clears the flag when there is no message, so the reader never expects a message that was
        // not written. The cleared value stays on this object for later writes.
        parcelParent = parcelParent && message != null
        parcel.writeInt(if (parcelParent) 1 else 0)
        if (parcelParent) {
            // Passes this label to the message just before the message is parcelled.
            message?.setSkipTagsIndexParcel(this)
            parcel.writeParcelable(message, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageLabel> {
            override fun createFromParcel(parcel: Parcel): MessageLabel {
                return MessageLabel(parcel)
            }

            override fun newArray(size: Int): Array<MessageLabel?> {
                return arrayOfNulls(size)
            }
        }

        const val TABLE_NAME = "message_label"
        const val CONTENT_PATH = "message_tag"
        const val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.message_label"

        const val COL_NAME_MESSAGE = "message"
        const val COL_NAME_LABEL = "label"
        const val COL_NAME_MESSAGE_ID = "message_id"

        private const val MAIL_MSG_INDEX = "mail_message_index"
    }
}
