/*
 * Extends the session cookie provider with syncing cookies for a host account and a nullable url.
 */
package ru.pelraro.portal.app.adapter.web

import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.webcomponent.session.provider.SessionCookieProvider

interface WebSessionCookieProvider : SessionCookieProvider {
    fun syncCookies(account: HostAccountInfo, url: String?)
}
