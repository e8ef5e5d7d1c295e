/*
 * Sets up a mail host provider named "trusted" that builds URLs from the default scheme and host
 * resources, needs no authorization, and reports a fixed app name. As a PlatformParamsProvider, it
 * adds the parent's platform parameters to a given URL builder.
 */
package ru.pelraro.portal.kit.auth

import android.content.Context
import android.net.Uri
import com.fly.app.mail.R
import ru.pelraro.data.cmd.server.PlatformInfoImpl
import ru.pelraro.network.HostProviderConfiguration
import ru.pelraro.serverapi.MailHostProvider
import ru.pelraro.webcomponent.params.PlatformParamsProvider

class WebViewTrustedUrlHostProvider internal constructor(
    appContext: Context?
) : MailHostProvider(
    appContext,
    "trusted",
    R.string.mail_api_default_scheme,
    R.string.mail_api_default_host,
    null,
    HostProviderConfiguration(false, false, true),
    PlatformInfoImpl(appContext)
), PlatformParamsProvider {

    override fun getAppName(): String {
        return "mobile.app"
    }

    override fun needsAuthorization(): Boolean {
        return false
    }

    /**
     * Changes the caller's builder in place and returns nothing.
     */
    override fun addParams(url: Uri.Builder) {
        super.addPlatformParams(url)
    }
}
