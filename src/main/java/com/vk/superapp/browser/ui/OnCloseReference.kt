/*
 * Serves as a close-data callback: each call casts the stored receiver to the browser activity and
 * passes the data to its onClose, and the cast throws for any other receiver type.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

private class OnCloseReference(private val receiver: Any) : Function1<VkUiCloseData, Unit> {
    fun closeActivity(closeData: VkUiCloseData) = (receiver as VkBrowserActivity).onClose(closeData)

    override operator fun invoke(closeData: VkUiCloseData) = closeActivity(closeData)
}
