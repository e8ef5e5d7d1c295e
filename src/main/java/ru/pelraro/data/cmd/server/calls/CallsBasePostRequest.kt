/*
 * Shared base for POST requests to the calls service, built on PostServerRequest. It adds device,
 * app and referer headers to each request, followed by the auth headers that CallsAuthProvider
 * returns for the request's login. It also routes the host through CallsHostProvider and hands
 * responses to CallsResponseProcessor. Platform parameters and extra URL query parameters are
 * switched off, so subclasses supply only path, params, body and result parsing.
 */
package ru.pelraro.data.cmd.server.calls

import android.content.Context
import android.net.Uri
import android.os.Build
import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.data.cmd.server.GoogleAdvertisingInfo
import ru.pelraro.network.HostProvider
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.service.NetworkService
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.utils.buildUrl

abstract class CallsBasePostRequest<P : ServerCommandBaseParams, R>(
    context: Context?,
    params: P,
    private val authProvider: CallsAuthProvider
) : PostServerRequest<P, R>(context, params) {

    /**
     * Headers are added in a fixed order: advertising ID, platform, OS release, app version,
     * referer, then auth headers; the auth headers are fetched per call using getLogin(), so they
     * follow whichever account the params name.
     */
    override fun addHeaders(networkService: NetworkService) {
        // The referer is built from the default calls scheme and host resources
        val refererValue = context.buildUrl(
            com.fly.app.mail.R.string.calls_default_scheme,
            com.fly.app.mail.R.string.calls_default_host
        )

        val googleAdvertising = GoogleAdvertisingInfo.getAdvertisingId(context)
        // The package name and the app_version string are joined with no separator, so package
        // "a.b" and version "1.2" give "a.b1.2".
        val appInfo = context.packageName + context.resources.getString(com.fly.app.mail.R.string.app_version)
        networkService.addRequestProperty("X-Mob-GAID", googleAdvertising)
        networkService.addRequestProperty("X-Mob-Platform", "android")
        networkService.addRequestProperty("X-Mob-OS-Version", Build.VERSION.RELEASE)
        networkService.addRequestProperty("X-Mob-App-Version", appInfo)
        val calldHost = refererValue
        networkService.addRequestProperty("Referer", calldHost)
        for (entry in authProvider.getAuthHeaders(getLogin()).entries) {
            networkService.addRequestProperty(entry.key, entry.value)
        }
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType {
        return MailAuthorizationApiType.TORNADO
    }

    override fun getHostProvider(): HostProvider {
        // Wraps the default host provider instead of replacing it, and passes the application
        // context rather than the request's own context.
        return CallsHostProvider(
            super.getHostProvider(),
            context.applicationContext
        )
    }

    override fun needPlatformParams(): Boolean {
        // Returning false keeps the base request from adding its platform parameters.
        return false
    }

    /**
     * Left empty on purpose, so no query parameters are added beyond what the path and params
     * produce.
     */
    override fun addUrlParams(url: Uri.Builder?) {
        // do nothing
    }

    override fun getResponseProcessor(
        resp: NetworkCommand.Response,
        serverApi: ServerApi<out NetworkCommand<*, *>>,
        customDelegate: NetworkCommand<P, R>.NetworkCommandBaseDelegate
    ): ResponseProcessor {
        // serverApi is not used here; subclasses can wrap this processor, as the invite request
        // does.
        return CallsResponseProcessor(resp, customDelegate)
    }
}
