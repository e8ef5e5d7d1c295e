/*
 * Lets callers ask whether a network connection is currently available.
 */
package ru.pelraro.logic.content

interface NetworkManager {
    fun isNetworkAvailable(): Boolean
}
