/*
 * Parcelable push message describing an update to the payment metadata of one mail message. It
 * carries the account, message and folder ids, an optional thread id, the meta type, an index and
 * the updated fields as a JSON string. accept hands the message to a PushMessageVisitor.
 * writeToParcel and the private constructor must keep the same field order after the PushMessage
 * part.
 */
package ru.pelraro.util.push

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.mailbox.cmd.ObservableFuture

class UpdatePaymentMetaPushMessage : PushMessage {

    val account: String
    val messageId: String
    val threadId: String?
    val folderId: Long
    /**
     * Carried across parcels by constant name, not by ordinal.
     */
    val metaType: MailPaymentsMeta.Type
    val index: Int
    val updatedFieldsJson: String

    constructor(
        eventId: Int,
        account: String,
        messageId: String,
        threadId: String?,
        folderId: Long,
        metaType: MailPaymentsMeta.Type,
        index: Int,
        updatedFieldsJson: String
    ) : super(eventId) {
        this.account = account
        this.messageId = messageId
        this.threadId = threadId
        this.folderId = folderId
        this.metaType = metaType
        this.index = index
        this.updatedFieldsJson = updatedFieldsJson
    }

    /**
     * Fields are read in the order writeToParcel writes them. A null string for a non-null field
     * becomes empty, while threadId stays nullable.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        account = `in`.readString().orEmpty()
        messageId = `in`.readString().orEmpty()
        threadId = `in`.readString()
        folderId = `in`.readLong()
        metaType = MailPaymentsMeta.Type.valueOf(`in`.readString().orEmpty())
        index = `in`.readInt()
        updatedFieldsJson = `in`.readString().orEmpty()
    }

    /**
     * The superclass part is written first because the parcel constructor calls super(`in`) before
     * reading these fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(account)
        dest.writeString(messageId)
        dest.writeString(threadId)
        dest.writeLong(folderId)
        dest.writeString(metaType.name)
        dest.writeInt(index)
        dest.writeString(updatedFieldsJson)
    }

    /**
     * Double dispatch: the compiler chooses the visitor overload for this concrete type.
     */
    override fun accept(visitor: PushMessageVisitor): ObservableFuture<Void>? {
        return visitor.visit(this)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UpdatePaymentMetaPushMessage(account='$account', messageId='$messageId', " +
                "threadId='$threadId', folderId=$folderId, metaType=$metaType, index=$index, " +
                "updatedFieldsJson='$updatedFieldsJson')"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePaymentMetaPushMessage> =
            object : Parcelable.Creator<UpdatePaymentMetaPushMessage> {
                override fun createFromParcel(parcel: Parcel): UpdatePaymentMetaPushMessage {
                    return UpdatePaymentMetaPushMessage(parcel)
                }

                override fun newArray(size: Int): Array<UpdatePaymentMetaPushMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
