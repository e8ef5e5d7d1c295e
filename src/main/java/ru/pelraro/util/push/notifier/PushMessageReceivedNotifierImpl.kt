package ru.pelraro.util.push.notifier

import ru.pelraro.util.push.PushType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each received push to the listeners of its push type; a listener added with
 * filterDuplicates hears a push with the same data only once.
 */
class PushMessageReceivedNotifierImpl : PushMessageReceivedNotifier {

    private class Entry(val listener: PushMessageReceivedNotifier.Listener, val pushType: PushType, val filterDuplicates: Boolean) {
        val seen: MutableSet<Map<String, String>> = HashSet()
    }

    private val entries = CopyOnWriteArrayList<Entry>()

    override fun addListener(listener: PushMessageReceivedNotifier.Listener, pushType: PushType, filterDuplicates: Boolean) {
        entries.add(Entry(listener, pushType, filterDuplicates))
    }

    override fun removeListener(listener: PushMessageReceivedNotifier.Listener, pushType: PushType) {
        entries.removeAll { it.listener == listener && it.pushType == pushType }
    }

    override fun onMessageReceived(data: Map<String, String>, pushType: PushType, from: String?) {
        for (entry in entries) {
            if (entry.pushType != pushType) {
                continue
            }
            if (entry.filterDuplicates && !synchronized(entry.seen) { entry.seen.add(HashMap(data)) }) {
                continue
            }
            entry.listener.onMessageReceived(data, from)
        }
    }
}
