/*
 * Defines an internal unchecked exception with an optional message and cause for authentication
 * failures.
 */
package ru.pelraro.portal.app.adapter.auth

internal class AuthInfoException(
        message: String? = null, cause: Throwable? = null): RuntimeException(message, cause)
