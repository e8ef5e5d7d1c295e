/*
 * Two successful outcomes of a bound-email lookup: a list of emails with a preflight token and its
 * expiry time, or no bound emails.
 */
package ru.pelraro.credentialsexchanger.data.network

import ru.pelraro.credentialsexchanger.data.entity.EmailBoundVKID

sealed class ListOfBoundEmailsResponse : Response {
    class Success(
        val data: List<EmailBoundVKID>,
        val preflightToken: String,
        val expiresTime: Int
    ) : Response.Success()

    class NoBoundEmails(private val data: String) : Response.Success()
}
