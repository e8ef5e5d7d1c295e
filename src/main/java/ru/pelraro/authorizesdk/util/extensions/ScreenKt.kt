/*
 * Turns a Screen into a navigation event, chosen by the runtime type of its route.
 */
package ru.pelraro.authorizesdk.util.extensions

import ru.pelraro.authorizesdk.util.mvi.navigation.Screen
import ru.pelraro.authorizesdk.util.mvi.navigation.ViewEvent

/**
 * A String route becomes NavDeeplink and an Int route becomes NavDestination; any other type
 * throws.
 */
@Suppress("UNCHECKED_CAST")
fun Screen<*>.toNavigation(): ViewEvent.Navigation = when (route) {
    is String -> ViewEvent.NavDeeplink(this as Screen<String>)
    is Int -> ViewEvent.NavDestination(this as Screen<Int>)
    else -> throw IllegalArgumentException("Unsupported route type ($route)")
}
