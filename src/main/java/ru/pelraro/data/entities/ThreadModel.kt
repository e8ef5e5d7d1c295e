/*
 * Holds the display and order data of one mail thread as a value that Android can pass between
 * components through a Parcel. writeToParcel and the Parcel constructor work as a pair: each field
 * is written and read back in the same fixed order. Order items go through OrderItemImpl.CREATOR
 * helpers, and the category travels as its enum ordinal. The copy constructor rebuilds an instance
 * field by field and passes on the source's orderItems list reference as it is. Equality and
 * hashing cover the thread's content fields, so two instances built from the same data compare
 * equal.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable
import ru.pelraro.logic.content.MailItemTransactionCategory

data class ThreadModel(
        val accountName: String,
        val mailThreadId: String,
        val subject: String,
        val folderId: Long,
        val isFlagged: Boolean,
        val isUnread: Boolean,
        val orderDeliveryDate: Long,
        val orderUrl: String?,
        val orderShopUrl: String?,
        val orderItems: List<OrderItemImpl>,
        val mailPaymentsMeta: String?,
        val eventICSMeta: String?,
        val eventMLMeta: String?,
        val statementStatusesMeta: String,
        val lastMessageId: String?,
        val hasSmartReply: Boolean,
        val category: MailItemTransactionCategory?,
        val goToActionMeta: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping any two steps on
     * either side shifts every later read. The !! reads throw if accountName, mailThreadId,
     * subject or goToActionMeta come back null, while a null statementStatusesMeta falls back to
     * the string "[]".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            OrderItemImpl.CREATOR.readOrderItemsFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()?: "[]",
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            readCategory(parcel),
            parcel.readString()!!
    )

    /**
     * Copies every property, accountName included, so the new instance equals the source and also
     * keeps its account.
     */
    constructor(item: ThreadModel) : this(
            item.accountName,
            item.mailThreadId,
            item.subject,
            item.folderId,
            item.isFlagged,
            item.isUnread,
            item.orderDeliveryDate,
            item.orderUrl,
            item.orderShopUrl,
            item.orderItems,
            item.mailPaymentsMeta,
            item.eventICSMeta,
            item.eventMLMeta,
            item.statementStatusesMeta,
            item.lastMessageId,
            item.hasSmartReply,
            item.category,
            item.goToActionMeta
    )

    // accountName takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null or an object of another class before the cast below can throw.
        if (javaClass != other?.javaClass) return false

        other as ThreadModel

        if (mailThreadId != other.mailThreadId) return false
        if (subject != other.subject) return false
        if (folderId != other.folderId) return false
        if (isFlagged != other.isFlagged) return false
        if (isUnread != other.isUnread) return false
        if (orderDeliveryDate != other.orderDeliveryDate) return false
        if (orderUrl != other.orderUrl) return false
        if (orderShopUrl != other.orderShopUrl) return false
        if (orderItems != other.orderItems) return false
        if (mailPaymentsMeta != other.mailPaymentsMeta) return false
        if (eventICSMeta != other.eventICSMeta) return false
        if (eventMLMeta != other.eventMLMeta) return false
        if (statementStatusesMeta != other.statementStatusesMeta) return false
        if (lastMessageId != other.lastMessageId) return false
        if (hasSmartReply != other.hasSmartReply) return false
        if (category != other.category) return false
        if (goToActionMeta != other.goToActionMeta) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, in the same order, using the 31 multiplier; a
     * null property adds 0. Objects that equals treats as equal therefore always hash alike,
     * whatever their accountName.
     */
    override fun hashCode(): Int {
        var result = mailThreadId.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + folderId.hashCode()
        result = 31 * result + isFlagged.hashCode()
        result = 31 * result + isUnread.hashCode()
        result = 31 * result + orderDeliveryDate.hashCode()
        result = 31 * result + (orderUrl?.hashCode() ?: 0)
        result = 31 * result + (orderShopUrl?.hashCode() ?: 0)
        result = 31 * result + orderItems.hashCode()
        result = 31 * result + (mailPaymentsMeta?.hashCode() ?: 0)
        result = 31 * result + (eventICSMeta?.hashCode() ?: 0)
        result = 31 * result + (eventMLMeta?.hashCode() ?: 0)
        result = 31 * result + statementStatusesMeta.hashCode()
        result = 31 * result + (lastMessageId?.hashCode() ?: 0)
        result = 31 * result + hasSmartReply.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + goToActionMeta.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeString(mailThreadId)
        parcel.writeString(subject)
        parcel.writeLong(folderId)
        // Each Boolean is written as a byte, 1 for true and 0 for false, to match the != 0 test on
        // read.
        parcel.writeByte(if (isFlagged) 1 else 0)
        parcel.writeByte(if (isUnread) 1 else 0)
        parcel.writeLong(orderDeliveryDate)
        parcel.writeString(orderUrl)
        parcel.writeString(orderShopUrl)
        // The helper writes the list in a form that readOrderItemsFromParcel in the constructor
        // reads back at this same position.
        OrderItemImpl.CREATOR.writeOrderItemsListToParcel(orderItems, parcel)
        parcel.writeString(mailPaymentsMeta)
        parcel.writeString(eventICSMeta)
        parcel.writeString(eventMLMeta)
        parcel.writeString(statementStatusesMeta)
        parcel.writeString(lastMessageId)
        parcel.writeByte(if (hasSmartReply) 1 else 0)
        // Writes the enum ordinal, or -1 when category is null. For example, a category with
        // ordinal 2 is written as 2 and read back as values()[2], so reordering the enum's
        // constants changes what a stored parcel decodes to.
        parcel.writeInt(category?.ordinal ?: -1)
        parcel.writeString(goToActionMeta)
    }

    /**
     * Returns 0, meaning the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreadModel> {
        override fun createFromParcel(parcel: Parcel): ThreadModel {
            return ThreadModel(parcel)
        }

        override fun newArray(size: Int): Array<ThreadModel?> {
            return arrayOfNulls(size)
        }

        /**
         * The value -1 maps back to null. Any other value is used directly as an index into
         * values(), so a number outside the enum's range throws ArrayIndexOutOfBoundsException.
         */
        private fun readCategory(parcel: Parcel): MailItemTransactionCategory? {
            val categoryOrdinal = parcel.readInt()
            return when (categoryOrdinal) {
                -1 -> null
                else -> MailItemTransactionCategory.values()[categoryOrdinal]
            }
        }
    }
}
