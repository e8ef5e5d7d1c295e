/*
 * Internal counterpart of CallsAuthProvider that supplies headers and a store but no authorization
 * check.
 */
package ru.pelraro.calls

internal interface CallsAuthStrategy {
    fun getAuthHeaders(authToken: String?): Map<String, String>
    fun getAuthStore(): CallsAuthProvider.AuthStore
}
