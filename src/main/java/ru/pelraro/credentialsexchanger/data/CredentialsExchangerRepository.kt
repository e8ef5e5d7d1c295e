/*
 * Contract for the network calls of the credentials exchange. Methods that return a response type
 * block until the request finishes and fold failures into that type. Methods that take a
 * ResponseCallback return at once and deliver the outcome through it.
 */
package ru.pelraro.credentialsexchanger.data

import ru.pelraro.credentialsexchanger.core.BindEmailResult
import ru.pelraro.credentialsexchanger.data.network.BindCurrentAccountResponse
import ru.pelraro.credentialsexchanger.data.network.MailAuthResponse
import ru.pelraro.credentialsexchanger.data.network.Oauth2EsiaResponse
import ru.pelraro.credentialsexchanger.data.network.ResponseCallback

internal interface CredentialsExchangerRepository {

    /**
     * Takes no inputs; the implementation builds the request from its client alone.
     */
    fun fetchOauth2Esia(): Oauth2EsiaResponse

    fun getAuthEmailDataByVkId(
        preflightToken: String,
        email: String,
        tech: Int,
        callback: ResponseCallback
    )

    fun getVkAuth(accessToken: String, callback: ResponseCallback)

    fun getSocialAccountsBindsToEmail(accessToken: String, email: String, callback: ResponseCallback)

    fun getVkIdEmailsList(
        silentToken: String,
        uuid: String,
        clientId: String,
        scope: String,
        callback: ResponseCallback
    )

    fun bindCurrentAccount(accessToken: String, silentToken: String, uuid: String): BindCurrentAccountResponse

    /**
     * bindEmailSync and bindEmailToVkIdAsync take the same inputs: the first returns a
     * BindEmailResult, the second reports through the callback.
     */
    fun bindEmailSync(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String
    ): BindEmailResult

    fun bindEmailToVkIdAsync(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String,
        callback: ResponseCallback
    )

    fun bindNewAccount(token: String, callback: ResponseCallback)

    /**
     * Returns MailAuthResponse directly; the scope sent is fixed by the implementation, not by
     * callers.
     */
    fun getMailAuth(silentToken: String, uuid: String, clientId: String): MailAuthResponse
}
