/*
 * Carries an account, room URL, reason and event id as a Parcelable push message, handing the id
 * to PushMessage. Handling goes through a visitor that returns a future, and the parcel read order
 * must match the write order.
 */
package ru.pelraro.util.push

import android.os.Parcel
import android.os.Parcelable
import ru.pelraro.mailbox.cmd.ObservableFuture

data class IncomingCallProcessedPush(
        val account: String,
        val roomUrl: String,
        val reason: String,
        private val pushEventId: Int
) : PushMessage(pushEventId) {

    /**
     * Reads the values in the same order writeToParcel writes them, and any null string throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    )

    /**
     * The visitor chooses its overload by this concrete type.
     */
    override fun accept(visitor: PushMessageVisitor): ObservableFuture<Void?> = visitor.visit(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(roomUrl)
        parcel.writeString(reason)
        parcel.writeInt(pushEventId)
    }

    /**
     * Android rebuilds instances through the companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<IncomingCallProcessedPush> {
        override fun createFromParcel(parcel: Parcel): IncomingCallProcessedPush {
            return IncomingCallProcessedPush(parcel)
        }

        override fun newArray(size: Int): Array<IncomingCallProcessedPush?> {
            return arrayOfNulls(size)
        }
    }
}
