package com.vk.superapp.browser.internal.ui.shortcats

import android.os.Bundle
import com.vk.superapp.browser.ui.VkBrowserActivity

/**
 * Opened by a mini app's home-screen shortcut: the same browser screen as [VkBrowserActivity],
 * started from the shortcut's intent.
 */
class ShortcutActivity : VkBrowserActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
