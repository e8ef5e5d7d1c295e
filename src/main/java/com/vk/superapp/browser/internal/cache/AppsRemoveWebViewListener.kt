/*
 * Base cache listener that destroys web views that leave the cache by posting a WebViewReleaser to
 * the UI thread. On update, the old web view is released only when the new entry holds a different
 * instance, compared by reference, so a reused web view stays alive.
 */
package com.vk.superapp.browser.internal.cache

import com.vk.superapp.browser.internal.cache.contract.AppsCacheChangeListener
import com.vk.superapp.core.utils.ThreadUtils

open class AppsRemoveWebViewListener : AppsCacheChangeListener {

    override fun onRemove(appId: Long, removedEntry: AppCache) {
        removedEntry.webView?.let { webView ->
            val releaser = WebViewReleaser(webView, removedEntry.js.name)
            ThreadUtils.runUiThread { releaser() }
        }
    }

    override fun onUpdate(appId: Long, oldEntry: AppCache, newEntry: AppCache) {
        if (oldEntry.webView !== newEntry.webView) {
            oldEntry.webView?.let { webView ->
                val releaser = WebViewReleaser(webView, oldEntry.js.name)
                ThreadUtils.runUiThread { releaser() }
            }
        }
    }
}
