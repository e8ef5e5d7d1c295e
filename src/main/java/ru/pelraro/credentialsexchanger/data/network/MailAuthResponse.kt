/*
 * Outcomes of a mail login: success carries the silent, mail and VK tokens, the VK id and a
 * mutable account list with its count and maximum. Failure carries an error code and text.
 */
package ru.pelraro.credentialsexchanger.data.network

import ru.pelraro.credentialsexchanger.data.entity.Account

sealed interface MailAuthResponse : Response {
    class Success(
        val silentToken: String,
        val mailToken: String,
        val vkToken: String,
        val vkId: String,
        var accounts: ArrayList<Account>,
        var accountsCount: Int,
        val accountsMax: Int,
    ) : Response.Success(), MailAuthResponse

    class Fail(errorCode: Int = -1, error: String) : Response.Fail(errorCode, error), MailAuthResponse
}
