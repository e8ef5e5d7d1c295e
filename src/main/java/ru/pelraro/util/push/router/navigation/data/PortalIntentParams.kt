/*
 * Portal notification parameters: a deeplink and optional buttons on top of the shared fields;
 * unlike the calendar and URL variants, the caller chooses the navigation type.
 */
package ru.pelraro.util.push.router.navigation.data

import android.os.Bundle
import ru.pelraro.portal.app.adapter.notifications.PortalPushButton
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

class PortalIntentParams(
    val deeplink: String,
    val buttons: List<PortalPushButton>?,
    notificationId: Int,
    requestCode: Int,
    flags: Int,
    extra: Bundle?,
    type: NotificationNavigationType
) : BaseParams(
    notificationId,
    requestCode,
    flags,
    type,
    extra
)
