/*
 * Callback with three outcomes of a bind check: unbound, bound with tokens, or failed.
 */
package ru.pelraro.credentialsexchanger.core

interface CheckBindListener {
    fun onNotBound()
    fun onBound(vkToken: String, vkId: String)
    fun onFail()
}
