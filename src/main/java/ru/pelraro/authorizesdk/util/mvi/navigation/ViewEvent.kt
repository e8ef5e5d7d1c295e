/*
 * Event types a view consumes. Navigation events carry a Screen, with NavDestination using an Int
 * route and NavDeeplink a String route. Loading events switch loading on or off.
 */
package ru.pelraro.authorizesdk.util.mvi.navigation

abstract class ViewEvent {
    // region Event: Navigation
    sealed class Navigation(val screen: Screen<*>) : ViewEvent()
    data class NavDestination(val destination: Screen<Int>) : Navigation(destination)
    data class NavDeeplink(val destination: Screen<String>) : Navigation(destination)
    // endregion

    // region Event: Loading
    sealed class Loading : ViewEvent() {
        object Disabled : Loading()
        class Enabled(val text: String? = null) : Loading()
    }
    // endregion
}
