/*
 * Declares a lookup of the active login, which returns null when none is available.
 */
package ru.pelraro.portal.app.adapter.auth

interface ActiveLoginProvider {
    fun getActiveLogin(): String?
}
