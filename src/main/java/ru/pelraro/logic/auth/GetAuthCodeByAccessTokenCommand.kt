package ru.pelraro.logic.auth

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.serverapi.TornadoResponseProcessor
import ru.pelraro.util.log.LogConfig

/**
 * Exchanges the account's access token for an authorization code of another client (OAuth
 * token endpoint); subclasses ask for other grants.
 */
@LogConfig(logTag = "GetAuthCodeByAccessTokenCommand")
@UrlPath(pathSegments = ["api", "v1", "oauth", "token"])
open class GetAuthCodeByAccessTokenCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<GetAuthCodeByAccessTokenCommand.Params, GetAuthCodeByAccessTokenCommand.Result>(context, params, usePostParams) {

    open class Params(
        accessToken: String?,
        login: String,
        useCodeChallenge: Boolean,
        grantType: String,
        clientId: String,
    ) : ServerCommandBaseParams(AccountInfo(login), null) {

        constructor(clientId: String, login: String) : this(null, login, false, "access_token", clientId)

        constructor(clientId: String, login: String, useCodeChallenge: Boolean) :
            this(null, login, useCodeChallenge, "access_token", clientId)

        @Param(method = HttpMethod.POST, name = "client_id")
        private val clientId: String = clientId

        @Param(method = HttpMethod.POST, name = "grant_type")
        private val grantType: String = grantType

        @Param(method = HttpMethod.POST, name = "access_token")
        private val accessToken: String? = accessToken

        /** PKCE: the secret is kept here and only its hash is sent. */
        val codeVerifier: String? = if (useCodeChallenge) newCodeVerifier() else null

        @Param(method = HttpMethod.POST, name = "code_challenge")
        private val codeChallenge: String? = codeVerifier?.let { challengeOf(it) }

        @Param(method = HttpMethod.POST, name = "code_challenge_method")
        private val codeChallengeMethod: String? = codeVerifier?.let { "S256" }

        private companion object {
            fun newCodeVerifier(): String {
                val bytes = ByteArray(32)
                SecureRandom().nextBytes(bytes)
                return encode(bytes)
            }

            fun challengeOf(verifier: String): String =
                encode(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

            fun encode(bytes: ByteArray): String =
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }

    sealed class Result {
        /** Code for the client; expiresAt is on the device clock. */
        class ClientResult(val authCode: String, val codeVerifier: String?, val expiresAt: Date) : Result()

        class RefreshResult(val accessToken: String, val expiresAt: Date) : Result()
    }

    @Throws(NetworkCommand.PostExecuteException::class)
    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        return try {
            val json = JSONObject(resp.text)
            val expiresAt = Calendar.getInstance().apply { add(Calendar.SECOND, json.optInt("expires_in", 0)) }.time
            Result.ClientResult(json.getString("code"), params.codeVerifier, expiresAt)
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json error", e)
        }
    }

    override fun getResponseProcessor(
        resp: NetworkCommand.Response?,
        serverApi: ServerApi<*>?,
        customDelegate: NetworkCommandBaseDelegate?,
    ): ResponseProcessor = createResponseProcessor(resp, customDelegate!!)

    override fun createResponseProcessor(resp: NetworkCommand.Response?, customDelegate: NetworkCommandBaseDelegate): TornadoResponseProcessor =
        TornadoResponseProcessor(resp, customDelegate)
}
