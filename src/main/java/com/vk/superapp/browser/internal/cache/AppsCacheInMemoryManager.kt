/*
 * Keeps up to two web app entries in memory and counts how many times each app is currently open,
 * so that nothing in use is torn down. When the cache evicts or removes an entry, its web view is
 * released at once if the app is closed; otherwise a RemovalTask is queued in pendingRemovals and
 * runs when onWebAppClose brings the count to zero. That close also releases the JS bridge and
 * posts a 15-minute what-0 message on the main looper that removes the entry, and onWebAppOpen
 * cancels it. Open and close calls must be paired per app id.
 */
package com.vk.superapp.browser.internal.cache

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import java.util.concurrent.TimeUnit

class AppsCacheInMemoryManager : AppsCacheManager {

    /**
     * 15 min = 900000 ms that a closed app stays cached before the timeout message removes it.
     */
    private val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(15)

    /**
     * Capacity 2 with LruCache's default size of 1 per entry, so putting a third app evicts the
     * least recently used one and triggers onRemove.
     */
    private val cache = AppsLruCache(
        cacheSize = 2,
        cacheChangeListener = object : AppsRemoveWebViewListener() {
            override fun onRemove(appId: Long, removedEntry: AppCache) {
                val handler = RemovalTask(this@AppsCacheInMemoryManager, appId, removedEntry) { id, entry ->
                    super.onRemove(id, entry)
                }
                // A missing count counts as closed, so the web view is released right away.
                if ((openCounts[appId] ?: 0) <= 0) {
                    handler.invoke()
                } else {
                    pendingRemovals
                        .getOrPut(appId) { LinkedHashSet() }
                        .add(handler)
                }
            }
        }
    )

    private val openCounts = HashMap<Long, Int>(2)
    /**
     * Removal callbacks held back while an app is open; run and cleared in onWebAppClose.
     */
    private val pendingRemovals = HashMap<Long, MutableCollection<() -> Unit>>()
    // One boxed id per app, so the timeout message can be found again by reference.
    private val timeoutTokens = HashMap<Long, Any>()
    internal val timeoutHandler: Handler

    init {
        val looper = Looper.getMainLooper()
        timeoutHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                // Removing through the cache fires onRemove, which releases the web view at once
                // because the app is closed by then.
                if (msg.what == 0) {
                    (msg.obj as? Long)?.let { remove(it) }
                }
            }
        }
    }

    override fun evictAll() {
        cache.evictAll()
        // With no token, this cancels the pending timeouts of every app.
        timeoutHandler.removeMessages(0)
    }

    override fun onWebAppClose(appId: Long) {
        // Clamped at zero, so an unmatched close leaves 0 rather than going negative.
        openCounts[appId] = (openCounts[appId] ?: 0).let { if (it > 0) it - 1 else 0 }

        // Opened twice and closed once leaves count 1, so nothing below runs.
        if ((openCounts[appId] ?: 0) <= 0) {
            (get(appId))?.let { appCache ->
                appCache.js.bridge.release()
                appCache.webView?.webChromeClient = null
                appCache.webView?.postDelayed({
                    // Rechecks after 3 s, so an app reopened within that delay keeps JavaScript
                    // enabled.
                    disableJavaScriptIfClosed(this, appId, appCache)
                }, TimeUnit.SECONDS.toMillis(3))
            }
            pendingRemovals[appId]?.forEach { it.invoke() }
            // Dropped after running so the queued removals cannot run a second time.
            pendingRemovals.remove(appId)
            timeoutHandler.sendMessageDelayed(
                Message.obtain(timeoutHandler, 0, timeoutTokens.getOrPut(appId) { appId }),
                cacheTimeoutMillis
            )
        }
    }

    override fun onWebAppOpen(appId: Long) {
        openCounts[appId] = (openCounts[appId] ?: 0) + 1
        // Cancels the pending timeout so an open app is not dropped from the cache.
        timeoutHandler.removeMessages(0, timeoutTokens.getOrPut(appId) { appId })
    }

    override fun get(appId: Long) = cache.get(appId)

    override fun has(appId: Long) = cache.has(appId)

    override fun put(appId: Long, entry: AppCache) = cache.put(appId, entry)

    override fun remove(appId: Long) = cache.remove(appId)

    companion object {
        private fun disableJavaScriptIfClosed(
            manager: AppsCacheInMemoryManager,
            appId: Long,
            cache: AppCache
        ) {
            if ((manager.openCounts[appId] ?: 0) <= 0) {
                cache.webView?.settings?.javaScriptEnabled = false
            }
        }
    }
}
