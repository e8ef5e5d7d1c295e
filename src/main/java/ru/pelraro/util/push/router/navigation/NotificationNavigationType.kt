/*
 * A closed set of notification navigation kinds, each an object whose type is one of the string
 * constants from PendingIntentNavigator's companion.
 */
package ru.pelraro.util.push.router.navigation

import ru.pelraro.util.push.router.navigation.PendingIntentNavigator.Companion.CALENDAR_PUSH_NAVIGATION
import ru.pelraro.util.push.router.navigation.PendingIntentNavigator.Companion.PORTAL_PUSH_BUTTON_NAVIGATION
import ru.pelraro.util.push.router.navigation.PendingIntentNavigator.Companion.STUB
import ru.pelraro.util.push.router.navigation.PendingIntentNavigator.Companion.URL_PUSH_NAVIGATION

/**
 * The private constructor plus the sealed class allow only these four objects, so a when over them
 * can be exhaustive without an else.
 */
sealed class NotificationNavigationType private constructor(val type: String) {
    object PortalAction : NotificationNavigationType(PORTAL_PUSH_BUTTON_NAVIGATION)
    object Calendar : NotificationNavigationType(CALENDAR_PUSH_NAVIGATION)
    object Url : NotificationNavigationType(URL_PUSH_NAVIGATION)
    object Stub : NotificationNavigationType(STUB)
}
