/*
 * Implements the repository over a shared OkHttpClient by building one request object per call.
 * Async methods hand that request a ResponseCallback through enqueue. Sync methods call execute
 * and narrow the generic Response to the method's own result type, turning Response.Fail into that
 * type's Fail. Only getMailAuth uses the socialAuthType given at construction, and no state is
 * kept between calls apart from the two constructor values.
 */
package ru.pelraro.credentialsexchanger.data

import okhttp3.OkHttpClient
import ru.pelraro.credentialsexchanger.core.BindEmailResult
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.network.BindCurrentAccountRequest
import ru.pelraro.credentialsexchanger.data.network.BindCurrentAccountResponse
import ru.pelraro.credentialsexchanger.data.network.BindEmailResponseSync
import ru.pelraro.credentialsexchanger.data.network.BindEmailToVkIdRequestAsync
import ru.pelraro.credentialsexchanger.data.network.BindEmailToVkIdRequestSync
import ru.pelraro.credentialsexchanger.data.network.BindNewAccountRequest
import ru.pelraro.credentialsexchanger.data.network.GetAuthEmailDataByVKIDRequest
import ru.pelraro.credentialsexchanger.data.network.GetMailAuthRequest
import ru.pelraro.credentialsexchanger.data.network.GetSocialAccountsBindsToEmailRequest
import ru.pelraro.credentialsexchanger.data.network.GetVKIDEmailsListRequest
import ru.pelraro.credentialsexchanger.data.network.GetVkAuthRequest
import ru.pelraro.credentialsexchanger.data.network.MailAuthResponse
import ru.pelraro.credentialsexchanger.data.network.Oauth2EsiaRequest
import ru.pelraro.credentialsexchanger.data.network.Oauth2EsiaResponse
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.credentialsexchanger.data.network.ResponseCallback

/**
 * socialAuthType is forwarded only to GetMailAuthRequest; every request built here shares client.
 */
internal class CredentialsExchangerRepositoryImpl(
    private val socialAuthType: CredentialsExchanger.SocialBindType,
    private val client: OkHttpClient
) : CredentialsExchangerRepository {

    /**
     * Async calls return immediately; the result arrives through callback.
     */
    override fun getVkAuth(accessToken: String, callback: ResponseCallback) {
        val request = GetVkAuthRequest(client, accessToken)
        request.enqueue(callback)
    }

    override fun getSocialAccountsBindsToEmail(
        accessToken: String,
        email: String,
        callback: ResponseCallback
    ) {
        val request = GetSocialAccountsBindsToEmailRequest(client, accessToken, email)
        request.enqueue(callback)
    }

    /**
     * Runs the request synchronously. Any response that is not Response.Fail must already be an
     * Oauth2EsiaResponse.Success, or the cast throws ClassCastException.
     */
    override fun fetchOauth2Esia(): Oauth2EsiaResponse {
        val request = Oauth2EsiaRequest(client)
        val response = request.execute()

        return when (response) {
            is Response.Fail -> Oauth2EsiaResponse.Fail(response.errorMessage)
            else -> response as Oauth2EsiaResponse.Success
        }
    }

    override fun bindNewAccount(token: String, callback: ResponseCallback) {
        val request = BindNewAccountRequest(client, token)
        request.enqueue(callback)
    }

    override fun bindCurrentAccount(accessToken: String, silentToken: String, uuid: String)
            : BindCurrentAccountResponse
    {
        val request = BindCurrentAccountRequest(client, accessToken, silentToken, uuid)

        // Same narrowing as fetchOauth2Esia: Fail keeps only its message, and anything else is
        // cast to BindCurrentAccountResponse.Success.
        return when (val response = request.execute()) {
            is Response.Fail ->
                BindCurrentAccountResponse.Fail(response.errorMessage)
            else -> response as BindCurrentAccountResponse.Success
        }
    }

    override fun getVkIdEmailsList(
        silentToken: String,
        uuid: String,
        clientId: String,
        scope: String,
        callback: ResponseCallback
    ) {
        val request = GetVKIDEmailsListRequest(
            client, silentToken, uuid, clientId, scope)

        request.enqueue(callback)
    }

    override fun bindEmailToVkIdAsync(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String,
        callback: ResponseCallback
    ) {
        // The trailing 1 is passed unchanged, the same value bindEmailSync uses.
        val request = BindEmailToVkIdRequestAsync(client, accessToken, silentToken, uuid, password, 1)
        request.enqueue(callback)
    }

    override fun getAuthEmailDataByVkId(
        preflightToken: String,
        email: String,
        tech: Int,
        callback: ResponseCallback
    ) {
        val request = GetAuthEmailDataByVKIDRequest(client, preflightToken, email, tech)
        request.enqueue(callback)
    }

    override fun getMailAuth(silentToken: String, uuid: String, clientId: String)
            : MailAuthResponse
    {
        // Scope is fixed to email, phone and offline here, unlike getVkIdEmailsList, whose scope
        // comes from the caller.
        val request = GetMailAuthRequest(
            client, silentToken, uuid, clientId, "email,phone,offline", socialAuthType)

        // Unlike the other sync calls, the Fail mapping keeps errorCode as well as errorMessage.
        return when (val response = request.execute()) {
            is Response.Fail ->
                MailAuthResponse.Fail(response.errorCode, response.errorMessage)
            else -> response as MailAuthResponse.Success
        }
    }

    /**
     * Blocking counterpart of bindEmailToVkIdAsync that turns the network response into the public
     * BindEmailResult.
     */
    override fun bindEmailSync(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String
    ): BindEmailResult {
        val request = BindEmailToVkIdRequestSync(
            client, accessToken, silentToken, uuid, password, 1)

        // Success is cast to BindEmailResponseSync.Success and copied field by field, including
        // its errorCode. Fail is cast to BindEmailResponseSync.Fail for its message. Any other
        // Response becomes Fail with "Unknown error".
        return when (val response = request.execute()) {
            is Response.Success -> {
                val success = response as BindEmailResponseSync.Success
                BindEmailResult.Success(success.vkToken, success.vkId, success.errorCode)
            }
            is Response.Fail ->
                BindEmailResult.Fail((response as BindEmailResponseSync.Fail).errorMessage)
            else -> BindEmailResult.Fail("Unknown error")
        }
    }
}
