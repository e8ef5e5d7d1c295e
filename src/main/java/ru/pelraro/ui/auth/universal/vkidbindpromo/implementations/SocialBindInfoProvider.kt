/*
 * Answers whether an email login has a qualifying bound social account.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

interface SocialBindInfoProvider {
    suspend fun hasBind(emailLogin: String): Boolean?
}
