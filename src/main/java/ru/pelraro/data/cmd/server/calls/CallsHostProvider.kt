package ru.pelraro.data.cmd.server.calls

import android.content.Context
import android.net.Uri
import ru.pelraro.network.HostProvider

/**
 * Sends requests to the calls host taken from the resources; user agent, platform params and
 * signing stay those of the wrapped provider.
 */
class CallsHostProvider(private val base: HostProvider, private val context: Context) : HostProvider by base {

    override fun getUrlBuilder(): Uri.Builder = Uri.Builder()
        .scheme(context.getString(com.fly.app.mail.R.string.calls_default_scheme))
        .authority(context.getString(com.fly.app.mail.R.string.calls_default_host))
}
