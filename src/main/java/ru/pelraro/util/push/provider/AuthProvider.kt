/*
 * Supplies a per-user service token, tagged as access token or MPOP cookie, or null.
 */
package ru.pelraro.util.push.provider

/**
 * Провайдер "Сервисного токена"
 */
interface AuthProvider {

    data class TokenResult(val token: String, val type: TokenType) {
        enum class TokenType {
            ACCESS_TOKEN,
            MPOP_COOKIE
        }
    }

    fun getServiceToken(userIdentifier: String): TokenResult?
}
