/*
 * Fetches the bonus "data" array as a JSON string from a fixed external URL instead of the usual
 * mail host. getHostProvider swaps in only that URL and keeps the default provider's platform
 * params, user agent and signing. Standard URL params are added only under TORNADO authorization.
 * The status comes from the body's JSON "status" field rather than from the transport. A 401
 * status is sent to the delegate's unauthorized handling, and other errors carry the response's
 * status code when a response exists.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.HostProvider
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.serverapi.TornadoResponseProcessor
import ru.pelraro.serverapi.WithSampling
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

@LogConfig(logTag = "BonusRequestCommand", logLevel = Level.D)
@WithSampling
internal class BonusRequestCommand(context: Context, mailboxContext: MailboxContext, usePostParams: Boolean) : ServerCommandBase<ServerCommandBaseParams, String>(context,
        ServerCommandBaseParams(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
        MailboxContextUtil.toFolderState(mailboxContext)), usePostParams) {

    override fun onPostExecuteRequest(resp: Response): String {
                // Turns the "data" array back into text. A missing "data" key throws
                // JSONException.
                return JSONObject(resp.text).getJSONArray("data").toString()

    }

    override fun getHostProvider(): HostProvider {
        // Captures the default provider once, so the anonymous provider delegates everything
        // except the URL builder to it.
        val usualHostProvider = super.getHostProvider()
        return object : HostProvider {
            override fun getUrlBuilder(): Uri.Builder {
                val uri = Uri.parse(BONUS_URL)
                // Copies only the scheme, authority and path of BONUS_URL, so any query or
                // fragment in it would be dropped.
                return Uri.Builder().scheme(uri.scheme).encodedAuthority(uri.encodedAuthority).encodedPath(uri.path)
            }

            override fun getPlatformSpecificParams(url: Uri.Builder?) {
                usualHostProvider.getPlatformSpecificParams(url)
            }

            override fun getUserAgent(): String {
                return usualHostProvider.userAgent
            }

            override fun sign(builder: Uri.Builder?, signCreator: HostProvider.SignCreator?) {
                usualHostProvider.sign(builder, signCreator)
            }
        }
    }

    override fun addUrlParams(url: Uri.Builder?) {
        // Under any other authorization type, no base URL params are added to the request.
        if (currentAuthorizationApiType == MailAuthorizationApiType.TORNADO)
            super.addUrlParams(url)
    }

    /**
     * Returns true unconditionally, so the base class's enablement check is bypassed.
     */
    override fun isRequestEnabled(): Boolean {
        return true
    }

    override fun getCustomDelegate(): NetworkCommandBaseDelegate {
        return object : TornadoDelegate() {
            override fun getResponseStatusImpl(resp: String?): String {
                return try {
                    // A JSON body without a status counts as 200. For example, {"data":[]} gives
                    // "200", while a non-JSON body such as "abc" gives "-1".
                    JSONObject(resp).optInt("status", 200).toString()
                } catch (e: JSONException) {
                    "-1"
                }
            }

            override fun onError(resp: Response?): CommandStatus<*> {
                // With a response present, the error is ERROR_WITH_STATUS_CODE carrying its status
                // code. Only when the response or its code is null does the base error handling
                // run.
                return resp?.statusCode?.let { CommandStatus.ERROR_WITH_STATUS_CODE(it) }
                        ?: super.onError(resp)
            }
        }
    }

    override fun getLoggerParamName(): String {
        return TAG
    }

    override fun getResponseProcessor(resp: Response?, serverApi: ServerApi<out NetworkCommand<*, *>>?, customDelegate: NetworkCommandBaseDelegate): ResponseProcessor {
        return object : TornadoResponseProcessor(resp, customDelegate) {
            override fun processResponse(responseStatus: Int): CommandStatus<*> {
                // Intercepts 401 before the base processing. The sub-account kind passed on is
                // "token" when token auth is enabled, otherwise "user".
                if (responseStatus == HTTP_UNAUTHORIZED) {
                    val subAc = if (AuthenticatorConfig.getInstance().isTokenAuthEnabled()) "token" else "user"
                    return customDelegate.onUnauthorized(subAc)
                }
                return super.processResponse(responseStatus)
            }
        }
    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        /**
         * Serves as both the logger param name and the command tag.
         */
        private const val TAG = "bonus_offline"
        private const val BONUS_URL = "https://rewards.example/api/offline/promos.main"
    }
}
