/*
 * Rows for the notifications list: a section header or one notification.
 */
package com.vk.superapp.notification

import com.vk.superapp.api.dto.notification.AppNotification

internal sealed class Item {
    class HeaderItem(val title: String) : Item()
    class NotificationItem(val data: AppNotification) : Item()
}
