package ru.pelraro.serverapi

/**
 * Keeps the web session cookies of the accounts in the cookie store.
 */
interface CookieSanitizeManager {
    fun syncCookies(accountName: String)

    fun refreshCookies(accountName: String, initPage: String, callback: () -> Unit)
}
