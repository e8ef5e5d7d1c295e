/*
 * Helpers that label a network's transport type and compute an average rate from a total and a
 * duration.
 */
package ru.pelraro.appmetricstracker.api.network

import android.net.NetworkCapabilities

fun NetworkCapabilities?.transportName(): String {
    return when {
        this == null -> "unknown"
        // Checks run in order, so a network that is both cellular and Wi-Fi reports cellular.
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "not connected"
    }
}

fun Long.averageSpeed(duration: Long): Int {
    // Integer division truncates, so 2500 over 1000 gives 2, and a zero duration throws
    // ArithmeticException.
    return (this / duration).toInt()
}
