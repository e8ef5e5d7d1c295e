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
)
