/*
 * Skips cookie handling: syncCookies does nothing, and provide calls onSuccess at once and never
 * onFail.
 */
package ru.pelraro.portal.app.adapter.web

import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

class WithoutWebSessionCookieProvider : WebSessionCookieProvider {
    override fun syncCookies(account: HostAccountInfo, url: String?) = Unit

    override fun provide(onSuccess: () -> Unit, onFail: () -> Unit) {
        onSuccess()
    }
}
