/*
 * Turns SAK statistics events into JSON payloads tagged with the SAK platform. generateEvent sends
 * SakStatEvent instances to createEventData, which builds an EventProductMain from the event plus
 * counter and link values read from the shared EventState. It then writes the new event's id and
 * timestamp back into that state, so the next event links to this one. Any other event type, and
 * any thrown error, yields an empty brief instead.
 */
package com.vk.stat.sak

import com.google.gson.Gson
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.GsonCreator
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.utils.EventData
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.EventState
import com.vk.stat.utils.Platform

class SakEventGenerator : EventGenerator {

    companion object {
        const val SAK_PLATFORM = "SAK"
    }

    private val gson: Gson = GsonCreator.create()

    private fun createEventData(
        currentTimeMs: Long,
        event: SakStatEvent,
        state: EventState
    ): EventData {
        // State is read before it is updated, so parentElement and prevEventId point to earlier
        // events. The timestamp is in microseconds as text: 1500 ms gives "1500000".
        val product = SchemeStatSak.EventProductMain.create(
            counter = state.nextId(),
            timestamp = (currentTimeMs * 1000).toString(),
            screen = event.screen,
            parentElement = state.prevEventId(),
            prevEventId = state.prevNavGoEventId(),
            eventItem = event.event
        )
        // Without this update the next event would link to the same earlier ids as this one.
        state.update(
            EventState.State(
                prevEventId = product.id,
                timeStamp = product.timestamp
            )
        )
        return EventData(
            brief = gson.toJson(product),
            platform = Platform(
                SAK_PLATFORM
            )
        )
    }

    override fun generateEvent(currentTimeMs: Long, event: StatEvent, state: EventState): EventData =
        try {
            when (event) {
                is SakStatEvent -> createEventData(currentTimeMs, event, state)
                else -> EventData("", Platform(SAK_PLATFORM))
            }
        } catch (t: Throwable) {
            // Catching Throwable also covers failures inside the state calls or in Gson, so
            // nothing is thrown to the caller. If toJson fails, the state has already been
            // updated.
            t.printStackTrace()
            EventData("", Platform(SAK_PLATFORM))
        }


}
