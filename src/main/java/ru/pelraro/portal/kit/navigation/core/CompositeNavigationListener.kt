/*
 * Fans one navigation event out to every registered listener; the set keeps each listener once,
 * and listeners are notified in the order they were added.
 */
package ru.pelraro.portal.kit.navigation.core

internal class CompositeNavigationListener<T> : NavigationListener<T> {
    private val listeners: MutableSet<NavigationListener<T>> = mutableSetOf()

    override fun onNavigate(destination: T) {
        listeners.forEach { listener ->
            listener.onNavigate(destination)
        }
    }

    fun addListener(listener: NavigationListener<T>) {
        listeners += listener
    }
}
