/*
 * Module-internal parameters for opening a URL from a notification; the navigation type is always
 * Url and extra becomes intentExtras.
 */
package ru.pelraro.util.push.router.navigation.data

import android.os.Bundle
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

internal class UrlIntentParams(
    val url: String,
    notificationId: Int,
    requestCode: Int,
    flags: Int,
    extra: Bundle?
) : BaseParams(
    notificationId,
    requestCode,
    flags,
    NotificationNavigationType.Url,
    extra
)
