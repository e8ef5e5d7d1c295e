package ru.pelraro.data.cmd.server

import android.content.Context
import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HostProvider
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Follows a child authorization url and reads the child account's OAuth tokens from the answer.
 */
class OAuthChildCommand(context: Context, params: Params, usePostParams: Boolean, private val url: String) :
    ServerCommandBase<OAuthChildCommand.Params, OAuthChildCommand.Result>(context, params, null, usePostParams) {

    class Params(context: Context, val url: String, accountInfo: AccountInfo, folderState: FolderState?) :
        ServerCommandEmailParams(accountInfo, folderState)

    data class Result(
        val login: String,
        val accessToken: String?,
        val refreshToken: String?,
        val accessTokenExpiredTime: Long
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getPathTag(): String = "oauth_child"

    /**
     * The request goes to the authorization url itself.
     */
    override fun getHostProvider(): HostProvider {
        val base = super.getHostProvider()
        return object : HostProvider by base {
            override fun getUrlBuilder(): Uri.Builder = Uri.parse(url).buildUpon()
        }
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        try {
            val json = JSONObject(resp.text)
            val expiresIn = json.optLong("expires_in")
            return Result(
                json.getString("email"),
                json.optString("access_token").ifEmpty { null },
                json.optString("refresh_token").ifEmpty { null },
                if (expiresIn > 0) System.currentTimeMillis() + expiresIn * 1000 else 0
            )
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
