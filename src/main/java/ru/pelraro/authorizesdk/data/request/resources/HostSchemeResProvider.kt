/*
 * Supplies Int resource ids, one for a scheme and one for a host.
 */
package ru.pelraro.authorizesdk.data.request.resources

interface HostSchemeResProvider {
    fun getSchemeResId(): Int
    fun getHostResId(): Int
}
