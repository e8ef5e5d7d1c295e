/*
 * Action that accepts close data and ignores it.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

private object UiCloseDataIgnoreAction : (VkUiCloseData) -> Unit {
    override fun invoke(closeData: VkUiCloseData) = Unit
}
