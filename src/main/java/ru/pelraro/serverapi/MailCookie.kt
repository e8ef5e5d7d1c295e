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
     * The cookie in Set-Cookie form, as a cookie jar takes it.
     */
    fun toCookieString(): String = buildString {
        append(name).append('=').append(value)
        domain?.let { append("; Domain=").append(it) }
        if (secure) append("; Secure")
        if (httpOnly) append("; HttpOnly")
    }
}
