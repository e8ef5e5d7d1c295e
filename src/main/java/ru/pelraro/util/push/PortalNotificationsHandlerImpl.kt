package ru.pelraro.util.push

import android.content.Context
import ru.pelraro.portal.app.adapter.notifications.handler.PortalNotificationsHandler

/**
 * The app's handler of the portal apps' push notifications, registered with PortalKit at start.
 */
class PortalNotificationsHandlerImpl(private val context: Context) : PortalNotificationsHandler
