/*
 * Factory returning an anonymous NotificationsService built from the default method bodies.
 */
package com.vk.superapp.api.generated.notifications

public fun NotificationsService(): NotificationsService = object : NotificationsService {}
