/*
 * Gives, on each call, the browser that the fragment's browser view currently holds, which may be
 * null.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.browser.VkBrowser

private class BrowserProvider(private val fragment: VKPaySuperAppFragment) : () -> VkBrowser? {
    override fun invoke(): VkBrowser? {
        return fragment.browserView.browser
    }
}
