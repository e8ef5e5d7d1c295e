package ru.pelraro.util.push.notifier

import ru.pelraro.util.push.PushType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands a new token of a push service to the listeners of its push type.
 */
class PushTokenRefreshedNotifierImpl : PushTokenRefreshedNotifier {

    private val listeners = CopyOnWriteArrayList<Pair<PushTokenRefreshedNotifier.Listener, PushType>>()

    override fun addListener(listener: PushTokenRefreshedNotifier.Listener, pushType: PushType) {
        listeners.add(listener to pushType)
    }

    override fun removeListener(listener: PushTokenRefreshedNotifier.Listener, pushType: PushType) {
        listeners.remove(listener to pushType)
    }

    override fun onNewToken(token: String, pushType: PushType) {
        listeners.filter { it.second == pushType }.forEach { it.first.onTokenRefreshed(token) }
    }
}
