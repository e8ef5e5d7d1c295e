/*
 * Callback invoked with the destination after each navigation.
 */
package ru.pelraro.portal.kit.navigation.core

interface NavigationListener<T> {
    fun onNavigate(destination: T)
}
