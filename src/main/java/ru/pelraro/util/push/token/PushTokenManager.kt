/*
 * Contract for storing, reading and clearing the current and expired push tokens.
 */
package ru.pelraro.util.push.token

interface PushTokenManager {

    fun clearExpiredToken()

    fun clearPushToken()

    fun saveToken(token: String?)

    fun getExpiredToken(): String?

    fun getToken(): String?
}
