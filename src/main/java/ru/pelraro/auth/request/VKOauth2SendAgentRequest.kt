package ru.pelraro.auth.request

import android.content.Context
import androidx.annotation.Keep
import ru.pelraro.network.HostProvider
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.network.service.NetworkService

/**
 * Send-agent request of an account signed in through the bundled SDK's account service: the auth
 * URL that service gave, and the account's email when known.
 */
@UrlPath(pathSegments = ["api", "v1", "oauth", "vk", "send_agent"])
class VKOauth2SendAgentRequest @JvmOverloads constructor(
    context: Context,
    hostProvider: HostProvider?,
    authUrl: String?,
    email: String? = null,
    migrateToPostConfig: Boolean = false
) : AuthorizeRequestCommand<VKOauth2SendAgentRequest.Params, AuthorizeResult>(
    context, Params(authUrl.orEmpty(), email.orEmpty()), hostProvider, migrateToPostConfig
) {

    class Params(
        @field:Keep @field:Param(method = HttpMethod.POST, name = "auth_url") val authUrl: String,
        @field:Keep @field:Param(method = HttpMethod.POST, name = "email") val email: String
    )

    /** Always a POST: its values are POST params; migrateToPostConfig moves the GET params there too. */
    override fun prepareConnectionForPostRequest(connection: NetworkService) =
        prepareConnectionForPostRequest(connection, NetworkService.RequestMethod.POST)

    override fun onPostExecuteRequest(response: NetworkCommand.Response): AuthorizeResult = getAuthResult(response)
}
