/*
 * Pairs the last logger state and the last nav-logger state so Gson can serialize them, and
 * converts the pair into an EventState; both JSON directions use the one shared Gson instance.
 */
package com.vk.stat.storage.state

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vk.stat.utils.EventState

/**
 * Обёртка для последнего события в logger и nav logger.
 */
internal data class StateWrapper(
    val lastState: EventState.State? = null,
    val lastNavState: EventState.State? = null
) {

    companion object {
        val gson = Gson()
        val parser = JsonParser()

        /**
         * A null object gives an empty wrapper with both states null, without calling Gson.
         */
        fun fromJson(json: JsonObject?): StateWrapper =
            if (json == null) StateWrapper() else gson.fromJson(json, StateWrapper::class.java)

        fun toJson(stateWrapper: StateWrapper): String = gson.toJson(stateWrapper)
    }

    fun toEventState() = EventState().also {
        it.lastEvent = lastState
        it.lastNavEvent = lastNavState
    }
}
