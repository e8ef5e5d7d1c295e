package com.vk.superapp.browser.internal.ui.shortcats

/** A home-screen shortcut asked for and not yet confirmed: its one-time id and who asked for it. */
data class ShortcutPendingData(
    val pendingIdForShortcut: String,
    val source: ShortcutSource
) {
    enum class ShortcutSource {
        BRIDGE,
        REQUEST,
        MENU
    }
}
