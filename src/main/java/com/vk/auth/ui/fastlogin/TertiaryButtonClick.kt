/*
 * Forwards a tertiary-button click to whichever auth callback it is invoked with.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.main.VkClientAuthCallback

internal object TertiaryButtonClick : (VkClientAuthCallback) -> Unit {

    override fun invoke(callback: VkClientAuthCallback) = callback.onTertiaryButtonClick()
}
