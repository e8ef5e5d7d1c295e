/*
 * Contract for reacting to a user cancelling ESIA sign-in on a named screen.
 */
package ru.pelraro.ui.auth.universal.esia

interface UserCancelEsiaAuthDelegate {
    fun cancelEsiaAuth(screen: String)
}
