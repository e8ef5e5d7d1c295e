/*
 * Exchanges a refresh token for a new access token, reusing the request flow of
 * GetAuthCodeByAccessTokenCommand. Params passes the refresh_token grant and client id to the
 * parent params and adds the token as a POST parameter. onPostExecuteRequest turns the JSON reply
 * into a token plus expiry time. The custom response processor maps one specific rejection to
 * BadRefreshTokenError before falling back to the default status mapping.
 */
package ru.pelraro.logic.auth

import android.content.Context
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.serverapi.TornadoResponseProcessor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GetAccessTokenByRefreshToken", logLevel = Level.V)
class GetAccessTokenByRefreshToken(context: Context, params: GetAuthCodeByAccessTokenCommand.Params, usePostParams: Boolean) : GetAuthCodeByAccessTokenCommand(context, params, usePostParams) {

    class Params(login: String, clientId: String, refreshToken: String) : GetAuthCodeByAccessTokenCommand.Params(null, login, false, "refresh_token", clientId) {

        @Param(method = HttpMethod.POST, name = "refresh_token")
        private val refreshToken: String = refreshToken
    }

    @Throws(PostExecuteException::class)
    override fun onPostExecuteRequest(resp: Response): Result {
        val calendar = Calendar.getInstance()
        return try {
            val responseJson = JSONObject(resp.text)
            // Expiry is now plus expires_in seconds, so expires_in 3600 at 12:00 gives 13:00. A
            // missing field or an unparsable body becomes PostExecuteException.
            calendar.add(Calendar.SECOND, responseJson.getInt("expires_in"))
            Result.RefreshResult(JSONObject(resp.text).getString("access_token"), calendar.time)
        } catch (e: JSONException) {
            throw PostExecuteException("json error", e)
        }
    }

    /**
     * Singleton status, so callers can compare against it by identity.
     */
    object BadRefreshTokenError : CommandStatus.ERROR<Unit>()

    /**
     * Only HTTP 403 whose body carries error_code 6 counts as a bad refresh token; every other
     * case uses the default mapping.
     */
    private fun matchesBadRefreshToken(responseStatus: Int, resp: Response?) =
        responseStatus == 403 && parseErrorCode(resp) == 6

    /**
     * A null response parses as an empty string, which fails as JSON, so both that case and a
     * missing error_code give -1.
     */
    private fun parseErrorCode(resp: Response?) = try {
        JSONObject(resp?.text ?: "").optInt("error_code", -1)
    } catch (ignored: JSONException) {
        -1
    }

    override fun createResponseProcessor(resp: Response?, customDelegate: NetworkCommandBaseDelegate): TornadoResponseProcessor {
        return object : TornadoResponseProcessor(resp, customDelegate) {
            override fun toCommandStatus(responseStatus: Int): CommandStatus<*> {
                return if (matchesBadRefreshToken(responseStatus, resp)) {
                    BadRefreshTokenError
                } else {
                    super.toCommandStatus(responseStatus)
                }
            }
        }
    }

    companion object
}
