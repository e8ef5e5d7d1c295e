package com.vk.superapp.browser.internal.bridges.js.features

import androidx.annotation.MainThread
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Manager for custom WebView message handlers.
 *
 * This singleton allows registration of handlers for custom messages.
 * Maintains thread safety through ConcurrentHashMap for concurrent
 * read/write access from different threads.
 */
object JsCustomMessageManager {

    /**
     * Thread-safe registry of message handlers by action.
     */
    private val handlers = ConcurrentHashMap<String, (payload: JSONObject?) -> JSONObject?>()

    /**
     * Adds a handler for the specified action.
     *
     * This method can be called from any thread.
     *
     * @param action Action type.
     * @param handler Handler function accepting payload and returning response data.
     */
    fun add(action: String, handler: (payload: JSONObject?) -> JSONObject?) {
        // Registering an action that already exists replaces the earlier handler without error.
        handlers[action] = handler
    }

    /**
     * Adds multiple handlers at once.
     *
     * This method can be called from any thread.
     *
     * @param handlersList List of pairs (action, handler).
     */
    fun add(handlersList: List<Pair<String, (payload: JSONObject?) -> JSONObject?>>) {
        // Pairs are stored one by one, not as a single atomic step, so a concurrent reader may see
        // only part of the list. If an action appears twice in the list, the later pair wins.
        handlersList.forEach { (action, handler) ->
            handlers[action] = handler
        }
    }

    /**
     * Removes handler for the specified action.
     *
     * This method can be called from any thread.
     *
     * @param action Action type to remove.
     */
    fun remove(action: String) {
        // Removing an action that has no handler does nothing.
        handlers.remove(action)
    }

    /**
     * Removes all registered handlers.
     *
     * This method can be called from any thread.
     */
    fun clear() {
        // Messages received after this call fail as unsupported until handlers are added again.
        handlers.clear()
    }

    /**
     * Handles message with specified action.
     *
     * This method is internal and is called from JsCustomMessageDelegate,
     * which already ensures execution on the main thread through runUiThread.
     *
     * @param action Action type.
     * @param payload Data to pass to handler.
     * @return Response JSONObject or null if handler not found.
     */
    @MainThread
    internal fun handleMessage(action: String, payload: JSONObject?): JSONObject? =
        handlers[action]?.invoke(payload)
}
