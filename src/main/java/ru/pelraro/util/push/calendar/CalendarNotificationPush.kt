/*
 * Carries a calendar push message that Android can pass between components as a Parcel. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor. accept passes the message to a PushMessageVisitor, and toMap
 * exports some fields under string keys.
 */
package ru.pelraro.util.push.calendar

import android.os.Parcel
import android.os.Parcelable
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.util.push.PushMessage
import ru.pelraro.util.push.PushMessageVisitor

data class CalendarNotificationPush(
        private val id: String,
        private val event: Int,
        private val login: String,
        val title: String,
        val msg: String,
        val eventUrl: String,
        val callUrl: String,
        val actions: MutableList<CalendarAction>,
        val onOpenAnalyticUrl: String? = null,
        val summaryText: String? = null) : PushMessage(event, login) {

    /**
     * The !! throws if any of the first six strings was written as null; only the last two may be
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<CalendarAction>().also {
                parcel.readList(it, CalendarAction::class.java.classLoader)
            },
            parcel.readString(),
            parcel.readString())

    /**
     * Omits callUrl and actions, and the two optional values may map to null; event 3 becomes "3".
     */
    fun toMap() = mapOf(
            "id" to id,
            "event" to event.toString(),
            "login" to login,
            "title" to title,
            "msg" to msg,
            "event_url" to eventUrl,
            "on_open_analytic_url" to onOpenAnalyticUrl,
            "summary_text" to summaryText)

    /**
     * This order must match the Parcel constructor exactly, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(event)
        parcel.writeString(login)
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(eventUrl)
        parcel.writeString(callUrl)
        parcel.writeList(actions)
        parcel.writeString(onOpenAnalyticUrl)
        parcel.writeString(summaryText)
    }

    /**
     * The visitor's overload for this type chooses the handling and returns its future.
     */
    override fun accept(visitor: PushMessageVisitor): ObservableFuture<Void> {
        return visitor.visit(this)
    }

    companion object CREATOR : Parcelable.Creator<CalendarNotificationPush> {
        const val CALENDAR_NOTIFICATION_PUSH = "calendar_notification_push"

        /**
         * These keys equal the literal keys used in toMap.
         */
        const val ID = "id"
        const val EVENT = "event"
        const val LOGIN = "login"
        const val TITLE = "title"
        const val MSG = "msg"
        const val EVENT_URL = "event_url"
        const val ON_OPEN_ANALYTIC_URL = "on_open_analytic_url"
        const val SUMMARY_TEXT = "summary_text"

        override fun createFromParcel(parcel: Parcel): CalendarNotificationPush {
            return CalendarNotificationPush(parcel)
        }

        override fun newArray(size: Int): Array<CalendarNotificationPush?> {
            return arrayOfNulls(size)
        }
    }
}
