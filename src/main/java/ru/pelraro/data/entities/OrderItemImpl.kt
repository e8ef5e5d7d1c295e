/*
 * Maps one row of the order_item table and can also travel through a Parcel or Java serialization,
 * with a foreign link to its parent MailThread that ORMLite refreshes one level deep. When
 * parcelled, an item may embed its thread, and on reading it adds itself back to that thread's
 * orderItems. The companion moves a whole list by writing only one shared thread. Equality and
 * hashing use the four strings, while ordering uses the generated id.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import ru.pelraro.ui.fragments.adapter.order.OrderItem

@DatabaseTable(tableName = TABLE_NAME)
data class OrderItemImpl(
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    val account: String = "",

    // name and itemUrl are stored under each other's column names
    @DatabaseField(columnName = "itemUrl")
    override var name: String = "",

    @DatabaseField(columnName = "name")
    override var itemUrl: String = "",

    @DatabaseField(columnName = "img")
    override var imageUrl: String = ""
) : RawId<Any>, Serializable, Parcelable, OrderItem, Comparable<OrderItemImpl> {

    @DatabaseField(generatedId = true, columnName = "_id")
    var id = 0

    /**
     * Decides whether writeToParcel embeds the thread; once cleared because no thread was
     * attached, it stays false.
     */
    var parcelParent: Boolean = true

    @DatabaseField(
        columnName = COL_NAME_MAIL_THREAD,
        foreign = true,
        foreignAutoRefresh = true,
        maxForeignAutoRefreshLevel = 1,
        indexName = "mail_thread_representation_thread_index"
    )
    var mailThread: MailThread? = null

    override fun setGeneratedId(id: Any) {
        // Narrows any Number from the ORM to Int; a non-numeric value throws ClassCastException.
        this.id = (id as Number).toInt()
    }

    override fun getGeneratedId(): Int {
        return id
    }

    fun setGeneratedId(id: Int) {
        this.id = id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(name)
        parcel.writeString(itemUrl)
        parcel.writeString(imageUrl)
        parcel.writeInt(id)
        // Example: an item with no thread writes 0 here and keeps parcelParent false even if a
        // thread is set later.
        parcelParent = parcelParent && mailThread != null
        parcel.writeInt(if (parcelParent) 1 else 0)
        if (parcelParent) {
            // The thread is given this item before being written, and the parcel constructor reads
            // all fields back in this same order.
            mailThread?.apply { setSkipOrderItemIndexParcel(this@OrderItemImpl) }
            parcel.writeParcelable(mailThread, flags)
        }
    }

    override fun compareTo(other: OrderItemImpl): Int {
        return this.id.compareTo(other.id)
    }

    fun createCopy(): OrderItemImpl = this.copy()

    override fun describeContents() = 0

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
        id = parcel.readInt()
        parcelParent = parcel.readInt() == 1
        if (parcelParent) {
            mailThread = parcel.readParcelable(MailThread::class.java.classLoader)
            // Puts this item back into the unparcelled thread's list, so parent and child refer to
            // each other again.
            mailThread?.apply { orderItems?.add(this@OrderItemImpl) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is OrderItemImpl) {
            return false
        }
        // id and mailThread are left out, so an unsaved item equals a stored one with the same
        // four strings.
        return account == other.account && name == other.name && itemUrl == other.itemUrl && imageUrl == other.imageUrl
    }

    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + itemUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<OrderItemImpl> {
        fun readOrderItemsFromParcel(parcel: Parcel): List<OrderItemImpl> {
            val mailThread =
                parcel.readParcelable<MailThread>(MailThread::class.java.classLoader)
            return mailThread?.orderItems ?: emptyList()
        }

        fun writeOrderItemsListToParcel(orderItems: List<OrderItemImpl>, parcel: Parcel) {
            // Writes the thread of the first item that has one, or null; the reader then returns
            // that thread's list, or an empty list.
            val item = orderItems.firstOrNull {
                it.mailThread != null
            }
            parcel.writeParcelable(item?.mailThread, 0)
        }

        override fun createFromParcel(parcel: Parcel): OrderItemImpl {
            return OrderItemImpl(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemImpl?> = arrayOfNulls(size)
    }
}
