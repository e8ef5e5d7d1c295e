/*
 * Keeps an in-memory, append-only timeline of named app events and pushes each new event to
 * registered listeners. postEvent records an event stamped with elapsedRealtime and then calls
 * every listener with the whole list and the new entry. addListener replays past events, so a late
 * listener sees the same history. getDurationSince and findLastEvent query the timeline to judge
 * whether a watched event came late enough to matter.
 */
package ru.ok.tracer.utils

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import ru.ok.tracer.Condition

object TracerEvents {


    /**
     * Copy-on-write lists let readers iterate a stable snapshot while other threads post events.
     */
    private val events = CopyOnWriteArrayList<Event>()

    private val listeners = CopyOnWriteArraySet<Listener>()

    @JvmStatic
    @JvmOverloads
    fun postEvent(eventName: String, eventDuration: Int = -1) {
        val e = Event(
            name = eventName,
            eventDuration = eventDuration,
        )
        events.add(e)
        for (listener in listeners) {
            listener.onEvent(events, e)
        }
    }

    /**
     * Returns a duration only when it strictly exceeds the threshold. For example, with ts=1000,
     * an event at 1500 and no duration, the duration is 500. A threshold of 300 returns 500, while
     * a threshold of 500 returns null. An event older than ts is ignored, and a missing event logs
     * a warning.
     */
    fun getDurationSince(interestingCondition: Condition, ts: Long): Int? {
        val e = findLastEvent(interestingCondition.interestingEvent)
        if (e == null) {
            Logger.w("event=${interestingCondition.interestingEvent} was expected but not issued")
            return null
        }
        if (e.eventTsRealtime < ts) {
            return null
        }
        val duration = if (e.eventDuration != -1) {
            e.eventDuration
        } else {
            (e.eventTsRealtime - ts).toInt()
        }
        if (duration > interestingCondition.interestingDuration) {
            return duration
        }
        return null
    }

    /**
     * Registers the listener first and then replays every stored event in order, each time passing
     * the full list.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        for (e in events) {
            listener.onEvent(events, e)
        }
    }

    fun reportAnr(duration: Int) {
        postEvent("app_anr", duration)
    }

    /**
     * Unconditionally report `Activity.onCreate`.
     */
    fun reportActivityCreated() {
        postEvent("activity_created")
    }

    /**
     * Unconditionally report `Activity.onPostResume`.
     */
    fun reportActivityPostResumed() {
        postEvent("activity_post_resumed")
    }

    fun reportAppStartBegin() {
        postEvent("app_start_begin")
    }

    fun reportAppStartEnd() {
        postEvent("app_start_end")
    }


    fun reportFirstActivityCreated() {
        postEvent("app_first_activity_created")
    }

    fun reportFreeze(duration: Int) {
        postEvent("app_freeze", duration)
    }

    /**
     * Returns the most recent match, or null. The iterator works over a snapshot taken when it is
     * created.
     */
    fun findLastEvent(eventName: String): Event? {
        // Walk from the newest event back to the oldest
        val iterator = events.listIterator(events.size)
        while (iterator.hasPrevious()) {
            val i = iterator.previous()
            if (i.name == eventName) {
                return i
            }
        }
        return null
    }


    /**
     * The default timestamp is evaluated when each Event is constructed, using the monotonic clock
     * that also counts time in deep sleep.
     */
    data class Event(
        val name: String,
        val eventTsRealtime: Long = SystemClock.elapsedRealtime(),
        val eventDuration: Int = -1,
    )

    interface Listener {
        fun onEvent(all: List<Event>, e: Event)
    }

}
