/*
 * Handles the buttons of the allow-notifications bottom sheet. Cancel and negative both report
 * USER_DENIED for ALLOW_NOTIFICATIONS and log a "deny" settings-box event, while positive calls
 * allowNotifications and logs "allow".
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class NotificationsUiClickListener(private val browserView: VkBrowserView) : WebAppBottomSheetData.OnClickListener {

    override fun onCancel() {
        browserView.browser.sendFailureEvent(JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED)
        // Analytics is nullable, so nothing is logged when it is absent.
        browserView.presenter.analytics?.addSettingsBoxEvent("allow_notifications", "deny")
    }

    override fun onNegative() {
        browserView.browser.sendFailureEvent(JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED)
        browserView.presenter.analytics?.addSettingsBoxEvent("allow_notifications", "deny")
    }

    override fun onPositive() {
        browserView.allowNotifications()
        browserView.presenter.analytics?.addSettingsBoxEvent("allow_notifications", "allow")
    }
}
