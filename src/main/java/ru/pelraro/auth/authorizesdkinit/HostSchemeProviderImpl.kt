/*
 * Gives the SDK the app's string resource ids for the OAuth2 scheme and host.
 */
package ru.pelraro.auth.authorizesdkinit

import ru.pelraro.Authenticator.R
import ru.pelraro.authorizesdk.data.request.resources.HostSchemeResProvider

object HostSchemeProviderImpl : HostSchemeResProvider {

    override fun getSchemeResId(): Int = R.string.oauth2_scheme

    override fun getHostResId(): Int = R.string.oauth2_host
}
