/*
 * Contract for a navigator over screens of type T, with an optional home screen.
 */
package ru.pelraro.portal.kit.navigation.core

interface NavController<T> {
    val homeScreen: T?
    val currentScreen: T?
    fun navigate(destination: T)
    fun addListener(listener: NavigationListener<T>)
    fun setHomeScreen(value: T)
}
