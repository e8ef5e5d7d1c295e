/*
 * Actions a notification row can emit; Click carries a URL string.
 */
package com.vk.superapp.notification

internal sealed class NotificationAction {
    class Click(val url: String) : NotificationAction()
}
