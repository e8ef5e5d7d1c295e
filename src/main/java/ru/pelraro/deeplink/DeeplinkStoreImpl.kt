/*
 * Holds valid deeplinks until an observer registers for their scheme, or hands them at once to
 * that scheme's observers on the main dispatcher. Every read and write of the pending list and the
 * observer map runs inside runSync, so saveDeeplink, observe and removeObserver never overlap. A
 * newer link replaces a pending one with the same scheme.
 */
package ru.pelraro.deeplink

import android.net.Uri
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "DeeplinkStoreImpl")
class DeeplinkStoreImpl(private val validator: DeeplinkValidator) :
    DeeplinkStore {

    companion object {
        private val log = Log.getLog(DeeplinkStoreImpl::class.java)
    }

    /**
     * Holds at most one link per scheme, because saveDeeplink replaces a match instead of
     * appending.
     */
    private val pendingDeeplinks = LinkedList<Uri>()
    /**
     * Keyed by Uri scheme; removeObserver empties lists but keeps their keys, which is why
     * saveDeeplink checks isNullOrEmpty.
     */
    private val observers = HashMap<String, MutableList<DeeplinkObserver>>()
    private val mutex = Mutex()

    /**
     * Mutex is not reentrant, so the action must not call runSync again.
     */
    private suspend fun runSync(action: suspend () -> Unit) {
        mutex.withLock {
            action()
        }
    }

    private suspend fun runOnMainThread(action: () -> Unit) {
        withContext(Dispatchers.Main) {
            action()
        }
    }

    override suspend fun saveDeeplink(deeplink: Uri) = runSync {
        if (!validator.isValid(deeplink)) {
            log.w("Deeplink $deeplink is not valid!")
            return@runSync
        }
        val observers = observers[deeplink.scheme]
        if (observers.isNullOrEmpty()) {
            // there is no receiver yet, need to postpone the deeplink to deliver this deeplink when needed
            val index = pendingDeeplinks.indexOfFirst { it.scheme == deeplink.scheme }
            if (index != -1) {
                pendingDeeplinks[index] = deeplink
            } else {
                pendingDeeplinks.add(deeplink)
            }
        } else {
            runOnMainThread {
                for (observer in observers) {
                    observer.onDeeplink(deeplink)
                }
            }
            log.d("Deeplink was delivered to receivers immediately")
        }
    }

    override suspend fun observe(scheme: String, observer: DeeplinkObserver) = runSync {
        val list = observers[scheme]
        list?.add(observer) ?: kotlin.run { observers[scheme] = mutableListOf(observer) }

        // Only the newly added observer receives the pending link, which is then dropped.
        val pendingDeeplink = pendingDeeplinks.firstOrNull { it.scheme == scheme }
        pendingDeeplink?.let {
            runOnMainThread { observer.onDeeplink(it) }
            pendingDeeplinks.remove(it)
            log.d("Postponed deeplink was delivered to receiver")
        }
    }

    override suspend fun removeObserver(observer: DeeplinkObserver) = runSync {
        observers.forEach { it.value.remove(observer) }
    }
}
