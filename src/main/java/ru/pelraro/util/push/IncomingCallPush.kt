/*
 * Carries an incoming call's account, room URL and inviter email and nickname as a push message.
 * It can be written to and rebuilt from an Android Parcel, and it hands itself to a visitor for
 * handling.
 */
package ru.pelraro.util.push

import android.os.Parcel
import android.os.Parcelable
import ru.pelraro.mailbox.cmd.ObservableFuture

data class IncomingCallPush(val account: String, val roomUrl: String, val inviterEmail: String, val inviterNickname: String) : PushMessage(400) {
    /**
     * Reads the four strings in exactly the order writeToParcel writes them; a null string here
     * throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(roomUrl)
        parcel.writeString(inviterEmail)
        parcel.writeString(inviterNickname)
    }

    /**
     * Calls the visitor's IncomingCallPush overload and returns that call's future.
     */
    override fun accept(visitor: PushMessageVisitor): ObservableFuture<Void> {
        return visitor.visit(this)
    }

    companion object CREATOR : Parcelable.Creator<IncomingCallPush> {
        override fun createFromParcel(parcel: Parcel): IncomingCallPush {
            return IncomingCallPush(parcel)
        }

        override fun newArray(size: Int): Array<IncomingCallPush?> {
            return arrayOfNulls(size)
        }
    }
}
