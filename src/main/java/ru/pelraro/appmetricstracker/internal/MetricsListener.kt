/*
 * Receives metric change notifications: the tracker calls onMetricsChanged on each listener from a
 * coroutine on its IO scope.
 */
package ru.pelraro.appmetricstracker.internal

interface MetricsListener {
    fun onMetricsChanged()
}
