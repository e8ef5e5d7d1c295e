/*
 * Callback that forwards each NotificationAction unchanged to the fragment's presenter via
 * onNotificationActionSent.
 */
package com.vk.superapp.notification

private class NotificationActionListener(private val fragment: AppsNotificationsFragment) :
    (NotificationAction) -> Unit {
    override fun invoke(action: NotificationAction) {
        fragment.presenter.onNotificationActionSent(action)
    }
}
