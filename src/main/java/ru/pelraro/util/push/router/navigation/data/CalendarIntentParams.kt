/*
 * Calendar notification parameters: an account, an optional payload and event URL, plus the shared
 * fields, with the navigation type fixed to Calendar rather than passed in.
 */
package ru.pelraro.util.push.router.navigation.data

import android.os.Bundle
import ru.pelraro.util.push.calendar.payload.Payload
import ru.pelraro.util.push.router.navigation.NotificationNavigationType

class CalendarIntentParams(
    val account: String,
    val payload: Payload?,
    val eventUrl: String?,
    notificationId: Int,
    requestCode: Int,
    flags: Int,
    extra: Bundle?
) : BaseParams(
    notificationId,
    requestCode,
    flags,
    NotificationNavigationType.Calendar,
    extra
)
