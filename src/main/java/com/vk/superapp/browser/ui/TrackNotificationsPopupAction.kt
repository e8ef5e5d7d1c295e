package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.superappAnalytics

/**
 * Logs a SHOWED notifications-popup event using the enabled flag fixed at construction.
 */
private class TrackNotificationsPopupAction(private val notificationsEnabled: Boolean) : () -> Unit {
    override fun invoke() {
        superappAnalytics.trackNotificationsPopup(
            isEnabled = notificationsEnabled,
            action = SuperappAnalyticsBridge.ActionGamesNotificationsPopup.SHOWED
        )
    }
}
