/*
 * Authorization contract for calls: a status check, request headers and an auth store.
 */
package ru.pelraro.calls

interface CallsAuthProvider {
    fun isAuthorized(): Boolean
    fun getAuthHeaders(authToken: String?) : Map<String, String>
    fun getAuthStore(): AuthStore

    interface AuthStore
}
