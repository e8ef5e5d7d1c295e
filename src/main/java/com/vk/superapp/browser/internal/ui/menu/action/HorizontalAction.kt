package com.vk.superapp.browser.internal.ui.menu.action

/** A button of the action menu's horizontal row. */
internal enum class HorizontalAction {
    SHARE,
    ADD_TO_FAVORITES,
    REMOVE_FROM_FAVORITES,
    ADD_TO_RECOMMENDATION,
    REMOVE_FROM_RECOMMENDATION,
    ALL_GAMES,
    ALL_SERVICES,
    HOME
}
