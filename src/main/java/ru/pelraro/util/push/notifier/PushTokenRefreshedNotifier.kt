package ru.pelraro.util.push.notifier

import ru.pelraro.util.push.PushType

/**
 * Tells listeners that the push service gave a new token.
 */
interface PushTokenRefreshedNotifier {

    fun addListener(listener: Listener, pushType: PushType)

    fun removeListener(listener: Listener, pushType: PushType)

    fun onNewToken(token: String, pushType: PushType)

    interface Listener {
        fun onTokenRefreshed(token: String)
    }
}
