/*
 * Fetches a CSRF token from the calls service with a GET to api/v1/token through
 * CallsBaseGetRequest. The response body is not read. Instead, once the request has executed, the
 * token is extracted from the callsapi_csrf cookie through the request's network service and
 * returned in a RequestCsrfTokenResult.
 */
package ru.pelraro.data.cmd.server.calls

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.authorizesdk.data.request.common.SingleRequest
import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.calls.CallsRepository
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Formats
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "token"])
@LogConfig(logLevel = Level.V, logTag = "CallsCsrfTokenRequest")
class CallsCsrfTokenRequest(
    context: Context,
    params: Params,
    authProvider: CallsAuthProvider
) : CallsBaseGetRequest<CallsCsrfTokenRequest.Params, CallsRepository.RequestCsrfTokenResult>(context, params, authProvider) {

    /**
     * Passes networkService to SingleRequest.extractCookie together with the cookie name and a
     * URL-format pattern built from that name; what comes back when the cookie is absent is
     * decided by extractCookie.
     */
    private fun readCsrfToken(): String {
        val cookies = networkService

        return SingleRequest.extractCookie(
            cookies,
            TOKEN_COOKIE_NAME,
            Formats.newUrlFormat(TOKEN_COOKIE_NAME)
        )
    }

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): CallsRepository.RequestCsrfTokenResult {
        // The token is read here, after the response has arrived, because the cookie only exists
        // on the network service at that point.
        val csrfToken = readCsrfToken()
        return CallsRepository.RequestCsrfTokenResult(csrfToken)
    }

    class Params(
        login: String,
        folderState: FolderState?
    ) : ServerCommandBaseParams(account = AccountInfo(email = login, isLocal = false), folderState = folderState) {
        override fun needAppendActMode(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Name of the cookie that carries the token, also used to build the extraction pattern.
         */
        private const val TOKEN_COOKIE_NAME = "callsapi_csrf"
    }
}
