/*
 * Supplies the path and query parameters that CustomQueryHostProvider appends to a base URL.
 */
package ru.pelraro.network.hostprovider.customquery

interface CustomQueryParams {
    fun getQueryPath(): String
    fun getQueryParams(): Map<String, String>
}
