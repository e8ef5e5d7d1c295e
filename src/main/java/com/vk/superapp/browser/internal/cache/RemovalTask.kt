/*
 * Deferred removal as a callable: it runs the base listener's web view release for the stored
 * entry, then asks the manager's timeout handler to drop what-0 messages tagged with the app id.
 */
package com.vk.superapp.browser.internal.cache

internal class RemovalTask(
    private val manager: AppsCacheInMemoryManager,
    private val appId: Long,
    private val removedEntry: AppCache,
    private val superOnRemove: (appId: Long, removedEntry: AppCache) -> Unit
) : () -> Unit {

    override fun invoke() {
        superOnRemove(appId, removedEntry)
        manager.timeoutHandler.removeMessages(0, appId)
    }
}
