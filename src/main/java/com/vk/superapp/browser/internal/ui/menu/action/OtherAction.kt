package com.vk.superapp.browser.internal.ui.menu.action

/**
 * A row of the action menu's list. An on/off pair shares its row's [id], so switching it updates
 * the row in place.
 */
internal enum class OtherAction(val id: Long) {
    COPY(COPY_ID),
    ALLOW_NOTIFICATIONS(NOTIFICATIONS_ID),
    DISALLOW_NOTIFICATIONS(NOTIFICATIONS_ID),
    REPORT(REPORT_ID),
    CLEAR_CACHE(CLEAR_CACHE_ID),
    DELETE_GAME(DELETE_ID),
    DELETE_MINI_APP(DELETE_ID),
    SHOW_DEBUG_MODE(DEBUG_ID),
    HIDE_DEBUG_MODE(DEBUG_ID),
    ADD_TO_PROFILE(PROFILE_ID),
    REMOVE_FROM_PROFILE(PROFILE_ID),
    ALLOW_BADGES(BADGES_ID),
    DISALLOW_BADGES(BADGES_ID),
    HOME(HOME_ID)
}
