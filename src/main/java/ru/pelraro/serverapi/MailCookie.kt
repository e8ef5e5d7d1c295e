package ru.pelraro.serverapi

/**
 * One cookie of the mail web session.
 */
data class MailCookie(
    val name: String,
    val value: String,
    val domain: String?,
    val secure: Boolean,
    val httpOnly: Boolean
) {
    /**
     * The cookie as a Set-Cookie value for CookieManager.setCookie, e.g.
     * "Mpop=abc; Domain=.mail.example; Secure; HttpOnly".
     */
    fun toCookieString(): String = buildString {
        append(name).append('=').append(value)
        domain?.let { append("; Domain=").append(it) }
        if (secure) append("; Secure")
        if (httpOnly) append("; HttpOnly")
    }
}
